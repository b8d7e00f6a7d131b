/*
 * Restarts the purchase flow when run by calling helper.startTransaction with the current item id
 * from GLOFTHelper.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

final class PurchaseRetryTask2
  implements Runnable
{
  final GLOFTHelper helper;

  PurchaseRetryTask2(GLOFTHelper paramGLOFTHelper)
  {
    this.helper = paramGLOFTHelper;
  }

  @Override
  public final void run()
  {
    this.helper.startTransaction(GLOFTHelper.GetItemId());
  }
}
