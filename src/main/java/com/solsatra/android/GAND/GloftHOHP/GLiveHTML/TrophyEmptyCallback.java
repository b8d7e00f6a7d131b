/*
 * Runs on the UI thread when the trophy request returned null or "0". It passes the trophy count
 * and an error text to the status listener held by TrophyPopupTask.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.app.Activity;

final class TrophyEmptyCallback
    implements Runnable
{
    final TrophyPopupTask task;

    TrophyEmptyCallback(TrophyPopupTask paramTrophyPopupTask)
    {
        this.task = paramTrophyPopupTask;
    }

    @Override
    public final void run()
    {
        StatusListener localStatusListener = this.task.callback;
        Activity localActivity = this.task.activity;
        localStatusListener.onStatusMessage(this.task.trophyCount, "Error: response \"0\" or null");
    }
}
