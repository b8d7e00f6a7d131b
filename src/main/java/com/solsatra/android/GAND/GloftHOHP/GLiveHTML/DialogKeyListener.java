/*
 * Stops certain hardware keys from reaching the dialog while it is shown.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener
  implements DialogInterface.OnKeyListener
{
  final GLLiveActivity activity;
  
  DialogKeyListener(final GLLiveActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onKey(final DialogInterface dialog, int keyCode, final KeyEvent keyEvent)
  {
    // Swallow search, camera and call keys while the dialog is shown
    switch (keyCode)
    {
    default: 
      // Returning false leaves the event to the dialog's normal handling, so back and other keys
      // still work.
      return false;
    case 84: 
    case 27: 
    case 5: 
      // Returning true marks these keys as consumed, so the dialog never acts on them.
      return true;
    }
  }
}
