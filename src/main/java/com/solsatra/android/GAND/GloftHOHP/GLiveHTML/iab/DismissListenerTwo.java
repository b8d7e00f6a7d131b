/*
 * Click listener that dismisses the IABDialog given at construction after logging a debug line;
 * the clicked view is unused, and only its log message sets it apart from the sibling listeners.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.util.Log;
import android.view.View;

import com.solsatra.android.GAND.GloftHOHP.iab.IABDialog;

public final class DismissListenerTwo
  implements View.OnClickListener
{
  final IABDialog dialog;

  public DismissListenerTwo(IABDialog paramIABDialog)
  {
    this.dialog = paramIABDialog;
  }

  public final void onClick(View paramView)
  {
    Log.d("StudioApp", "IABDialog.jpp: 96 : Default OnClickListener");
    this.dialog.dismiss();
  }
}
