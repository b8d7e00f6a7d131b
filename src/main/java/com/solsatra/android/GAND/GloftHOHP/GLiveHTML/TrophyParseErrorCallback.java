/*
 * Runs on the UI thread when a trophy response arrived but lacked an icon, a header or non-blank
 * message text. It reports this to the task's status listener with the trophy count.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.app.Activity;

final class TrophyParseErrorCallback
    implements Runnable
{
    final TrophyPopupTask task;

    TrophyParseErrorCallback(TrophyPopupTask paramTrophyPopupTask)
    {
        this.task = paramTrophyPopupTask;
    }

    @Override
    public final void run()
    {
        StatusListener localStatusListener = this.task.callback;
        Activity localActivity = this.task.activity;
        localStatusListener.onStatusMessage(this.task.trophyCount, "Error parsing response: header, icon or message missing");
    }
}
