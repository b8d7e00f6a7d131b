package com.solsatra.android.GAND.GloftHOHP.iab;

import android.os.Bundle;

/**
 * The thread body of IABAsyncTask.execute: runs the task's work on the bundle.
 */
final class AsyncTaskRunner implements Runnable
{
    final IABAsyncTask task;
    final Bundle bundle;

    AsyncTaskRunner(IABAsyncTask task, Bundle bundle)
    {
        this.task = task;
        this.bundle = bundle;
    }

    public final void run()
    {
        task.doInBackground(bundle);
    }
}
