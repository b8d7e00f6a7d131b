/*
 * Runs the task's doInBackground with the stored Bundle on whatever thread executes this, then
 * unboxes the result and passes the int to IABAsyncTask.access$100.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.os.Bundle;

final class BackgroundResultRunnable
  implements Runnable
{
  final IABAsyncTask task;
  final Bundle bundle;

  BackgroundResultRunnable(IABAsyncTask paramIABAsyncTask, Bundle paramBundle)
  {
    this.task = paramIABAsyncTask;
    this.bundle = paramBundle;
  }

  public final void run()
  {
    int i = this.task.doInBackground(this.bundle).intValue();
    IABAsyncTask.access$100(this.task, i);
  }
}
