/*
 * Handles a dialog being cancelled by passing false to GLLiveActivity.access$3900, the same call
 * DialogClickListener makes for the positive button.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.DialogInterface;

final class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final GLLiveActivity activity;
  
  DialogCancelListener(final GLLiveActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onCancel(DialogInterface dialog)
  {
    GLLiveActivity.access$3900(this.activity, false);
  }
}
