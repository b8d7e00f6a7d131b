/*
 * Routes web page console output to the Android debug log.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class SplashConsoleClient extends WebChromeClient {
    final SplashScreenActivity activity;

    SplashConsoleClient(SplashScreenActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only the message text and line number are logged; the source identifier is dropped.
        Log.d("ExampleStudio", "SplashScreenActivity.jpp: 153 : " + consoleMessage.message() + " -- From line " + consoleMessage.lineNumber() + " of page.");
        // Returning true reports the message handled.
        return true;
    }
}
