/*
 * A dialog key listener that consumes only the search, camera and call keys. Every other key, back
 * included, falls through to the dialog's default handling, and the stored activity is never read.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class KeyConsumeListener
    implements DialogInterface.OnKeyListener
{
    final GLLiveActivity activity;

    KeyConsumeListener(GLLiveActivity paramGLLiveActivity)
    {
        this.activity = paramGLLiveActivity;
    }

    @Override
    public final boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
    {
        // Swallows the search (84), camera (27) and call (5) keys
        return (paramInt == 84) || (paramInt == 27) || (paramInt == 5);
    }
}
