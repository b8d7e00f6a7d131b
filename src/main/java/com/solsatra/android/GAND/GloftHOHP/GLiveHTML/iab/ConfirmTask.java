/*
 * Runnable that ConfirmClickListener starts on its own thread; its run body is empty.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class ConfirmTask implements Runnable {
	final ConfirmClickListener listener;

	ConfirmTask(ConfirmClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
	}
}
