/*
 * Creates a WebView to read the system user agent into Device.userAgent, then drops the WebView;
 * any exception stores a fixed fallback string instead.
 */
package com.solsatra.android.GAND.GloftHOHP.GLUtils;

import android.webkit.WebView;

final class UserAgentLoader implements Runnable 
{
	@Override
	public final void run() {
		try 
		{
			Device.webView = new WebView(SUtils.getContext());
			Device.userAgent = Device.webView.getSettings().getUserAgentString();
			Device.webView = null;
		} catch (Exception e) {
			Device.userAgent = "GL_EMU_001";
			e.printStackTrace();
		}
	}
}
