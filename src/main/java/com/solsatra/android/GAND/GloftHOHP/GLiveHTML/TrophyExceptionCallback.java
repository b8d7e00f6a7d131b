/*
 * Runs on the UI thread after TrophyPopupTask caught an exception. It reports the trophy count and
 * the exception's message to the task's status listener.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.app.Activity;

final class TrophyExceptionCallback
    implements Runnable
{
    final TrophyPopupTask task;
    final Exception exception;

    TrophyExceptionCallback(TrophyPopupTask paramTrophyPopupTask, Exception paramException)
    {
        this.task = paramTrophyPopupTask;
        this.exception = paramException;
    }

    @Override
    public final void run()
    {
        StatusListener localStatusListener = this.task.callback;
        Activity localActivity = this.task.activity;
        // getMessage may return null, which string concatenation prints as "null".
        String str = "Error: Unexpected exception occured( " + this.exception.getMessage() + " )";
        localStatusListener.onStatusMessage(this.task.trophyCount, str);
    }
}
