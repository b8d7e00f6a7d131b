/*
 * Hides the soft keyboard when Enter (key code 66) is pressed down in a text view.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.os.IBinder;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class HideKeyboardOnEnterListener
  implements TextView.OnEditorActionListener
{
  final Game game;

  HideKeyboardOnEnterListener(Game paramGame)
  {
    this.game = paramGame;
  }

  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    // A call with no key event, or with a key release, returns false so the text view's own
    // handling still runs.
    if ((paramTextView != null) && (paramKeyEvent != null) && 
      (paramKeyEvent.getAction() == 0) && (paramKeyEvent.getKeyCode() == 66))
    {
      // Uses the shared Game.mainContext to reach the input method service, then closes the
      // keyboard for this view's window.
      InputMethodManager localInputMethodManager = (InputMethodManager)Game.mainContext.getSystemService("input_method");
      IBinder localIBinder = paramTextView.getWindowToken();
      localInputMethodManager.hideSoftInputFromWindow(localIBinder, 0);
      bool = true;
    }
    return bool;
  }
}
