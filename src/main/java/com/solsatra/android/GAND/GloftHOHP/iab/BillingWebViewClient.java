/*
 * Drives the billing WebView. A spinner dialog is shown when a page starts loading and dismissed
 * when it finishes, and a button is toggled according to resource URLs on one carrier. Every link
 * is reloaded in the same view, with extra headers for the wap_other billing type, and SSL errors
 * are rejected. A load error under wap_other blanks the page and shows a dialog whose button hands
 * off to NativeSendDataListener. Views, device data and headers come from activity, finished pages
 * are reported to billingActivity, and progressDialog is shared across the callbacks.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

// Referenced classes of package com.solsatra.android.GAND.GloftHOHP.iab:
//            InAppBillingActivity

final class BillingWebViewClient extends WebViewClient
{

    /**
     * Set to null after dismissal in onPageFinished or onReceivedError, so onPageStarted builds a
     * fresh dialog whenever none is held.
     */
    ProgressDialog progressDialog;
    /**
     * Supplies the device, views, webView, alertBuilder and header map used by every callback
     * here.
     */
    final InAppBillingActivity activity;
    /**
     * Used only to report finished pages through onWebPageFinished.
     */
    InAppBillingActivity billingActivity;
    

    public BillingWebViewClient(InAppBillingActivity iabactivity, InAppBillingActivity parentIabactivity)
    {
        progressDialog = null;
    	billingActivity = null;
        activity = iabactivity;
        billingActivity = parentIabactivity;
    }

    /**
     * Acts only when the lower-cased SIM or network operator name contains the fixed carrier
     * substring. Each name is null-checked before lower-casing. A resource URL containing
     * btn_cancel makes the button VISIBLE (0), and one containing btn_funcnext makes it INVISIBLE
     * (4), which keeps its layout space.
     */
    public final void onLoadResource(WebView webview, String s)
    {
    	if((activity.device.getSimOperatorName() != null && (activity.device.getSimOperatorName().toLowerCase()).contains("docomo")) || (activity.device.getNetworkOperatorName() != null && (activity.device.getNetworkOperatorName().toLowerCase()).contains("docomo")))
        {
            if(s.contains("btn_cancel"))
            	((Button)activity.findViewById(2131558606)).setVisibility(0);
            if(s.contains("btn_funcnext"))
            	((Button)activity.findViewById(2131558606)).setVisibility(4);
        }
    }

    public final void onPageFinished(WebView webview, String s)
    {
    	Log.d("Fablesoft", "InAppBillingActivity.jpp: 387 : onPageFinished "+s);
        try
        {
	        if(progressDialog == null)
	        {
	            progressDialog = new ProgressDialog(activity);
	        } else
	        {
	        	// Dismissing and dropping the dialog from onPageStarted lets the next page start
	        	// create a new one.
	        	progressDialog.dismiss();
	        	progressDialog = null;
	        }
	        // This call sits after the dialog handling inside the try, so an exception from
	        // dismiss skips the finished-page report and is only printed.
	        billingActivity.onWebPageFinished();
        } catch(Exception e) { e.printStackTrace(); }
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        Log.d("Fablesoft", "InAppBillingActivity.jpp: 333 : onPageStarted "+s);

        if(progressDialog == null)
        	progressDialog = new ProgressDialog(activity);
        // Style 0 is ProgressDialog.STYLE_SPINNER. show is guarded so a failure is only printed
        // and the page load goes on.
        progressDialog.setProgressStyle(0);
    	progressDialog.setMessage(activity.getString(2131100052));
        try {
        	progressDialog.show();
        } catch(Exception e) { e.printStackTrace(); }
    }

    public final void onReceivedError(WebView webView, int i, String s, String s1)
    {
    	Log.w("Fablesoft", "InAppBillingActivity.jpp: 410 : onReceivedError "+s1);
    	Log.w("Fablesoft", "InAppBillingActivity.jpp: 411 : errorCode="+i);
    	Log.w("Fablesoft", "InAppBillingActivity.jpp: 412 : description="+s);
        // For any billing type other than wap_other, the error is only logged and handed to the
        // superclass.
        super.onReceivedError(webView, i, s, s1);

        if(GLOFTHelper.billingProfile.getBillingType().equals("wap_other"))
    	{
    		// Loading about:blank replaces the failed page. The spinner is dismissed so none stays
    		// behind the error dialog.
    		activity.webView.loadUrl("about:blank");
            
            if(progressDialog != null)
            {
            	progressDialog.dismiss();
            	progressDialog = null;
            }
    		if(activity.alertBuilder!=null)
    			{
    	    		// The dialog cannot be cancelled with back. Its only button runs
    	    		// NativeSendDataListener, which receives this client so it can reach the
    	    		// activity. No dialog appears when alertBuilder is null.
    	    		activity.alertBuilder.setCancelable(false)
    					  .setPositiveButton(activity.getString(2131100044), new NativeSendDataListener(this));
    	    		AlertDialog dialog = activity.alertBuilder.create();
    	    		dialog.setTitle(activity.getString(2131099967));
    	    		dialog.setMessage( activity.getString(2131100017) );
    	    		dialog.show();
    	    	}
    	 }
    	
    }

    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        Log.w("Fablesoft", "InAppBillingActivity.jpp: 468 : onReceivedSslError");
        // Cancelling stops loading the page whose certificate failed. The user is offered no way
        // to proceed.
        sslerrorhandler.cancel();
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        Log.d("Fablesoft", "InAppBillingActivity.jpp: 319 : shouldOverrideUrlLoading "+s);
        // Returning true means the WebView does not load the URL itself. Reloading it here lets
        // every navigation, not just the first page, carry webViewHeaders when the type is
        // wap_other and the map is non-empty.
        if(GLOFTHelper.billingProfile.getBillingType().equals("wap_other") && activity.webViewHeaders != null && activity.webViewHeaders.size() != 0)
        {
            Log.d("Fablesoft", "InAppBillingActivity.jpp: 322 : Reload webView with headers");
            webview.loadUrl(s, activity.webViewHeaders);
        } else
        {            
	        webview.loadUrl(s);
        }
        return true;
    }
}
