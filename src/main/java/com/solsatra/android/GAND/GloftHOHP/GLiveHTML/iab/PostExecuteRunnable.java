/*
 * Delivers a task's outcome: if the task's running flag is true it calls onCancelled, otherwise
 * onPostExecute. Exceptions from either call are printed and swallowed. The stored result is kept,
 * but neither callback is passed it.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class PostExecuteRunnable
  implements Runnable
{
  final IABAsyncTask task;
  final Integer result;

  PostExecuteRunnable(IABAsyncTask paramIABAsyncTask, Integer paramInteger)
  {
    this.task = paramIABAsyncTask;
    this.result = paramInteger;
  }

  public final void run()
  {
    try
    {
      if (this.task.running)
      {
        IABAsyncTask localIABAsyncTask2 = this.task;
        localIABAsyncTask2.onCancelled();
        return;
      }
      IABAsyncTask localIABAsyncTask1 = this.task;
      Integer localInteger = this.result;
      localIABAsyncTask1.onPostExecute();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
