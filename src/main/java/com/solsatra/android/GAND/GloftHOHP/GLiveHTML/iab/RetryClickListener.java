/*
 * For any dialog button, starts a new Thread running PurchaseCheckRunnable, so billing restarts
 * off the thread that delivers the click.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;

final class RetryClickListener
  implements DialogInterface.OnClickListener
{
  final GLOFTHelper helper;

  RetryClickListener(GLOFTHelper paramGLOFTHelper)
  {
    this.helper = paramGLOFTHelper;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    new Thread(new PurchaseCheckRunnable(this)).start();
  }
}
