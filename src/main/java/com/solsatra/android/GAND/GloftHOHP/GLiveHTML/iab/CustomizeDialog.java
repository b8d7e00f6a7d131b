/*
 * Builds a full-screen purchase dialog that shows the current item's description and price, offers
 * payment methods as radio buttons, and starts the flow for the chosen method when the buy button
 * is clicked. The constructor picks which radios stay visible from three inputs: dialogType, the
 * user's stored payment type, and what the server info reports as available. A stored type 0 to 2
 * whose billing is available is offered alone. The full list of available methods is built for
 * type 1, for type 2, or when the stored method is unavailable. selectedPayment is the shared
 * state that onClick dispatches on. The buy button is hidden when no method was counted.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLLiveActivity;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

public final class CustomizeDialog extends Dialog
  implements View.OnClickListener
{
  Button buyButton;
  /**
   * Billing ids are compared with the server's availability and billing type. The phone-bill
   * choice covers the phone, HTTP, SMS, carrier, WAP and Boku ids together.
   */
  final String bokuBillId = InAppBilling.getString(0, 96);
  Button confirmButton;
  final int creditCardSelection = 1;
  final String paypalBillId = InAppBilling.getString(0, 97);
  final String phoneBillId = InAppBilling.getString(0, 49);
  final String httpBillId = InAppBilling.getString(0, 52);
  final String smsBillId = InAppBilling.getString(0, 53);
  final String carrierBillId = InAppBilling.getString(0, 54);
  final String shenzhoufuBillId = InAppBilling.getString(0, 101);
  final int shenzhoufuSelection = 5;
  TextView termsView;
  String pendingBillingId;
  RadioGroup paymentGroup;
  /**
   * Code of the chosen method: 0 phone bill, 1 credit card, 2 add card, 3 PayPal, 4 change method,
   * 5 Shenzhoufu. The constructor and onClick use these as literals.
   */
  int selectedPayment = 0;
  final int phoneBillMode = 0;
  final int phoneBillSelection = 0;
  final int creditCardMode = 1;
  final int addCardMode = 2;
  final int addCardSelection = 2;
  final int paypalSelection = 3;
  final int changeMethodSelection = 4;
  final String wapBillId = InAppBilling.getString(0, 50);
  /**
   * Not final: the constructor replaces it with "wap_other" when the server offers that billing,
   * so every later credit-card availability check uses that id instead.
   */
  String ccBillId = InAppBilling.getString(0, 51);
  RadioButton phoneBillRadio;
  RadioButton paypalRadio;
  RadioButton shenzhoufuRadio;
  RadioButton creditCardRadio;
  RadioButton changePaymentRadio;
  RadioButton addCardRadio;

  public CustomizeDialog(Context context, int dialogType)
  {
    super(context, 2131296301);
    // Window features must be requested before setContentView adds content.
    requestWindowFeature(1);
    if (GLOFTHelper.getServerInfo().isBillingAvailable("wap_other"))
    {
      this.ccBillId = "wap_other";
      Log.d("Solsatra", "CustomizeDialog.jpp: 82 : +++++++++++++++++++++++++++++++++ wap_other ACTIVATED ++++++++++++++++++++++++++++++++++++++++");
    }
    else
    {
      Log.d("Solsatra", "CustomizeDialog.jpp: 85 : /*/-*/-*/-*/*-/*-/*-/-*/*-/*-/*-/-*/*-/*-/ wap_other NOT ACTIVATED /*/*/*/*/*/*/-*/*-/*-/*-/*-/*-/*-/");
    }
    // The item is selected before the billing type is read. billingType is kept to preselect a
    // radio when the full list is built.
    GLOFTHelper.getServerInfo().selectItem(GLOFTHelper.GetItemId());
    String billingType = GLOFTHelper.getServerInfo().getBillingType();
    // 1 while the previously used payment method may be offered alone
    int usePrevious;
    // Types 0 and 2 share one layout and type 1 uses another. Any other type sets no layout before
    // the views below are looked up.
    if ((dialogType == 0) || (dialogType == 2))
    {
      setContentView(2130903066);
      ((TextView)findViewById(2131558505)).setText(2131100026);
      usePrevious = 1;
    }
    else if (dialogType == 1)
    {
      setContentView(2130903065);
      ((TextView)findViewById(2131558493)).setText(2131100028);
      usePrevious = 0;
    }
    else
    {
      usePrevious = 1;
    }
    ViewGroup.LayoutParams layoutParams = getWindow().getAttributes();
    // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
    layoutParams.height = -1;
    layoutParams.width = -1;
    getWindow().setAttributes((WindowManager.LayoutParams)layoutParams);
    this.buyButton = ((Button)findViewById(2131558503));
    this.buyButton.setText(2131100048);
    this.buyButton.setOnClickListener(this);
    this.termsView = ((TextView)findViewById(2131558504));
    this.termsView.setText(2131100037);
    this.termsView.setOnClickListener(this);
    TextView textView = (TextView)findViewById(2131558486);
    textView.setText(2131100188);
    textView = (TextView)findViewById(2131558488);
    textView.setText(GLOFTHelper.GetItemDescription());
    textView = (TextView)findViewById(2131558489);
    textView.setText(GLOFTHelper.GetItemPrice());
    textView = (TextView)findViewById(2131558491);
    textView.setText(2131100033);
    textView = (TextView)findViewById(2131558492);
    textView.setText(GLOFTHelper.GetItemPrice());
    this.paymentGroup = ((RadioGroup)findViewById(2131558495));
    this.paymentGroup.setOnClickListener(this);
    this.phoneBillRadio = ((RadioButton)findViewById(2131558496));
    this.phoneBillRadio.setOnClickListener(this);
    this.phoneBillRadio.setText(2131100034);
    this.paypalRadio = ((RadioButton)findViewById(2131558497));
    this.paypalRadio.setOnClickListener(this);
    this.shenzhoufuRadio = ((RadioButton)findViewById(2131558498));
    this.shenzhoufuRadio.setOnClickListener(this);
    this.creditCardRadio = ((RadioButton)findViewById(2131558499));
    this.creditCardRadio.setOnClickListener(this);
    this.creditCardRadio.setText(2131100029);
    // After a previous purchase, the card radio shows the formatted card text from ReturnFormatCC
    // instead of the fixed label.
    if (SUtils.getLManager().PreviousPurchase())
      this.creditCardRadio.setText(GLOFTHelper.ReturnFormatCC());
    this.changePaymentRadio = ((RadioButton)findViewById(2131558500));
    this.changePaymentRadio.setOnClickListener(this);
    this.changePaymentRadio.setText(2131100028);
    this.addCardRadio = ((RadioButton)findViewById(2131558501));
    this.addCardRadio.setOnClickListener(this);
    this.addCardRadio.setText(2131100031);
    // Type 2 always builds the full list, even after the stored-method branch below has run.
    if (dialogType == 2)
      usePrevious = 0;
    // Number of payment methods offered
    int methodCount;
    // A stored type of -1 skips this branch. Stored codes differ from selectedPayment codes:
    // stored 0 is phone bill (0), stored 1 is PayPal (3) and stored 2 is credit card (1).
    if ((SUtils.getLManager().GetUserPaymentType() != -1) && (dialogType != 1))
    {
      Log.d("Solsatra", "CustomizeDialog.jpp: 186 : ***************Previous Purchase Realized by: " + SUtils.getLManager().GetUserPaymentType());
      switch (SUtils.getLManager().GetUserPaymentType())
      {
      case 0:
        // The plain phone-bill id also needs an accepted network connection. The other phone-type
        // ids need only a valid SIM.
        if (((GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillId)) && (IsValidConnection()) && (IsValidSIM()))
            || ((GLOFTHelper.getServerInfo().isBillingAvailable(this.httpBillId)) && (IsValidSIM()))
            || ((GLOFTHelper.getServerInfo().isBillingAvailable(this.smsBillId)) && (IsValidSIM()))
            || ((GLOFTHelper.getServerInfo().isBillingAvailable(this.carrierBillId)) && (IsValidSIM()))
            || ((GLOFTHelper.getServerInfo().isBillingAvailable(this.wapBillId)) && (IsValidSIM()))
            || ((GLOFTHelper.getServerInfo().isBillingAvailable(this.bokuBillId)) && (IsValidSIM())))
        {
          this.selectedPayment = 0;
          this.phoneBillRadio.setChecked(true);
          if ((GLOFTHelper.getServerInfo().getBillingType().equals(this.bokuBillId)) || (GLOFTHelper.getServerInfo().getBillingType().equals(this.wapBillId)))
          {
            Log.d("Solsatra", "CustomizeDialog.jpp: 203 : Boku or WAP Detected, deleting TnC Texts");
            this.termsView.setVisibility(8);
          }
          this.paypalRadio.setVisibility(8);
          this.shenzhoufuRadio.setVisibility(8);
          this.creditCardRadio.setVisibility(8);
          this.addCardRadio.setVisibility(8);
          Log.d("Solsatra", "CustomizeDialog.jpp: 212 : And AVAILABLE");
          methodCount = 1;
        }
        else
        {
          Log.d("Solsatra", "CustomizeDialog.jpp: 216 : And NOT AVAILABLE");
          methodCount = 0;
          // Clearing usePrevious sends control on to build the full list of methods.
          usePrevious = 0;
        }
        break;
      case 1:
        if (GLOFTHelper.getServerInfo().isBillingAvailable(this.paypalBillId))
        {
          this.selectedPayment = 3;
          Log.d("Solsatra", "CustomizeDialog.jpp: 225 : And AVAILABLE");
          this.paypalRadio.setChecked(true);
          this.phoneBillRadio.setVisibility(8);
          this.shenzhoufuRadio.setVisibility(8);
          this.creditCardRadio.setVisibility(8);
          this.addCardRadio.setVisibility(8);
          methodCount = 1;
        }
        else
        {
          Log.d("Solsatra", "CustomizeDialog.jpp: 236 : And NOT AVAILABLE");
          methodCount = 0;
          usePrevious = 0;
        }
        break;
      case 2:
        if (GLOFTHelper.getServerInfo().isBillingAvailable(this.ccBillId))
        {
          this.selectedPayment = 1;
          Log.d("Solsatra", "CustomizeDialog.jpp: 268 : And AVAILABLE");
          this.creditCardRadio.setChecked(true);
          this.termsView.setVisibility(0);
          this.phoneBillRadio.setVisibility(8);
          this.paypalRadio.setVisibility(8);
          this.shenzhoufuRadio.setVisibility(8);
          this.addCardRadio.setVisibility(8);
          methodCount = 1;
        }
        else
        {
          Log.d("Solsatra", "CustomizeDialog.jpp: 280 : And NOT AVAILABLE");
          methodCount = 0;
          usePrevious = 0;
        }
        break;
      default:
        // For an unknown stored type, usePrevious is left unchanged. With dialogType 0 the list
        // below is then skipped and the buy button ends up hidden.
        methodCount = 0;
        break;
      }
      // With a single billing detail for the item, "change method" stays only when credit card is
      // selected. For example, a stored PayPal choice hides it.
      if ((InAppBilling.items.getItem(GLOFTHelper.GetItemId()).getDetailCount() == 1) && (this.selectedPayment != 1))
        this.changePaymentRadio.setVisibility(8);
      // With several details, "change method" is still hidden when phone bill is chosen and no
      // PayPal, Shenzhoufu or card billing exists to switch to.
      if ((InAppBilling.items.getItem(GLOFTHelper.GetItemId()).getDetailCount() > 1) && (this.selectedPayment == 0) && (!GLOFTHelper.getServerInfo().isBillingAvailable(this.paypalBillId)) && (!GLOFTHelper.getServerInfo().isBillingAvailable(this.shenzhoufuBillId)) && (!GLOFTHelper.getServerInfo().isBillingAvailable(this.ccBillId)))
        this.changePaymentRadio.setVisibility(8);
      // The item is reselected for phone bill or an unconfigured server, then both price labels
      // are refreshed from GetItemPrice.
      if ((this.selectedPayment == 0) || (!GLOFTHelper.getServerInfo().isConfigured()))
        GLOFTHelper.getServerInfo().selectItem(GLOFTHelper.GetItemId());
      textView = (TextView)findViewById(2131558489);
      textView.setText(GLOFTHelper.GetItemPrice());
      textView = (TextView)findViewById(2131558492);
      textView.setText(GLOFTHelper.GetItemPrice());
    }
    else
    {
      methodCount = 0;
    }
    // Builds the full list. Each method the server offers is counted and checked, and each
    // unavailable one is hidden.
    if ((usePrevious == 0) || (dialogType == 1))
    {
      Log.d("Solsatra", "CustomizeDialog.jpp: 311 : ***************NONE Previous Purchase Register Stored");
      Log.d("Solsatra", "CustomizeDialog.jpp: 312 : Creating Billing Methods List");
      // Unlike the stored branch, phone billing here needs only a valid SIM, not the connection
      // check.
      if (((GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillId)) || (GLOFTHelper.getServerInfo().isBillingAvailable(this.wapBillId)) || (GLOFTHelper.getServerInfo().isBillingAvailable(this.carrierBillId)) || (GLOFTHelper.getServerInfo().isBillingAvailable(this.smsBillId)) || (GLOFTHelper.getServerInfo().isBillingAvailable(this.httpBillId)) || (GLOFTHelper.getServerInfo().isBillingAvailable(this.bokuBillId))) && (IsValidSIM()))
      {
        Log.d("Solsatra", "CustomizeDialog.jpp: 329 : Phone Bill is Available (BOKU/SMS/WAP/HTTP)");
        this.selectedPayment = 0;
        this.phoneBillRadio.setChecked(true);
        textView = (TextView)findViewById(2131558489);
        textView.setText(GLOFTHelper.GetItemPrice());
        textView = (TextView)findViewById(2131558492);
        textView.setText(GLOFTHelper.GetItemPrice());
        if ((GLOFTHelper.getServerInfo().getBillingType().equals(this.bokuBillId)) || (GLOFTHelper.getServerInfo().getBillingType().equals(this.wapBillId)))
        {
          Log.d("Solsatra", "CustomizeDialog.jpp: 339 : Boku or WAP Detected, deleting TnC Texts");
          this.termsView.setVisibility(8);
        }
        methodCount++;
      }
      else
      {
        Log.d("Solsatra", "CustomizeDialog.jpp: 324 : Phone Bill NOT Available (BOKU/SMS/WAP/HTTP)");
        this.phoneBillRadio.setVisibility(8);
      }
      // Each available method checked later overrides the selection, so the last one in the order
      // phone, PayPal, Shenzhoufu, card wins. Phone plus PayPal leaves selectedPayment at 3 until
      // the billingType override below.
      if (GLOFTHelper.getServerInfo().isBillingAvailable(this.paypalBillId))
      {
        Log.d("Solsatra", "CustomizeDialog.jpp: 353 : Paypal is Available");
        this.selectedPayment = 3;
        this.paypalRadio.setChecked(true);
        methodCount++;
      }
      else
      {
        Log.d("Solsatra", "CustomizeDialog.jpp: 348 : Paypal is NOT Available");
        this.paypalRadio.setVisibility(8);
      }
      if (GLOFTHelper.getServerInfo().isBillingAvailable(this.shenzhoufuBillId))
      {
        Log.d("Solsatra", "CustomizeDialog.jpp: 365 : Shenzhoufu is Available");
        this.selectedPayment = 5;
        this.shenzhoufuRadio.setChecked(true);
        Log.d("Solsatra", "CustomizeDialog.jpp: 368 : Shenzhoufu Detected, deleting TnC Texts");
        // Shenzhoufu hides the terms text. If card billing is also available, the card step makes
        // it visible again.
        this.termsView.setVisibility(8);
        methodCount++;
      }
      else
      {
        Log.d("Solsatra", "CustomizeDialog.jpp: 360 : Shenzhoufu is NOT Available");
        this.shenzhoufuRadio.setVisibility(8);
      }
      if (GLOFTHelper.getServerInfo().isBillingAvailable(this.ccBillId))
      {
        Log.d("Solsatra", "CustomizeDialog.jpp: 379 : CC Added is Available");
        this.selectedPayment = 1;
        this.creditCardRadio.setChecked(true);
        textView = (TextView)findViewById(2131558489);
        textView.setText(GLOFTHelper.GetItemPrice());
        textView = (TextView)findViewById(2131558492);
        textView.setText(GLOFTHelper.GetItemPrice());
        this.termsView.setVisibility(0);
        methodCount++;
      }
      else
      {
        Log.d("Solsatra", "CustomizeDialog.jpp: 374 : CC is NOT Available");
        this.creditCardRadio.setVisibility(8);
      }
      GLOFTHelper.getServerInfo().selectItem(GLOFTHelper.GetItemId());
      // The billing type read at the start overrides the default choice. "wap_other" maps to
      // credit card because it can replace ccBillId. An unmatched type keeps the earlier choice.
      if ((billingType != null) && (!billingType.equals("")))
      {
        Log.d("Solsatra", "CustomizeDialog.jpp: 392 : Setting selected billing type: " + billingType);
        if ((billingType.equals(this.phoneBillId)) || (billingType.equals(this.wapBillId)) || (billingType.equals(this.bokuBillId)) || (billingType.equals(this.httpBillId)) || (billingType.equals(this.smsBillId)) || (billingType.equals(this.carrierBillId)))
        {
          this.selectedPayment = 0;
          this.phoneBillRadio.setChecked(true);
        }
        else if ((billingType.equals(this.ccBillId)) || (billingType.equals("wap_other")))
        {
          this.selectedPayment = 1;
          this.creditCardRadio.setChecked(true);
        }
        else if (billingType.equals(this.paypalBillId))
        {
          this.selectedPayment = 3;
          this.paypalRadio.setChecked(true);
        }
        else if (billingType.equals(this.shenzhoufuBillId))
        {
          this.selectedPayment = 5;
          this.shenzhoufuRadio.setChecked(true);
        }
      }
      // Exactly one counted method leaves nothing to change to, so the radio is hidden; types 1
      // and 2 always hide it.
      if ((dialogType == 1) || (dialogType == 2) || (methodCount == 1))
        this.changePaymentRadio.setVisibility(8);
      // The add-card radio stays visible only when dialogType is neither 0 nor 2 and a previous
      // purchase exists.
      if ((dialogType == 0) || (dialogType == 2))
        this.addCardRadio.setVisibility(8);
      else if (!SUtils.getLManager().PreviousPurchase())
        this.addCardRadio.setVisibility(8);
    }
    // With no counted method, hiding the button keeps onClick from starting any purchase.
    if (methodCount <= 0)
    {
      Log.w("Solsatra", "CustomizeDialog.jpp: 446 : HIDING BUY NOW VERIFY THIS!!!");
      this.buyButton = ((Button)findViewById(2131558503));
      this.buyButton.setVisibility(8);
    }
  }

  // Wi-Fi is accepted only when the server setting is "0"; other connections always are
  private static boolean IsValidConnection()
  {
    NetworkInfo networkInfo = ((ConnectivityManager)SUtils.getContext().getSystemService("connectivity")).getActiveNetworkInfo();
    return ((networkInfo.getType() == 1) && (GLOFTHelper.getServerInfo().getWifiSetting().equals("0"))) || (networkInfo.getType() != 1);
  }

  // CDMA phones are accepted without checking for a ready SIM
  private static boolean IsValidSIM()
  {
    TelephonyManager telephonyManager = (TelephonyManager)SUtils.getContext().getSystemService("phone");
    if (telephonyManager.getPhoneType() == 2)
      return true;
    return telephonyManager.getSimState() == 5;
  }

  @Override
  public final void onClick(View view)
  {
    if (view == this.buyButton)
    {
      // The dialog is dismissed before any background work starts. Codes 3 and 5 reach default, so
      // a buy click does nothing here for PayPal or Shenzhoufu.
      switch (this.selectedPayment)
      {
      case 0:
        dismiss();
        // The phone-bill purchase runs on a new thread and is given this dialog.
        new Thread(new PhoneBillPurchase(this)).start();
        break;
      case 2:
        // Registers the new card first, then continues as a normal credit-card purchase.
        SUtils.getLManager().AddNewCreditCard();
        // continues with the credit card purchase
      case 1:
        dismiss();
        new Thread(new ServerCheckTask(this)).start();
        break;
      case 4:
        dismiss();
        // "Change method" posts ShowDialogTask to the activity's UI thread instead of starting a
        // thread.
        GLLiveActivity.getActivityContext().runOnUiThread(new ShowDialogTask(this));
        break;
      default:
        break;
      }
    }
    // These are separate ifs, not else-ifs; a view matches at most one radio, but the label reset
    // below runs for every click.
    if (view == this.phoneBillRadio)
    {
      Log.d("Solsatra", "CustomizeDialog.jpp: 628 : *********PHONE_BILL SELECTED");
      this.selectedPayment = 0;
      // The terms stay visible for the phone, HTTP, SMS or carrier ids. They are hidden for WAP or
      // Boku only when no earlier id in this chain is available.
      if (GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillId))
      {
        this.termsView.setVisibility(0);
      }
      else if ((GLOFTHelper.getServerInfo().isBillingAvailable(this.httpBillId)) || (GLOFTHelper.getServerInfo().isBillingAvailable(this.smsBillId)) || (GLOFTHelper.getServerInfo().isBillingAvailable(this.carrierBillId)))
      {
        this.termsView.setVisibility(0);
      }
      else if (GLOFTHelper.getServerInfo().isBillingAvailable(this.wapBillId))
      {
        this.termsView.setVisibility(8);
      }
      else if (GLOFTHelper.getServerInfo().isBillingAvailable(this.bokuBillId))
      {
        this.termsView.setVisibility(8);
      }
      TextView textView = (TextView)findViewById(2131558489);
      textView.setText(GLOFTHelper.GetItemPrice());
      textView = (TextView)findViewById(2131558492);
      textView.setText(GLOFTHelper.GetItemPrice());
    }
    if (view == this.creditCardRadio)
    {
      Log.d("Solsatra", "CustomizeDialog.jpp: 659 : *********CREDIT CARD SELECTED");
      this.selectedPayment = 1;
      GLOFTHelper.getServerInfo().isBillingAvailable(this.ccBillId);
      this.termsView.setVisibility(0);
      TextView textView = (TextView)findViewById(2131558489);
      textView.setText(GLOFTHelper.GetItemPrice());
      textView = (TextView)findViewById(2131558492);
      textView.setText(GLOFTHelper.GetItemPrice());
    }
    if (view == this.paypalRadio)
    {
      Log.d("Solsatra", "CustomizeDialog.jpp: 673 : *********PAYPAL SELECTED");
      this.selectedPayment = 3;
    }
    // "Change method" relabels the buy button. Any other click, including buy itself, restores the
    // normal label.
    if (view == this.changePaymentRadio)
    {
      Log.d("Solsatra", "CustomizeDialog.jpp: 685 : *********CHANGE PAYMENT METHOD SELECTED");
      this.selectedPayment = 4;
      this.buyButton = ((Button)findViewById(2131558503));
      this.buyButton.setText(2131100035);
    }
    else
    {
      this.buyButton = ((Button)findViewById(2131558503));
      this.buyButton.setText(2131100048);
    }
    if (view == this.addCardRadio)
    {
      Log.d("Solsatra", "CustomizeDialog.jpp: 698 : *********ADD NEW CREDIT CARD SELECTED");
      this.selectedPayment = 2;
    }
    if (view == this.confirmButton)
    {
      dismiss();
      Bundle bundle = new Bundle();
      // The item id goes into the bundle under two keys. The region and character id go in as
      // bytes, or null when unset.
      bundle.putInt(InAppBilling.getString(0, 34), 2);
      byte[] bytes = null;
      if (GLOFTHelper.GetItemId() != null)
        bytes = GLOFTHelper.GetItemId().getBytes();
      bundle.putByteArray(InAppBilling.getString(0, 38), bytes);
      bytes = null;
      if (GLOFTHelper.GetItemId() != null)
        bytes = GLOFTHelper.GetItemId().getBytes();
      bundle.putByteArray(InAppBilling.getString(0, 39), bytes);
      bytes = null;
      if (InAppBilling.mCharRegion != null)
        bytes = InAppBilling.mCharRegion.getBytes();
      bundle.putByteArray(InAppBilling.getString(0, 42), bytes);
      bytes = null;
      if (InAppBilling.mCharId != null)
        bytes = InAppBilling.mCharId.getBytes();
      bundle.putByteArray(InAppBilling.getString(0, 40), bytes);
      bundle.putInt(InAppBilling.getString(0, 36), 1);
      bundle.putInt(InAppBilling.getString(0, 35), 1);
      try
      {
        // The bundle goes to a static nativeSendDataV1(Bundle) found by reflection. Any failure is
        // only logged.
        Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", new Class[] { Bundle.class }).invoke(null, new Object[] { bundle });
      }
      catch (Exception exception)
      {
        Log.e("Solsatra", "CustomizeDialog.jpp: 723 : A: Error invoking reflex method " + exception.getMessage());
      }
    }
    if (view == this.termsView)
      GLOFTHelper.GetInstance().showPage(10, GLOFTHelper.GetItemId());
  }
}
