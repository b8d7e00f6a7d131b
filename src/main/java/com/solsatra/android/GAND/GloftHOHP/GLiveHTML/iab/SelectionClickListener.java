/*
 * Records the tapped row in helper.selectedIndex so that PaymentChoiceListener can read the choice
 * when the dialog is confirmed.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.content.DialogInterface;

final class SelectionClickListener
  implements DialogInterface.OnClickListener
{
  final GLOFTHelper helper;

  SelectionClickListener(GLOFTHelper helper)
  {
    this.helper = helper;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    helper.selectedIndex = which;
  }
}
