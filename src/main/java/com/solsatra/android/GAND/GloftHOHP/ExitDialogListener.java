/*
 * Whichever button is pressed, this cancels the dialog and then calls Game.Exit().
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.DialogInterface;

final class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  final Game game;

  ExitDialogListener(Game paramGame)
  {
    this.game = paramGame;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
    Game.Exit();
  }
}
