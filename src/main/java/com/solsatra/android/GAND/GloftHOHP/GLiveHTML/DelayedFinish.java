/*
 * Waits half a second on the thread that runs it, then finishes the given activity. An interrupted
 * or failed sleep is ignored and the finish still happens.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

final class DelayedFinish implements Runnable
{
    final GLLiveActivity activity;

    DelayedFinish(GLLiveActivity paramGLLiveActivity)
    {
        this.activity = paramGLLiveActivity;
    }

    @Override
    public final void run()
    {
        try
        {
            Thread.sleep(500L);
        }
        catch (Exception localException)
        {
        }
        this.activity.finish();
    }
}
