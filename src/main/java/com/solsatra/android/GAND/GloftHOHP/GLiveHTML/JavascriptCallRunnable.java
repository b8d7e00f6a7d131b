/*
 * Holds three strings so that the activity's softKeyboard.show call can run later on whatever
 * thread executes this Runnable.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

final class JavascriptCallRunnable implements Runnable {
  final GLLiveActivity$GLiveJavascriptInterface javascriptInterface;

  /**
   * The three arguments are passed to show in the order they were given to the constructor.
   */
  final String firstArg;

  final String secondArg;

  final String thirdArg;

  JavascriptCallRunnable(GLLiveActivity$GLiveJavascriptInterface jsInterface,
      final String first, final String second, final String third) {
    this.javascriptInterface = jsInterface;
    this.firstArg = first;
    this.secondArg = second;
    this.thirdArg = third;
  }

  @Override
  public final void run() {
    // The activity is reached through the interface's activity field, so that interface must still
    // point at a live activity when this runs.
    this.javascriptInterface.activity.softKeyboard.show(this.firstArg, this.secondArg, this.thirdArg);
  }
}
