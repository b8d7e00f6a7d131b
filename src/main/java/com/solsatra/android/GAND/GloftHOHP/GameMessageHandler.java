package com.solsatra.android.GAND.GloftHOHP;

import android.os.Handler;
import android.os.Message;

/**
 * Created with no Looper argument, so messages are handled on the looper of the thread that
 * constructs it.
 */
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
    // "what" must be a MainThreadMsgType ordinal. An out-of-range value throws. Reordering the
    // enum changes which action each code runs.
    switch (Game.MainThreadMsgType.values()[paramMessage.what])
    {
    default:
      return;
    case MSG_CREATE_EDIT:
      Game.createEdit(this.game, paramMessage.getData());
      return;
    case MSG_REMOVE_EDIT:
      Game.removeEdit(this.game, paramMessage.arg1);
      return;
    case MSG_EDIT_ON_OFF:
      Game.setEditOnOff(this.game, paramMessage.getData());
      return;
    case MSG_SET_TEXT:
      Game.setEditText(this.game, paramMessage.getData());
      return;
    case MSG_SET_EDIT_MAX:
      Game.setEditMax(this.game, paramMessage.arg1, paramMessage.arg2);
      return;
    case MSG_SHOW_ADS:
      Game.showAds(this.game, paramMessage.arg1);
      return;
    case MSG_HIDE_ADS:
      Game.hideAds(this.game);
      return;
    case MSG_LOAD_FREE_CASH:
      Game.loadFreeCash(this.game, paramMessage.arg1);
      return;
    case MSG_SHOW_FREE_CASH:
      Game.showFreeCash(this.game);
      return;
    }
  }
}
