/*
 * Sends every JavaScript console message from the freemium web view to the debug log under the
 * GameStudio tag, with its level, text and source line.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class GameChromeClient extends WebChromeClient
{
  final IGPFreemiumActivity activity;

  GameChromeClient(IGPFreemiumActivity paramIGPFreemiumActivity)
  {
    super();
    this.activity = paramIGPFreemiumActivity;
  }

  public final boolean onConsoleMessage(ConsoleMessage paramConsoleMessage)
  {
    Log.d("GameStudio", "IGPFreemiumActivity.jpp: 331 : " + paramConsoleMessage.messageLevel().toString() + ": " + paramConsoleMessage.message() + " -- From line " + paramConsoleMessage.lineNumber());
    // Returning true marks the message as handled here.
    return true;
  }
}
