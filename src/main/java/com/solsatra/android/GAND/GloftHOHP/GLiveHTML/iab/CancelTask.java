/*
 * Runnable that CancelClickListener starts on its own thread; its run body is empty.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class CancelTask implements Runnable {
	final CancelClickListener listener;

	CancelTask(CancelClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
	}

}
