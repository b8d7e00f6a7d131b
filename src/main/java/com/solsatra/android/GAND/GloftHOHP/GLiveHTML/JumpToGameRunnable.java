/*
 * Calls the page's jumpToGame JavaScript function in the activity's web view, inserting the
 * activity's gameIdToLaunch text unchanged as the argument.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

final class JumpToGameRunnable
    implements Runnable
{
    final JumpConfirmListener listener;

    JumpToGameRunnable(JumpConfirmListener paramJumpConfirmListener)
    {
        this.listener = paramJumpConfirmListener;
    }

    @Override
    public final void run()
    {
        // Does nothing if the web view is null.
        if (this.listener.activity.webView != null)
            this.listener.activity.webView.loadUrl("javascript:" + "jumpToGame(" + this.listener.activity.gameIdToLaunch + ")");
    }
}
