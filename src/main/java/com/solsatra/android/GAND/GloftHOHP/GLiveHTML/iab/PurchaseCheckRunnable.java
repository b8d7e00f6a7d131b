/*
 * Restarts billing for the current item. It compares serverInfo.getBillingType() with the helper's
 * sms, wap, cc and carrier billing types, in that order, and calls the first matching start
 * method. A type that matches none does nothing. The wap start takes no item id, and
 * getBillingType() is called again for each comparison.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class PurchaseCheckRunnable
  implements Runnable
{
  final RetryClickListener parent;

  PurchaseCheckRunnable(RetryClickListener paramRetryClickListener)
  {
    this.parent = paramRetryClickListener;
  }

  public final void run()
  {
    if (this.parent.helper.serverInfo.getBillingType().equals(this.parent.helper.smsBillingType))
    {
      this.parent.helper.startSmsBilling(GLOFTHelper.GetItemId());
    }
    else if (this.parent.helper.serverInfo.getBillingType().equals(this.parent.helper.wapBillingType))
    {
      GLOFTHelper localGLOFTHelper = this.parent.helper;
      String str = GLOFTHelper.GetItemId();
      localGLOFTHelper.startWapBilling();
    }
    else if (this.parent.helper.serverInfo.getBillingType().equals(this.parent.helper.ccBillingType))
    {
      this.parent.helper.startCcBilling(GLOFTHelper.GetItemId());
    }
    else if (this.parent.helper.serverInfo.getBillingType().equals(this.parent.helper.carrierBillingType))
    {
      this.parent.helper.startCarrierBilling(GLOFTHelper.GetItemId());
    }
  }
}
