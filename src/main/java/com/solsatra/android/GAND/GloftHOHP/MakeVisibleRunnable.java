/*
 * Defers showing the activity's splash view until the runnable is run.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.view.View;

final class MakeVisibleRunnable implements Runnable {
    final SplashScreenActivity activity;

    MakeVisibleRunnable(SplashScreenActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // View changes belong on the thread owning the view, so schedule this there.
        this.activity.splashView.setVisibility(View.VISIBLE);
    }
}
