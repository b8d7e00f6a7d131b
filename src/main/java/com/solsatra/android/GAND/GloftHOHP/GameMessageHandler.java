/*
 * Runs on the main thread and maps each message's what code to Game.MainThreadMsgType by ordinal,
 * then calls the matching edit-text, ads, free-cash or interstitial action on Game. Senders must
 * use the enum ordinal as what.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.os.Handler;
import android.os.Message;

final class GameMessageHandler extends Handler
{
  final Game game;

  GameMessageHandler(Game paramGame)
  {
    super();
    this.game = paramGame;
  }

  public final void handleMessage(Message paramMessage)
  {
    // A what value outside the enum range makes this array lookup throw. Enum values that are not
    // listed fall to default and are ignored.
    switch (Game.MainThreadMsgType.values()[paramMessage.what])
    {
    default:
      return;
    case MSG_CREATE_EDIT:
      this.game.createEditText(paramMessage.getData());
      return;
    case MSG_REMOVE_EDIT:
      this.game.removeEditText(paramMessage.arg1);
      return;
    case MSG_EDIT_ON_OFF:
      this.game.updateEditText(paramMessage.getData());
      return;
    case MSG_SET_TEXT:
      this.game.setEditTextContent(paramMessage.getData());
      return;
    case MSG_SET_EDIT_MAX:
      // This is the only case that passes both integer arguments.
      this.game.setEditTextMaxLength(paramMessage.arg1, paramMessage.arg2);
      return;
    case MSG_SHOW_ADS:
      Game.showAds(paramMessage.arg1);
      return;
    case MSG_HIDE_ADS:
      Game.hideAds();
      return;
    case MSG_LOAD_FREE_CASH:
      Game.loadFreeCash(paramMessage.arg1);
      return;
    case MSG_SHOW_FREE_CASH:
      Game.showFreeCash();
      return;
    case MSG_SHOW_INTERSTITIAL:
      Game.showInterstitial();
      return;
    }
  }
}
