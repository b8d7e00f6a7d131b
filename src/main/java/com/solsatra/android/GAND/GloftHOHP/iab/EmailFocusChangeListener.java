/*
 * Submits the email field's text when the field loses focus, unless an editor action already
 * submitted it.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

 final class EmailFocusChangeListener implements View.OnFocusChangeListener
{
    final InAppBillingActivity activity;

    EmailFocusChangeListener(InAppBillingActivity activity)
    {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus)
    {
        final String s = ((EditText)view).getText().toString();
        Log.d("IABLog", (new StringBuilder()).append("InAppBillingActivity.jpp: 1212 : hasFocus = ").append(hasFocus).toString());
        Log.i("IABLog", (new StringBuilder()).append("InAppBillingActivity.jpp: 1213 : onEmailFocusChange ").append("email ").append(s).toString());
        // Gaining focus never submits; losing it submits the current text, even when that text is
        // empty.
        if (!hasFocus && !this.activity.emailSubmitted)
            this.activity.submitEmail(s);
    }
}
