/*
 * Runs on a background thread and hands a new CustomizeDialogTask to the game activity's UI
 * thread, where Android requires dialogs to be shown.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import com.solsatra.android.GAND.GloftHOHP.Game;

final class DialogRetryTask implements Runnable {

	final DialogRetryClickListener listener;

	DialogRetryTask(DialogRetryClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Game.getActivityContext().runOnUiThread(
				new CustomizeDialogTask(this));
	}
}
