/*
 * Runnable holding the retry click listener; its run method has no statements, so the thread ends
 * at once.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

final class HelperRetryEmptyTask implements Runnable {
    final HelperRetryClickListener listener;

    HelperRetryEmptyTask(HelperRetryClickListener c) {
        listener = c;
    }

    public final void run() {
    }
}
