/*
 * Shows one purchase-flow dialog selected by dialogType, built through GLOFTHelper's access$
 * factory methods with fixed resource ids and one of the status listeners. Each listener receives
 * this runnable, so it can read itemId when the user clicks. Types 3 and 8, and any value outside
 * the switch, produce no dialog. Any exception while building or showing the dialog is printed and
 * swallowed.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.Dialog;
import android.util.Log;

final class DialogRunnable
  implements Runnable
{
  final GLOFTHelper helper;
  int dialogType = 0;
  String itemId = null;
  /**
   * Filled in only by run for types 2 and 7, with the formatted item and price text; stays null
   * otherwise.
   */
  String message = null;

  DialogRunnable(GLOFTHelper paramGLOFTHelper, int paramInt, String paramString)
  {
    this.helper = paramGLOFTHelper;
    this.dialogType = paramInt;
    this.itemId = paramString;
  }

  public final void run()
  {
    try
    {
      Log.i("StudioApp", "GLOFTHelper.jpp: 1476 : ShowDialog" + this.dialogType);
      Dialog localDialog = null;
      // One listener of each kind is built up front, and the switch below picks which one receives
      // the button clicks.
      SendStatusOneListener localSendStatusOneListener = new SendStatusOneListener(this);
      SendStatusTwoListener localSendStatusTwoListener = new SendStatusTwoListener(this);
      SendStatusZeroListener localSendStatusZeroListener = new SendStatusZeroListener(this);
      SendStatusThreeListener localSendStatusThreeListener = new SendStatusThreeListener(this);
      SendStatusZeroAltListener localSendStatusZeroAltListener = new SendStatusZeroAltListener(this);
      new CancelDismissListener(this);
      new CancelRetryListener(this);
      new ConsumeSendListener(this);

      switch (this.dialogType)
      {
      case 1:
        localDialog = GLOFTHelper.access$400(this.helper, 2131100017, 2131100036, localSendStatusOneListener, false, false);
        break;
      case 2:
        // The text is built in two passes: {ITEM} is replaced with the item's name attribute, then
        // {PRICE} with serverInfo.getPrice(). For example, "Buy {ITEM} for {PRICE}" with the name
        // Sword and the price 0.99 becomes "Buy Sword for 0.99".
        this.message = GLOFTHelper.getStringFormated(2131100004, "{ITEM}", this.helper.serverInfo.getItemAttribute(this.itemId, "name"));
        String str1 = this.message;
        String str2 = this.helper.serverInfo.getPrice();
        this.message = GLOFTHelper.getStringFormated(str1, "{PRICE}", str2);
        localDialog = GLOFTHelper.access$600(this.helper, 2131100003, this.message, localSendStatusOneListener, false);
        break;
      case 4:
        localDialog = GLOFTHelper.access$400(this.helper, 2131100010, 2131100011, localSendStatusZeroListener, false, false);
        break;
      case 5:
        localDialog = GLOFTHelper.access$500(this.helper, 2131100008, 2131100009, localSendStatusTwoListener);
        break;
      case 6:
        localDialog = GLOFTHelper.access$700(this.helper, 2131100012, 2131100013, localSendStatusZeroAltListener);
        break;
      case 7:
        // Same two-step substitution as type 2, but with a different template and title resource.
        this.message = GLOFTHelper.getStringFormated(2131100005, "{ITEM}", this.helper.serverInfo.getItemAttribute(this.itemId, "name"));
        String str3 = this.message;
        String str4 = this.helper.serverInfo.getPrice();
        this.message = GLOFTHelper.getStringFormated(str3, "{PRICE}", str4);
        localDialog = GLOFTHelper.access$600(this.helper, 2131100006, this.message, localSendStatusOneListener, false);
        break;
      case 9:
        // Type 9 also passes itemId itself to the dialog builder, not only through the listener.
        localDialog = GLOFTHelper.access$800(this.helper, 2131100021, 2131100022, localSendStatusThreeListener, this.itemId);
        break;
      case 10:
        // Removes the <currency> token from the price format, then fills in <price>. For example,
        // "<currency><price>" with the price 1.99 becomes "1.99".
        String str5 = GLOFTHelper.getStringFormated(this.helper.serverInfo.getPriceFormat(), "<currency>", "");
        String str6 = GLOFTHelper.getStringFormated(str5, "<price>", this.helper.serverInfo.getPrice());
        localDialog = GLOFTHelper.access$900(this.helper, 2131100037, str6);
        break;
      case 11:
        localDialog = GLOFTHelper.access$1000(this.helper);
        break;
      case 12:
        localDialog = GLOFTHelper.access$400(this.helper, 2131100021, 2131100054, localSendStatusThreeListener, false, false);
        break;
      case 13:
        localDialog = GLOFTHelper.access$500(this.helper, 2131100008, 2131100055, localSendStatusTwoListener);
        break;
      default:
        break;
      }
      // Unmatched types leave localDialog null, so nothing is shown.
      if (localDialog != null)
        localDialog.show();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
