/*
 * Minimal background-task base: execute starts an AsyncTaskRunner thread with the bundle, and
 * subclasses supply doInBackground, which returns an Integer.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class IABAsyncTask {
    boolean running;
    Context context;

    protected abstract Integer doInBackground(Bundle bundle);

    protected static void onPostExecute() {
    }

    protected static void onCancelled() {
    }

    private static void onPreExecute() {
    }

    /**
     * Does nothing while context is null; otherwise context must be an Activity for the cast to
     * succeed.
     */
    private void publishProgress(Integer num) {
        if (this.context != null) {
            ((Activity) this.context).runOnUiThread(new ProgressNotifier(this, num));
        }
    }

    public IABAsyncTask() {
        this.context = null;
        this.running = false;
    }

    private void setRunning(boolean z) {
        this.running = z;
    }

    private boolean isRunning() {
        return this.running;
    }

    public final void execute(Bundle bundle, Context context) {
        this.context = null;
        new Thread(new AsyncTaskRunner(this, bundle)).start();
    }
}
