package com.solsatra.android.GAND.GloftHOHP;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

/**
 * Called on the UI thread when an error occurs - shows a dialog that closes the activity
 */
final class ErrorDialogTask implements Runnable {

	/**
	 * Owner of the activity whose language tables and close() are used.
	 */
	final IgpFreemiumWebClient webClient;
	/**
	 * Hidden before the dialog so the failed page is not shown behind it.
	 */
	final WebView webView;

	ErrorDialogTask(IgpFreemiumWebClient webClient, WebView webView) {
		this.webClient = webClient;
		this.webView = webView;
	}

	@Override
	public final void run() {
		// Hide the web view
		webView.setVisibility(View.INVISIBLE);

		// Show error dialog
		try {
			// Both the button and a cancel close the activity. Outside touches are disabled, so
			// every way out of the dialog ends the activity.
			AlertDialog dialog;

			// languageIndex must index both buttonTextIds and descriptionIds.
			dialog = new AlertDialog.Builder(webClient.activity)
				.setPositiveButton(
					webClient.activity.getString(webClient.activity.buttonTextIds[webClient.activity.languageIndex]),
					new ErrorDialogClickListener(this)
				)
				.setOnCancelListener(new ErrorDialogCancelListener(this))
				.setMessage(
					webClient.activity.getString(webClient.activity.descriptionIds[webClient.activity.languageIndex])
				)
				.create();

			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} catch (Exception e) {}
	}

}
