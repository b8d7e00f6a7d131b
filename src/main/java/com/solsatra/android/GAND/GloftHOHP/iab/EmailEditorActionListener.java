/*
 * Submits the typed email when the soft keyboard reports an editor action, setting emailSubmitted
 * first so that EmailFocusChangeListener, which checks it, does not submit the same text a second
 * time.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

 final class EmailEditorActionListener implements TextView.OnEditorActionListener
{
    final InAppBillingActivity activity;

    EmailEditorActionListener(InAppBillingActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        Log.d("IABLog", (new StringBuilder()).append("InAppBillingActivity.jpp: 1226 : actionId = ").append(actionId).toString());
        // Action ids 5, 6 and 2 are EditorInfo's IME_ACTION_NEXT, IME_ACTION_DONE and
        // IME_ACTION_GO.
        if (actionId == 5 || actionId == 6 || actionId == 2 && !this.activity.emailSubmitted)
        {
            this.activity.emailSubmitted = true;
            String text = ((EditText)textView).getText().toString();
            Log.d("IABLog", (new StringBuilder()).append("InAppBillingActivity.jpp: 1236 : email = ").append(text).toString());
            this.activity.submitEmail(text);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
