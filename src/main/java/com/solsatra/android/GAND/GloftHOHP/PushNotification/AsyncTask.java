/*
 * Starts a fresh thread that runs a BackgroundTaskRunnable built from this task and the given
 * bundle. postResult then posts back to the UI thread through SUtils.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.os.Bundle;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

public abstract class AsyncTask {

	boolean cancelled = false;

    private static void onPreExecute() { }

    void postResult(Integer result) {
        SUtils.runOnUiThread(new Runnable() {
        	public void run() {
        		// The cancelled flag is read on the UI thread when the runnable runs, not when
        		// postResult is called. The result argument is not passed to either hook.
        		if(isCancelled())
        			onCancelled();
        		else
        			onPostExecute();
        	}
        });
    }

    protected abstract Integer doInBackground(Bundle data);

    protected static void onPostExecute() { }

    protected static void onCancelled() { }

    private void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    private boolean isCancelled() {
        return cancelled;
    }

    public final void execute(Bundle data) {
        Thread t = new Thread(new BackgroundTaskRunnable(this, data));
        t.start();
    }
}
