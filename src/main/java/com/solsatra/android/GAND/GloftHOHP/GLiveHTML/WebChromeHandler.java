/*
 * Sends the web page's console messages to the Android log, leaving out warnings about insecure
 * content.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class WebChromeHandler extends WebChromeClient {
  final WebViewSetup owner;

  WebChromeHandler(WebViewSetup setup) {
    this.owner = setup;
  }

  @Override
  public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    // Any message containing "insecure content" is dropped without being logged.
    if (!consoleMessage.message().contains("insecure content")) {
      Log.d("Solsatra", "GLLiveActivity.jpp: 1486 : " + consoleMessage.messageLevel().toString() + ": " + consoleMessage.message() + " -- From line " + consoleMessage.lineNumber());
    }
    // Returning true marks every message as handled, so the WebView does its own console logging
    // for none of them.
    return true;
  }
}
