package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;

final class CancelRetryListener
  implements DialogInterface.OnClickListener
{
  final DialogRunnable runnable;

  CancelRetryListener(DialogRunnable paramDialogRunnable)
  {
    this.runnable = paramDialogRunnable;
  }

  /**
   * Retries the purchase for the dialog's itemId, which may be null.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.runnable.helper.retryPurchase(this.runnable.itemId);
  }
}
