package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class PurchaseCheckRunnable
  implements Runnable
{
  final RetryClickListener parent;

  PurchaseCheckRunnable(RetryClickListener paramRetryClickListener)
  {
    this.parent = paramRetryClickListener;
  }

  /**
   * Billing types are compared in order: primary, secondary, tertiary, quaternary. The first match
   * starts its purchase, and no match does nothing. A null getBillingType() throws here.
   */
  public final void run()
  {
    if (this.parent.helper.serverInfo.getBillingType().equals(this.parent.helper.primaryBillingType))
    {
      this.parent.helper.startPrimaryPurchase(InAppBilling.pendingItemId);
    }
    else if (this.parent.helper.serverInfo.getBillingType().equals(this.parent.helper.secondaryBillingType))
    {
      GLOFTHelper localGLOFTHelper = this.parent.helper;
      String str = InAppBilling.pendingItemId;
      localGLOFTHelper.startSecondaryPurchase();
    }
    else if (this.parent.helper.serverInfo.getBillingType().equals(this.parent.helper.tertiaryBillingType))
    {
      this.parent.helper.startTertiaryPurchase(InAppBilling.pendingItemId);
    }
    else if (this.parent.helper.serverInfo.getBillingType().equals(this.parent.helper.quaternaryBillingType))
    {
      this.parent.helper.startQuaternaryPurchase(InAppBilling.pendingItemId);
    }
  }
}
