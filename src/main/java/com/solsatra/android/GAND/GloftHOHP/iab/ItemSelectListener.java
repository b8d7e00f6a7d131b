/*
 * Records the index of the option the user taps in a choice dialog into the shared helper field
 * selectedOption, which the payment confirm handler later reads.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.DialogInterface;

final class ItemSelectListener
  implements DialogInterface.OnClickListener
{
  final GLOFTHelper helper;

  ItemSelectListener(GLOFTHelper paramGLOFTHelper)
  {
    this.helper = paramGLOFTHelper;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.helper.selectedOption = paramInt;
  }
}
