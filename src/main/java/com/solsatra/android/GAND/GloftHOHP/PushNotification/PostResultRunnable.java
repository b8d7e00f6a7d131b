/*
 * Delivers a finished task's outcome by calling onCancelled when the task's cancelled flag is set,
 * and onPostExecute otherwise. The stored result is passed to neither, and any exception is
 * printed, not rethrown.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

final class PostResultRunnable implements Runnable {
	final AsyncTask                    task;
	final Integer                      result;

	PostResultRunnable(AsyncTask task, Integer res)
	{
		this.task = task;
		this.result = res;
	}

	@Override
	public final void run()
	{
		try
		{
			if (this.task.cancelled) {
				this.task.onCancelled();
			} else
				this.task.onPostExecute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
