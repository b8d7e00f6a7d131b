/*
 * Runnable that blanks the shared ad web view by loading empty HTML, then removes it from the
 * layout.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.view.View;

/**
 * Clears and hides the ad web view.
 */
final class ClearAdViewTask implements Runnable {

	final AdServer adServer;

	ClearAdViewTask(AdServer adServer) {
		this.adServer = adServer;
	}

	@Override
	public final void run() {
		adServer.adWebView.loadData("", "text/html", null);
		// GONE, unlike INVISIBLE, also gives up the view's layout space.
		adServer.adWebView.setVisibility(View.GONE);
	}

}
