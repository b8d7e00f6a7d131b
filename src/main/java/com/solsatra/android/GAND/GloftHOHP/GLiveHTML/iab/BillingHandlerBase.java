/*
 * Base for billing handlers that share one AServerInfo given at construction. Subclasses must
 * decide canHandle for a string and respond to onStatus codes. isActive and isSupported default to
 * true, and onNotify and reset do nothing unless overridden.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AServerInfo;

abstract class BillingHandlerBase
{
  static final String TAG = "InAppBilling";
  public AServerInfo serverInfo = null;

  public BillingHandlerBase(AServerInfo paramAServerInfo)
  {
    this.serverInfo = paramAServerInfo;
  }

  public abstract boolean canHandle(String paramString);

  public abstract void onStatus(int paramInt, String paramString);

  public boolean isActive()
  {
    return true;
  }

  public boolean isSupported()
  {
    return true;
  }

  public void onNotify(String paramString)
  {
  }

  public void reset()
  {
  }
}
