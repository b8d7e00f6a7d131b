/*
 * Drives the billing WebView's user feedback and link handling. Page start shows a spinner
 * ProgressDialog, and page finish dismisses it and tells billingActivity the page loaded. Link
 * clicks are reloaded in the same view. The progressDialog field is shared between these
 * callbacks, so their order decides whether a dialog exists. For the wap_other billing type, links
 * carry the activity's webHeaders when any exist. A load error in that type blanks the page and
 * shows a non-cancelable alert whose OK button runs NativeSendClickListener.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.R;

final class BillingWebViewClient extends WebViewClient {
	final InAppBillingActivity activity;
	ProgressDialog progressDialog;
	InAppBillingActivity billingActivity;

	/**
	 * The two activity arguments have separate roles. activity supplies views, device, strings,
	 * webView, webHeaders and dialogBuilder, while billingActivity only receives onPageLoaded.
	 */
	public BillingWebViewClient(InAppBillingActivity activity, InAppBillingActivity billingActivity) {
		this.progressDialog = null;
		this.billingActivity = null;
		this.activity = activity;
		this.billingActivity = billingActivity;
	}

	/**
	 * For each loaded resource, the operator names are checked for the carrier string. If the SIM
	 * or network operator name contains it, a resource URL containing btn_cancel shows the Back
	 * button and one containing btn_funcnext hides it. Other URLs and other operators leave the
	 * button as it is.
	 */
	public final void onLoadResource(WebView webView, String string) {
		if ((Device.getSimOperatorName() != null && this.activity.device.getSimOperatorName().toLowerCase().contains("docomo")) || (this.activity.device.getNetworkOperatorName() != null && this.activity.device.getNetworkOperatorName().toLowerCase().contains("docomo"))) {
			if (string.contains("btn_cancel"))
				((Button) this.activity.findViewById(R.id.btnBack)).setVisibility(View.VISIBLE);
			if (string.contains("btn_funcnext"))
				((Button) this.activity.findViewById(R.id.btnBack)).setVisibility(View.INVISIBLE);
		}
	}

	public final void onPageFinished(WebView webView, String string) {
		Log.d("AppStudio", "InAppBillingActivity.jpp: 387 : onPageFinished " + string);
		try {
			// Toggles the dialog. With none it creates an unshown one, which the next
			// onPageStarted reuses. With one it dismisses and drops it, so the next page start
			// builds a fresh dialog.
			if (this.progressDialog == null)
				this.progressDialog = new ProgressDialog(this.activity);
			else {
				this.progressDialog.dismiss();
				this.progressDialog = null;
			}
			// Inside the try, so an exception from dismiss or from onPageLoaded is only printed
			// and the WebView keeps going.
			billingActivity.onPageLoaded();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void onPageStarted(WebView webView, String string, Bitmap bitmap) {
		Log.d("AppStudio", "InAppBillingActivity.jpp: 333 : onPageStarted " + string);
		if (this.progressDialog == null)
			this.progressDialog = new ProgressDialog(this.activity);
		// Style 0 is ProgressDialog's spinner style; the message is set on every page start, also
		// when the dialog is reused.
		this.progressDialog.setProgressStyle(0);
		this.progressDialog.setMessage(this.activity.getString(R.string.h_web_loading));
		// A failing show is printed and the page still loads without a visible dialog.
		try {
			this.progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void onReceivedError(WebView webView, int i, String description, String string2) {
		Log.w("AppStudio", "InAppBillingActivity.jpp: 410 : onReceivedError " + string2);
		Log.w("AppStudio", "InAppBillingActivity.jpp: 411 : errorCode=" + i);
		Log.w("AppStudio", "InAppBillingActivity.jpp: 412 : description=" + description);
		super.onReceivedError(webView, i, description, string2);
		// Only wap_other errors get handling beyond logging; other billing types just log and call
		// the superclass.
		if (InAppBillingActivity.billingInfo.getBillingType().equals("wap_other")) {
			this.activity.webView.loadUrl("about:blank");
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
				this.progressDialog = null;
			}
			if (this.activity.dialogBuilder != null) {
				this.activity.dialogBuilder.setCancelable(false).setPositiveButton(this.activity.getString(R.string.h_ok), new NativeSendClickListener(this));
				AlertDialog dialog = this.activity.dialogBuilder.create();
				dialog.setTitle(this.activity.getString(R.string.h_setting_title));
				dialog.setMessage(this.activity.getString(R.string.h_no_provisionning));
				dialog.show();
			}
		}
	}

	public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
		Log.w("AppStudio", "InAppBillingActivity.jpp: 468 : onReceivedSslError");
		// The handler is cancelled for every certificate error, so such a page is never shown.
		sslErrorHandler.cancel();
	}

	public final boolean shouldOverrideUrlLoading(WebView webView, String string) {
		Log.d("AppStudio", "InAppBillingActivity.jpp: 319 : shouldOverrideUrlLoading " + string);
		// Returning true means the WebView does not load the URL on its own. Both branches load it
		// here instead, with headers only for wap_other when webHeaders is non-empty.
		if (InAppBillingActivity.billingInfo.getBillingType().equals("wap_other") && this.activity.webHeaders != null && this.activity.webHeaders.size() != 0) {
			Log.d("AppStudio", "InAppBillingActivity.jpp: 322 : Reload webView with headers");
			webView.loadUrl(string, this.activity.webHeaders);
		} else
			webView.loadUrl(string);
		return true;
	}
}
