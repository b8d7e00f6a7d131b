package com.solsatra.android.GAND.GloftHOHP.iab;

/**
 * Hands a task's progress to the UI thread: a task flagged running is told it was cancelled,
 * otherwise that it finished.
 */
final class ProgressNotifier implements Runnable
{
    final IABAsyncTask task;
    final Integer progress;

    ProgressNotifier(IABAsyncTask task, Integer progress)
    {
        this.task = task;
        this.progress = progress;
    }

    public final void run()
    {
        try
        {
            if (task.running)
                IABAsyncTask.onCancelled();
            else
                IABAsyncTask.onPostExecute();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
