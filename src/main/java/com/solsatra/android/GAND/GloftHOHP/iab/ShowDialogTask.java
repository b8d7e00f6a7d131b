/*
 * Builds and shows one billing dialog, chosen by a numeric type, when run as a Runnable with the
 * helper, dialog type and item id. It creates listener objects bound to this task, passes the
 * matching one to a GLOFTHelper dialog factory, and shows the result. Types without a case leave
 * the dialog null, so nothing is shown. Any exception is printed and swallowed.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.app.Dialog;
import android.util.Log;

final class ShowDialogTask
  implements Runnable
{
  /**
   * Holds the formatted text for types 2 and 7 after both placeholder replacements.
   */
  String message;
  final GLOFTHelper helper;
  final int dialogType;
  final String itemId;

  ShowDialogTask(GLOFTHelper paramGLOFTHelper, int paramInt, String paramString)
  {
    this.helper = paramGLOFTHelper;
    this.dialogType = paramInt;
    this.itemId = paramString;
  }

  @Override
  public final void run()
  {
    try
    {
      Log.i("GameStudio", "GLOFTHelper.jpp: 1476 : ShowDialog" + this.dialogType);
      Dialog localDialog = null;
      NoticeDialogListener noticeListener = new NoticeDialogListener(this);
      ErrorDialogListener errorListener = new ErrorDialogListener(this);
      ConfirmDialogListener confirmListener = new ConfirmDialogListener(this);
      PendingDialogListener pendingListener = new PendingDialogListener(this);
      ChoiceDialogListener choiceListener = new ChoiceDialogListener(this);
      new SpareDialogListener(this);
      new SpareDialogHandler(this);
      new SpareDialogCallback(this);
      switch (this.dialogType)
      {
      case 1:
        localDialog = GLOFTHelper.access$400(this.helper, 2131100017, 2131100036, noticeListener, false, false);
        break;
      case 2:
        // Fills {ITEM} with the item's name attribute from the billing profile, then fills {PRICE}
        // with the profile price.
        this.message = GLOFTHelper.getStringFormated(2131100004, "{ITEM}", this.helper.billingProfile.getItemAttribute(this.itemId, "name"));
        this.message = GLOFTHelper.getStringFormated(this.message, "{PRICE}", this.helper.billingProfile.getPrice());
        localDialog = GLOFTHelper.access$600(this.helper, 2131100003, this.message, noticeListener, false);
        break;
      case 4:
        localDialog = GLOFTHelper.access$400(this.helper, 2131100010, 2131100011, confirmListener, false, false);
        break;
      case 5:
        localDialog = GLOFTHelper.access$500(this.helper, 2131100008, 2131100009, errorListener);
        break;
      case 6:
        localDialog = GLOFTHelper.access$700(this.helper, 2131100012, 2131100013, choiceListener);
        break;
      case 7:
        this.message = GLOFTHelper.getStringFormated(2131100005, "{ITEM}", this.helper.billingProfile.getItemAttribute(this.itemId, "name"));
        this.message = GLOFTHelper.getStringFormated(this.message, "{PRICE}", this.helper.billingProfile.getPrice());
        localDialog = GLOFTHelper.access$600(this.helper, 2131100006, this.message, noticeListener, false);
        break;
      case 9:
        localDialog = GLOFTHelper.access$800(this.helper, 2131100021, 2131100022, pendingListener, this.itemId);
        break;
      case 10:
        // Removes the <currency> marker and fills <price>; for a format "<currency><price>" and
        // price "0.99", the text becomes "0.99".
        String str1 = GLOFTHelper.getStringFormated(this.helper.billingProfile.getPriceFormat(), "<currency>", "");
        String str2 = GLOFTHelper.getStringFormated(str1, "<price>", this.helper.billingProfile.getPrice());
        localDialog = GLOFTHelper.access$900(this.helper, 2131100037, str2);
        break;
      case 11:
        // Type 11 uses a factory that takes no resource ids or listener.
        localDialog = GLOFTHelper.access$1000(this.helper);
        break;
      case 12:
        // Type 12 shares the pending listener with type 9, and types 5 and 13 share the error
        // factory and listener with different message ids.
        localDialog = GLOFTHelper.access$400(this.helper, 2131100021, 2131100054, pendingListener, false, false);
        break;
      case 13:
        localDialog = GLOFTHelper.access$500(this.helper, 2131100008, 2131100055, errorListener);
        break;
      default:
        break;
      }
      // The dialog is null for any type without a case, so show is skipped.
      if (localDialog != null)
        localDialog.show();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
