/*
 * Reads the default browser user-agent string by briefly creating a WebView and stores it in
 * Device.userAgent, falling back to a fixed string if that fails.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils;

import android.webkit.WebView;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

final class UserAgentLoader implements Runnable
{
    @Override
    public final void run()
    {
        try
        {
            Device.webView = new WebView( SUtils.getContext() );
            Device.userAgent = Device.webView.getSettings().getUserAgentString();
            Device.webView = null;
        }
        catch( Exception e )
        {
            Device.userAgent = "GL_EMU_001";
            e.printStackTrace();
        }
    }
}
