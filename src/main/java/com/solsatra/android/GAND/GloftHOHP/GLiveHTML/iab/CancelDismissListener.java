/*
 * Dialog click listener that, for any button, asks the owning DialogRunnable's helper to
 * dismissPurchase using that runnable's itemId; the button index is ignored.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;

final class CancelDismissListener
  implements DialogInterface.OnClickListener
{
  final DialogRunnable runnable;

  CancelDismissListener(DialogRunnable paramDialogRunnable)
  {
    this.runnable = paramDialogRunnable;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.runnable.helper.dismissPurchase(this.runnable.itemId);
  }
}
