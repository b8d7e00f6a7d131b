/*
 * Dispatches the confirmed payment choice by reading the option label at helper.selectedOption,
 * which the item-selection listener sets. Depending on the label it starts card billing, starts
 * BOKU billing, or adds a new card and then starts card billing.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;

final class PaymentConfirmListener
  implements DialogInterface.OnClickListener
{
  final GLOFTHelper helper;
  final CharSequence[] options;

  PaymentConfirmListener(GLOFTHelper paramGLOFTHelper, CharSequence[] paramArrayOfCharSequence)
  {
    this.helper = paramGLOFTHelper;
    this.options = paramArrayOfCharSequence;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The card branch matches by substring, so a label such as "VISA ending 1234" qualifies;
    // selectedOption must be a valid index into options or this line throws.
    if (((options[helper.selectedOption].toString().indexOf(SUtils.getContext().getString(2131100029)) >= 0) || (options[helper.selectedOption].toString().indexOf(SUtils.getContext().getString(2131100030)) >= 0) || (options[helper.selectedOption].toString().indexOf("MASTERCARD") >= 0) || (options[helper.selectedOption].toString().indexOf("VISA") >= 0)) && (helper.billingProfile.isBillingAvailable(helper.billingTypeCc)))
    {
      GLOFTHelper.GetItemId();
      helper.startCreditCardBilling();
    }
    if ((options[helper.selectedOption].equals(helper.bokuOptionLabel)) && (helper.billingProfile.isBillingAvailable(helper.bokuBillingType)))
      GLOFTHelper.ProcessTransactionBOKU(GLOFTHelper.GetItemId());
    // This check is independent of the branches above, and only exact equality with this resource
    // string adds a new card before billing.
    if (options[helper.selectedOption].equals(SUtils.getContext().getString(2131100031)))
    {
      SUtils.getLManager();
      LManager.AddNewCreditCard();
      GLOFTHelper.GetItemId();
      helper.startCreditCardBilling();
    }
  }
}
