/*
 * Handles the confirm button of a payment-choice dialog. It ignores the clicked button index and
 * reads helper.selectedIndex, which SelectionClickListener sets as the user picks a row. From that
 * row it starts card billing, starts the paymentOption billing, or adds a new card before card
 * billing.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;

final class PaymentChoiceListener
  implements DialogInterface.OnClickListener
{
  final GLOFTHelper helper;
  final CharSequence[] sequences;

  PaymentChoiceListener(GLOFTHelper helper, CharSequence[] sequences)
  {
    this.helper = helper;
    this.sequences = sequences;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Takes the card path when the selected label contains either resource string, "MASTERCARD" or
    // "VISA", and ccBillingType is supported. Matching is by case-sensitive substring.
    if (((sequences[helper.selectedIndex].toString().indexOf(SUtils.getContext().getString(2131100029)) >= 0) || (sequences[helper.selectedIndex].toString().indexOf(SUtils.getContext().getString(2131100030)) >= 0) || (sequences[helper.selectedIndex].toString().indexOf("MASTERCARD") >= 0) || (sequences[helper.selectedIndex].toString().indexOf("VISA") >= 0)) && (helper.serverInfo.isBillingAvailable(helper.ccBillingType))) {
      GLOFTHelper.GetItemId();
      helper.startCcBilling(GLOFTHelper.GetItemId());
    }
    // The three checks are separate ifs, not else-ifs, so a label that passes two of them starts
    // two billing flows.
    if ((sequences[helper.selectedIndex].equals(helper.paymentOption)) && (helper.serverInfo.isBillingAvailable(helper.bokuBillingType))) {
      GLOFTHelper.ProcessTransactionBOKU(GLOFTHelper.GetItemId());
    }
    // Adding a new card skips the isBillingAvailable check that the other two branches make.
    if (sequences[helper.selectedIndex].equals(SUtils.getContext().getString(2131100031)))
    {
      SUtils.getLManager();
      LManager.AddNewCreditCard();
      GLOFTHelper.GetItemId();
      helper.startCcBilling(GLOFTHelper.GetItemId());
    }
  }
}
