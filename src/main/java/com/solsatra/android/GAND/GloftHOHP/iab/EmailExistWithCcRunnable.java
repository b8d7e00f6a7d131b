/*
 * Runs on the UI thread once the server reports the email exists with CC: it releases input from
 * inputView, moves the activity to state 8 and asks the input method service to hide the soft
 * keyboard.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class EmailExistWithCcRunnable implements Runnable
{
    final EmailExistCheckRunnable owner;

    EmailExistWithCcRunnable(EmailExistCheckRunnable owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        this.owner.activity.releaseInput(this.owner.activity.inputView);
        this.owner.activity.setState(8);
        ((InputMethodManager)this.owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(null, 0);
    }
}
