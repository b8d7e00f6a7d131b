/*
 * Runnable that keeps the click listener that created it; its run method has no statements, so the
 * thread ends at once.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

final class HelperCancelEmptyTask implements Runnable {
    final HelperCancelClickListener listener;

    HelperCancelEmptyTask(HelperCancelClickListener c) {
        listener = c;
    }

    @Override
    public final void run() {
    }
}
