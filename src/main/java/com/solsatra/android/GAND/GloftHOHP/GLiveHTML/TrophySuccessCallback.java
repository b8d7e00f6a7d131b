/*
 * Runs on the UI thread after a trophy popup was queued. It reports success to the task's status
 * listener through onStatus with the trophy count.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.app.Activity;

final class TrophySuccessCallback
    implements Runnable
{
    final TrophyPopupTask task;

    TrophySuccessCallback(TrophyPopupTask paramTrophyPopupTask)
    {
        this.task = paramTrophyPopupTask;
    }

    @Override
    public final void run()
    {
        StatusListener localStatusListener = this.task.callback;
        Activity localActivity = this.task.activity;
        localStatusListener.onStatus(this.task.trophyCount);
    }
}
