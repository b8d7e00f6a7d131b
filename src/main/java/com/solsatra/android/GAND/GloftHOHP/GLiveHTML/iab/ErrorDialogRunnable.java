/*
 * Shows a non-cancelable error alert on the thread that runs it, with an OK button that has no
 * listener. errorType 0 picks one message and also saves user payment type 0, errorType 2 picks
 * another message, and any other value leaves the message null.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;

final class ErrorDialogRunnable
  implements Runnable
{
  int errorType = 0;

  ErrorDialogRunnable(int paramInt)
  {
    this.errorType = paramInt;
  }

  public final void run()
  {
    // Looper.prepare lets this thread build and show the dialog, and Looper.loop at the end blocks
    // the thread while the looper runs. prepare throws if the thread already has a Looper, so each
    // run needs a thread that does not have one yet.
    Looper.prepare();
    String str;
    if (this.errorType == 0)
    {
      str = SUtils.getContext().getString(2131100023);
      SUtils.getLManager();
      LManager.SaveUserPaymentType(0);
    }
    else
    {
      str = this.errorType == 2 ? SUtils.getContext().getString(2131100024) : null;
    }
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(SUtils.getContext());
    localBuilder.setTitle(2131100188).setIcon(android.R.drawable.ic_dialog_info).setMessage(str).setCancelable(false).setPositiveButton(android.R.string.ok, null);
    Dialog localDialog = localBuilder.create();
    if (localDialog != null)
    {
      // The cast requires SUtils.getContext() to be an Activity; any other Context throws
      // ClassCastException here.
      localDialog.setOwnerActivity((Activity)SUtils.getContext());
      localDialog.show();
    }
    Looper.loop();
  }
}
