/*
 * Pairs a task with its Bundle so that a thread can run doInBackground and then pass the integer
 * result to the task's postResult, in that order.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.os.Bundle;

final class BackgroundTaskRunnable implements Runnable {
		final AsyncTask           task;
		final Bundle              params;

		BackgroundTaskRunnable(AsyncTask task, Bundle params)
		{
			this.task = task;
			this.params = params;
		}

		@Override
		public final void run()
		{
			int result = task.doInBackground(params);

			task.postResult(result);
		}
	}
