/*
 * Catches key events before the input method sees them, so the back key closes the keyboard before
 * it can leave the screen.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

final class KeyInterceptLayout extends RelativeLayout
{
  final GLLiveActivity activity;
  
  public KeyInterceptLayout(final GLLiveActivity activity, final Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  @Override
  public final boolean dispatchKeyEventPreIme(final KeyEvent keyEvent)
  {
    boolean bool = true;
    // Keycode 4 is KEYCODE_BACK and action 1 is ACTION_UP, so the back key only acts when it is
    // released.
    if (keyEvent.getKeyCode() == 4)
    {
      if (keyEvent.getAction() == 1)
      {
        Log.d("Solsatra", "GLLiveActivity.jpp: 1754 : ********** dispatchKeyEventPreIme: Back key ***");
        // If the custom soft keyboard is open, hiding it uses up the back press.
        if (this.activity.softKeyboard.visible)
        {
          this.activity.softKeyboard.hide();
          return true;
        }
        // Otherwise the system input method is asked to hide from the web view's window; true
        // means it was open and has now closed.
        final InputMethodManager inputMethodManager = (InputMethodManager)GLLiveActivity.instance.getSystemService("input_method");
        if (this.activity.webView != null && inputMethodManager.hideSoftInputFromWindow(this.activity.webView.getWindowToken(), 0)) {
          return bool;
        }
        // When nothing was hidden, false lets the back key go on to normal handling, such as
        // leaving the activity.
        return false;
      }
    }
    else
    {
      // Keycodes 5 and 27 are the call and camera keys, consumed so they never reach the page.
      if (keyEvent.getKeyCode() == 5)
      {
        Log.d("Solsatra", "GLLiveActivity.jpp: 1775 : ********** dispatchKeyEventPreIme: Call key ******");
        return true;
      }
      if (keyEvent.getKeyCode() == 27)
      {
        Log.d("Solsatra", "GLLiveActivity.jpp: 1780 : ********** dispatchKeyEventPreIme: Camera key ******");
        return true;
      }
      // Every other key is handled as usual.
      return super.dispatchKeyEventPreIme(keyEvent);
    }
    // A back-key press down (action 0) or any other back action is consumed here, so only the
    // release does anything.
    return true;
  }
}
