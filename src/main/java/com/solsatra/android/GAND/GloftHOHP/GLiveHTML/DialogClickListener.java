/*
 * Routes dialog button presses: the positive button passes false to GLLiveActivity.access$3900,
 * and the negative button dismisses the dialog.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.DialogInterface;

final class DialogClickListener
  implements DialogInterface.OnClickListener
{
  final GLLiveActivity activity;
  
  DialogClickListener(final GLLiveActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; the neutral button (-3)
    // and any other value do nothing.
    if (which == -1)
    {
      GLLiveActivity.access$3900(this.activity, false);
      return;
    }
    if (which == -2)
    {
      try
      {
        dialog.dismiss();
        return;
      }
      catch (Exception e)
      {
        // A failed dismiss is only printed, so the click never throws back into the dialog.
        e.printStackTrace();
      }
    }
  }
}
