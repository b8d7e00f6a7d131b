/*
 * Runs a subclass's doInBackground(Bundle) on a new thread and passes the integer result back on
 * the UI thread when a context is set. A failed call leaves the result at -2. Negative results are
 * logged as errors and the rest as success. Posting the result clears the running flag and calls
 * the empty onPostExecute hook.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public abstract class IABAsyncTask
{
  Context context = null;
  boolean running = false;

  public IABAsyncTask()
  {
    this.running = false;
  }

  /**
   * Posts only when a context is set, and that context must be an Activity for the cast to work.
   */
  private void dispatchResult(Integer result)
  {
    if (this.context != null)
      ((Activity)this.context).runOnUiThread(new PostExecuteRunnable(result));
  }

  /**
   * Static entry that boxes an int result and hands it to dispatchResult.
   */
  static void access$100(IABAsyncTask task, int result)
  {
    task.dispatchResult(Integer.valueOf(result));
  }

  private void setRunning(boolean running)
  {
    this.running = running;
  }

  private boolean isRunning()
  {
    return this.running;
  }

  protected static void onCancelled()
  {
  }

  protected abstract Integer doInBackground(Bundle params);

  // The given context is not kept, so results are not posted to the UI thread
  public final void execute(Bundle params, Context context)
  {
    this.context = null;
    new Thread(new BackgroundResultRunnable(params)).start();
  }

  protected static void onPostExecute()
  {
  }

  private static void onPreExecute()
  {
  }

  private final class BackgroundResultRunnable
  implements Runnable
  {
    Bundle params = null;

    public BackgroundResultRunnable(Bundle params)
    {
      this.params = params;
    }

    public final void run()
    {
      // Stays -2 if doInBackground throws or returns null, since the unboxing throws and is
      // caught.
      int result = -2;
      try
      {
        result = IABAsyncTask.this.doInBackground(this.params).intValue();
      }
      catch (Exception exception)
      {
        Log.e("Solsatra", "BillingService.jpp: 98 : A-sync task exception: " + exception.getMessage());
      }
      // The result is dispatched before it is logged, whether it is negative or not.
      IABAsyncTask.this.dispatchResult(Integer.valueOf(result));
      if (result >= 0)
      {
        Log.d("Solsatra", "BillingService.jpp: 107 : A-sync task execute complete");
        return;
      }
      Log.w("Solsatra", "BillingService.jpp: 111 : Error during A-sync task: " + result);
    }
  }

  private final class PostExecuteRunnable
  implements Runnable
  {
    Integer result = null;

    public PostExecuteRunnable(Integer result)
    {
      this.result = result;
    }

    public final void run()
    {
      // Clears running before the hook runs. The stored result is not passed to onPostExecute.
      IABAsyncTask.this.running = false;
      IABAsyncTask.onPostExecute();
    }
  }
}
