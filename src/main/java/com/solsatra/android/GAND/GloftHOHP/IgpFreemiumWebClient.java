/*
 * Handles navigation inside the activity's web view. shouldOverrideUrlLoading routes each URL by
 * its prefix to an app launch, an external viewer, a background redirect resolve, closing the
 * activity, or a normal load. onPageStarted and onPageFinished share loadingDialog, so a single
 * spinner covers a page load; the start hook also sets the activity's canGoBack flag. Load errors
 * go to ErrorDialogTask on the UI thread, and certificate errors cancel the load.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client for processing various actions on URLs that are loaded into the web view.
 */
final class IgpFreemiumWebClient extends WebViewClient {

	/**
	 * Supplies the URL prefixes, language index, string tables and pendingUrl that the routing
	 * reads and writes.
	 */
	final IGPFreemiumActivity activity;

	/**
	 * Non-null only while a spinner is showing; it is created on page start and cleared on page
	 * finish.
	 */
	ProgressDialog loadingDialog = null;

	/**
	 * Constructor.
	 *
	 * @param activity The parent activity.
	 */
	private IgpFreemiumWebClient(IGPFreemiumActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this only calls the private constructor.
	 */
	IgpFreemiumWebClient(IGPFreemiumActivity activity, byte unused) {
		this(activity);
	}

	/**
	 * Null or empty URLs do nothing; if startActivity throws, for example when no app handles the
	 * URL, finish is skipped and the activity stays open.
	 */
	public final void openUrlAndFinish(String url) {
		if (url != null && url.length() > 0) {
			try {
				// Open the URL with an external viewer
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);

				// Close the parent activity
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		Log.d("Solsatra", "IGPFreemiumActivity.jpp: 1239 : ***************onPageFinished***********");
		Log.d("Solsatra", "IGPFreemiumActivity.jpp: 1240 : ***************URL:" + url + " *********");

		if (loadingDialog != null) {
			try {
				loadingDialog.dismiss();
			} catch (Exception e) {}

			// Cleared even when dismiss throws, so the next page start builds a fresh dialog.
			loadingDialog = null;
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.d("Solsatra", "IGPFreemiumActivity.jpp: 1262 : ***************onPageStarted***********");
		Log.d("Solsatra", "IGPFreemiumActivity.jpp: 1263 : ***************URL:" + url + " *********");

		// Game info pages allow going back and other igpHost pages disallow it, but redirect pages
		// and pages outside igpHost leave the flag unchanged.
		if (url.startsWith(activity.gameInfoUrl)) {
			activity.canGoBack = true;
		} else if (!url.startsWith(activity.redirectUrlPrefix) && url.startsWith(activity.igpHost)) {
			activity.canGoBack = false;
		}

		// Skipped while a spinner is already showing, so chained loads such as redirects do not
		// stack dialogs.
		if (loadingDialog == null) {
			try {
				loadingDialog = new ProgressDialog(activity);
				loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				loadingDialog.setMessage(activity.getString(activity.textIds[activity.languageIndex], this));
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.show();
			} catch (Exception e) {}
		}
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.runOnUiThread(new ErrorDialogTask(this, view));
	}

	@Override
	public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
		// Do not load pages with invalid certificates
		handler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.d("Solsatra", "IGPFreemiumActivity.jpp: 1071 : ***************shouldOverrideUrlLoading***********");
		Log.d("Solsatra", "IGPFreemiumActivity.jpp: 1072 : ***************URL:" + url + " *********");

		// For example, play:a.b.c?x=1 launches package a.b.c.
		if (url.startsWith("play:")) {
			try {
				// Launch local app
				String packageName = url.replace("play:", "").split("[?]")[0];
				Log.d("Solsatra", "IGPFreemiumActivity.jpp: 1079 : ***************app to be launched: " + packageName);

				// This returns null when the package is not installed, so addCategory throws and
				// control falls to the catch.
				Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				activity.startActivity(intent);
			} catch (Exception e) {
				// App could not be launched - open the pending download URL
				e.printStackTrace();

				// pendingUrl comes from an earlier ctg=PLAY redirect and is cleared after it is
				// opened.
				if (activity.pendingUrl != null) {
					Log.d("Solsatra", "IGPFreemiumActivity.jpp: 1091 : The game was not found on the device, proceeding to download page");
					openUrlAndFinish(activity.pendingUrl);
					activity.pendingUrl = null;
				}
			}
		} else if (url.startsWith("link:")) {
			// Open the linked URL externally
			openUrlAndFinish(url.replace("link:", ""));
		} else {
			// Redirect links without ctg=PLAY are not loaded in the view; LinkResolveTask resolves
			// them off the UI thread and opens the result externally.
			if ((url.startsWith(activity.igpHost + "/redir/?from")
					|| url.startsWith(activity.igpHost + "/redir/index.php?from"))
						&& url.indexOf("ctg=PLAY") == -1) {
				// Resolve the redirect link in the background
				new Thread(new LinkResolveTask(this, url)).start();
			} else if ((url.startsWith(activity.igpHost + "/redir/?from")
					|| url.startsWith(activity.igpHost + "/redir/index.php?from"))
						&& url.indexOf("ctg=PLAY") != -1) {
				// Remember the install URL: transform "ctg=PLAY" to "ctg=FRINSTALL"
				activity.pendingUrl = url.replace("t=bundle", "t=game").replace("ctg=PLAY", "ctg=FRINSTALL&old_ctg=PLAY");
				// For example, ...t=bundle&ctg=PLAY is stored as
				// ...t=game&ctg=FRINSTALL&old_ctg=PLAY, while the original URL still loads here.
				view.loadUrl(url);
			} else if (url.startsWith(activity.signalBackUrl)) {
				// Close the activity
				activity.close();
			} else if (url.startsWith("vnd.youtube:")) {
				// Open the YouTube link
				activity.openYoutubeVideo(url);
			} else if (url.startsWith("amzn://")) {
				// Open the Amazon link and close the activity
				openUrlAndFinish(url);
			} else {
				view.loadUrl(url);
			}
		}

		// Returning true stops the WebView's own load, so each branch that should show a page
		// calls loadUrl itself.
		return true;
	}

}
