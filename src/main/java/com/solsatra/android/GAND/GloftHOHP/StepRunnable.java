/*
 * Binds a step index at construction and later passes it to the activity's processStep.
 */
package com.solsatra.android.GAND.GloftHOHP;

final class StepRunnable implements Runnable {
    final SplashScreenActivity activity;
    final int stepIndex;

    StepRunnable(SplashScreenActivity activityInstance, int step) {
        this.activity = activityInstance;
        // Fixed here, so deferred execution uses the creation-time value.
        this.stepIndex = step;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.processStep(this.stepIndex);
    }
}
