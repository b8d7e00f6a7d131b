/*
 * Builds a full-screen purchase dialog that lists the payment methods for the current item, then
 * starts the purchase when the buy button is pressed. The constructor asks GLOFTHelper's server
 * info which billing types are offered. It then either keeps only the method the user paid with
 * before or builds the full list, checking a radio button and setting selectedPaymentType for each
 * method it shows. A counter of shown methods decides whether the change-method option and the buy
 * button stay visible. onClick switches on selectedPaymentType to pick the runnable to start, and
 * radio clicks update that field along with the terms link and the price texts.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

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

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.Game;

public final class CustomizeDialog extends Dialog implements View.OnClickListener {
    /**
     * Billing-type identifiers fetched by index from InAppBilling. They are compared with the
     * server's offered billing types and with its reported billing type throughout the class.
     */
    final String phoneBillNetworkId = InAppBilling.getString(0, 49);
    final String phoneBillNoTermsId = InAppBilling.getString(0, 50);
    /**
     * Not final because the constructor replaces it with "wap_other" when the server offers that
     * type, so every later credit-card check uses whichever identifier was chosen there.
     */
    String creditCardBillingId = InAppBilling.getString(0, 51);
    final String phoneBillNoTermsAltId = InAppBilling.getString(0, 96);
    final String paypalBillingId = InAppBilling.getString(0, 97);
    final String shenzhoufuBillingId = InAppBilling.getString(0, 101);
    final String phoneBillTermsId = InAppBilling.getString(0, 52);
    final String phoneBillTermsAltId = InAppBilling.getString(0, 53);
    final String phoneBillTermsExtraId = InAppBilling.getString(0, 54);
    Button buyNowButton;
    Button closeButton;
    RadioButton changeMethodRadio;
    RadioButton shenzhoufuRadio;
    RadioButton paypalRadio;
    RadioButton creditCardRadio;
    RadioButton addCreditCardRadio;
    RadioButton phoneBillRadio;
    RadioGroup paymentRadioGroup;
    TextView termsTextView;
    /**
     * Current payment choice, as one of the payment* codes below. It starts at the phone-bill
     * code, the constructor overwrites it for each method it shows, and the buy-button branch of
     * onClick switches on it.
     */
    int selectedPaymentType = 0;
    /**
     * The default and full-list types share one layout, and the change-method type uses another.
     * Types 1 and 2 always rebuild the method list, while type 0 may keep only the previously used
     * method.
     */
    final int dialogTypeDefault = 0;
    final int dialogTypeChangeMethod = 1;
    final int dialogTypeFullList = 2;
    /**
     * Codes held in selectedPaymentType and matched by the buy-button switch in onClick.
     */
    final int paymentPhoneBill = 0;
    final int paymentCreditCard = 1;
    final int paymentAddCreditCard = 2;
    final int paymentPaypal = 3;
    final int paymentChangeMethod = 4;
    final int paymentShenzhoufu = 5;
    String pendingPaymentType;

    public CustomizeDialog(Context context, int dialogType) {
        super(context, 2131296301);
        requestWindowFeature(1);
        // This runs before anything reads creditCardBillingId, so every credit-card check below
        // tests "wap_other" when the server offers it.
        if (GLOFTHelper.getServerInfo().isBillingAvailable("wap_other")) {
            this.creditCardBillingId = "wap_other";
            Log.d("Solsatra", "CustomizeDialog.jpp: 82 : +++++++++++++++++++++++++++++++++ wap_other ACTIVATED ++++++++++++++++++++++++++++++++++++++++");
        } else {
            Log.d("Solsatra", "CustomizeDialog.jpp: 85 : /*/-*/-*/-*/*-/*-/*-/-*/*-/*-/*-/-*/*-/*-/ wap_other NOT ACTIVATED /*/*/*/*/*/*/-*/*-/*-/*-/*-/*-/*-/");
        }
        // str captures the billing type reported right after the item is selected. The
        // list-building branch uses it to check the matching radio button last, which overrides
        // the per-method defaults set before it.
        GLOFTHelper.getServerInfo().selectItem(GLOFTHelper.GetItemId());
        String str = GLOFTHelper.getServerInfo().getBillingType();
        // while true, the full billing method list is not built
        boolean keepPreviousPurchase = true;
        if (dialogType == 0 || dialogType == 2) {
            setContentView(2130903066);
            ((TextView) findViewById(2131558505)).setText(2131100026);
        } else if (dialogType == 1) {
            setContentView(2130903065);
            ((TextView) findViewById(2131558493)).setText(2131100028);
            // The change-method layout never keeps the previous purchase, so the full method list
            // is always built for it.
            keepPreviousPurchase = false;
        }
        // Width and height of -1 (MATCH_PARENT) make the dialog fill the window.
        ViewGroup.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = -1;
        attributes.width = -1;
        // getWindow().getAttributes() returns a WindowManager.LayoutParams, so casting it back to
        // that type is valid.
        getWindow().setAttributes((WindowManager.LayoutParams) attributes);
        this.buyNowButton = (Button) findViewById(2131558503);
        this.buyNowButton.setText(2131100048);
        this.buyNowButton.setOnClickListener(this);
        this.termsTextView = (TextView) findViewById(2131558504);
        this.termsTextView.setText(2131100037);
        this.termsTextView.setOnClickListener(this);
        ((TextView) findViewById(2131558486)).setText(2131100188);
        ((TextView) findViewById(2131558488)).setText(GLOFTHelper.GetItemDescription());
        ((TextView) findViewById(2131558489)).setText(GLOFTHelper.GetItemPrice());
        ((TextView) findViewById(2131558491)).setText(2131100033);
        ((TextView) findViewById(2131558492)).setText(GLOFTHelper.GetItemPrice());
        this.paymentRadioGroup = (RadioGroup) findViewById(2131558495);
        this.paymentRadioGroup.setOnClickListener(this);
        this.phoneBillRadio = (RadioButton) findViewById(2131558496);
        this.phoneBillRadio.setOnClickListener(this);
        this.phoneBillRadio.setText(2131100034);
        this.paypalRadio = (RadioButton) findViewById(2131558497);
        this.paypalRadio.setOnClickListener(this);
        this.shenzhoufuRadio = (RadioButton) findViewById(2131558498);
        this.shenzhoufuRadio.setOnClickListener(this);
        this.creditCardRadio = (RadioButton) findViewById(2131558499);
        this.creditCardRadio.setOnClickListener(this);
        this.creditCardRadio.setText(2131100029);
        // After a previous purchase, the credit-card option shows the stored card as formatted by
        // GLOFTHelper instead of the generic label.
        if (SUtils.getLManager().PreviousPurchase()) {
            this.creditCardRadio.setText(GLOFTHelper.ReturnFormatCC());
        }
        this.changeMethodRadio = (RadioButton) findViewById(2131558500);
        this.changeMethodRadio.setOnClickListener(this);
        this.changeMethodRadio.setText(2131100028);
        this.addCreditCardRadio = (RadioButton) findViewById(2131558501);
        this.addCreditCardRadio.setOnClickListener(this);
        this.addCreditCardRadio.setText(2131100031);
        // The full-list type also rebuilds the list, even when a previous payment type is stored.
        if (dialogType == 2) {
            keepPreviousPurchase = false;
        }
        // P counts the payment methods left visible. At the end, zero hides the buy button, and in
        // the list branch exactly one hides the change-method option.
        int P = 0;

        // Tries to preselect the stored payment type, except in the change-method dialog. Stored
        // codes differ from selectedPaymentType codes: stored 1 becomes the paypal code 3, and
        // stored 2 becomes the credit-card code 1.
        if (SUtils.getLManager().GetUserPaymentType() != -1 && dialogType != 1) {
            Log.d("Solsatra", "CustomizeDialog.jpp: 186 : ***************Previous Purchase Realized by: " + SUtils.getLManager().GetUserPaymentType());
            switch (SUtils.getLManager().GetUserPaymentType()) {
                case 0:
                    // Phone bill is kept at once when the network id is offered, IsValidConnection
                    // passes and the SIM is valid. Otherwise any of the other five phone-bill ids
                    // combined with a valid SIM is enough.
                    if (!GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillNetworkId) || !IsValidConnection() || !IsValidSIM()) {
                        if ((GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillTermsId) && IsValidSIM()) || ((GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillTermsAltId) && IsValidSIM()) || ((GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillTermsExtraId) && IsValidSIM()) || ((GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillNoTermsId) && IsValidSIM()) || (GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillNoTermsAltId) && IsValidSIM()))))) {
                            this.selectedPaymentType = 0;
                            this.phoneBillRadio.setChecked(true);
                            // The two no-terms billing types hide the terms link.
                            if (GLOFTHelper.getServerInfo().getBillingType().equals(this.phoneBillNoTermsAltId) || GLOFTHelper.getServerInfo().getBillingType().equals(this.phoneBillNoTermsId)) {
                                Log.d("Solsatra", "CustomizeDialog.jpp: 203 : Boku or WAP Detected, deleting TnC Texts");
                                this.termsTextView.setVisibility(8);
                            }
                            // Only the kept method stays visible, so P becomes 1.
                            this.paypalRadio.setVisibility(8);
                            this.shenzhoufuRadio.setVisibility(8);
                            this.creditCardRadio.setVisibility(8);
                            this.addCreditCardRadio.setVisibility(8);
                            Log.d("Solsatra", "CustomizeDialog.jpp: 212 : And AVAILABLE");
                            P = 0 + 1;
                            break;
                        } else {
                            Log.d("Solsatra", "CustomizeDialog.jpp: 216 : And NOT AVAILABLE");
                            // Falls back to the full list: with keepPreviousPurchase false, the
                            // later branch runs with P still at 0.
                            P = 0;
                            keepPreviousPurchase = false;
                        }
                    } else {
                        this.selectedPaymentType = 0;
                        this.phoneBillRadio.setChecked(true);
                        if (GLOFTHelper.getServerInfo().getBillingType().equals(this.phoneBillNoTermsAltId) || GLOFTHelper.getServerInfo().getBillingType().equals(this.phoneBillNoTermsId)) {
                            Log.d("Solsatra", "CustomizeDialog.jpp: 203 : Boku or WAP Detected, deleting TnC Texts");
                            this.termsTextView.setVisibility(8);
                        }
                        this.paypalRadio.setVisibility(8);
                        this.shenzhoufuRadio.setVisibility(8);
                        this.creditCardRadio.setVisibility(8);
                        this.addCreditCardRadio.setVisibility(8);
                        Log.d("Solsatra", "CustomizeDialog.jpp: 212 : And AVAILABLE");
                        P = 0 + 1;
                        break;
                    }
                    break;
                case 1:
                    // Stored code 1 is checked against paypalBillingId and selects payment code 3.
                    if (!GLOFTHelper.getServerInfo().isBillingAvailable(this.paypalBillingId)) {
                        Log.d("Solsatra", "CustomizeDialog.jpp: 236 : And NOT AVAILABLE");
                        P = 0;
                        keepPreviousPurchase = false;
                        break;
                    } else {
                        this.selectedPaymentType = 3;
                        Log.d("Solsatra", "CustomizeDialog.jpp: 225 : And AVAILABLE");
                        this.paypalRadio.setChecked(true);
                        this.phoneBillRadio.setVisibility(8);
                        this.shenzhoufuRadio.setVisibility(8);
                        this.creditCardRadio.setVisibility(8);
                        this.addCreditCardRadio.setVisibility(8);
                        P = 0 + 1;
                        break;
                    }
                case 2:
                    // Stored code 2 is checked against creditCardBillingId, which may already be
                    // "wap_other". This path also forces the terms link visible.
                    if (!GLOFTHelper.getServerInfo().isBillingAvailable(this.creditCardBillingId)) {
                        Log.d("Solsatra", "CustomizeDialog.jpp: 280 : And NOT AVAILABLE");
                        P = 0;
                        keepPreviousPurchase = false;
                        break;
                    } else {
                        this.selectedPaymentType = 1;
                        Log.d("Solsatra", "CustomizeDialog.jpp: 268 : And AVAILABLE");
                        this.creditCardRadio.setChecked(true);
                        this.termsTextView.setVisibility(0);
                        this.phoneBillRadio.setVisibility(8);
                        this.paypalRadio.setVisibility(8);
                        this.shenzhoufuRadio.setVisibility(8);
                        this.addCreditCardRadio.setVisibility(8);
                        P = 0 + 1;
                        break;
                    }
            }
            // When the item has a single entry, the change-method option is hidden unless credit
            // card was kept.
            if (InAppBilling.productStore.getItem(GLOFTHelper.GetItemId()).getEntryCount() == 1 && this.selectedPaymentType != 1) {
                this.changeMethodRadio.setVisibility(8);
            }
            // When the item has several entries, change-method is still hidden if phone bill was
            // kept and none of the paypal, shenzhoufu or credit-card ids is offered.
            if (InAppBilling.productStore.getItem(GLOFTHelper.GetItemId()).getEntryCount() > 1 && this.selectedPaymentType == 0 && !GLOFTHelper.getServerInfo().isBillingAvailable(this.paypalBillingId) && !GLOFTHelper.getServerInfo().isBillingAvailable(this.shenzhoufuBillingId) && !GLOFTHelper.getServerInfo().isBillingAvailable(this.creditCardBillingId)) {
                this.changeMethodRadio.setVisibility(8);
            }
            // Reselects the item when phone bill was kept or the server info is not configured;
            // both price texts are then rewritten from GetItemPrice.
            if (this.selectedPaymentType == 0 || !GLOFTHelper.getServerInfo().isConfigured()) {
                GLOFTHelper.getServerInfo().selectItem(GLOFTHelper.GetItemId());
            }
            ((TextView) findViewById(2131558489)).setText(GLOFTHelper.GetItemPrice());
            ((TextView) findViewById(2131558492)).setText(GLOFTHelper.GetItemPrice());
        }
        // Builds the full list when no previous method was kept, or for the change-method dialog.
        // Methods are checked in the order phone bill, paypal, shenzhoufu, credit card, and each
        // offered one overwrites the selection. For example, if phone bill and credit card are
        // both offered, P becomes 2 and selectedPaymentType becomes 1.
        if (!keepPreviousPurchase || dialogType == 1) {
            Log.d("Solsatra", "CustomizeDialog.jpp: 311 : ***************NONE Previous Purchase Register Stored");
            Log.d("Solsatra", "CustomizeDialog.jpp: 312 : Creating Billing Methods List");
            // Phone bill is hidden when none of the six phone-bill ids is offered, or when the SIM
            // check fails. Unlike the stored-type path, the connection check is not used here.
            if (!GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillNetworkId) && !GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillNoTermsId) && !GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillTermsExtraId) && !GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillTermsAltId) && !GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillTermsId) && !GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillNoTermsAltId) || !IsValidSIM()) {
                Log.d("Solsatra", "CustomizeDialog.jpp: 324 : Phone Bill NOT Available (BOKU/SMS/WAP/HTTP)");
                this.phoneBillRadio.setVisibility(8);
            } else {
                Log.d("Solsatra", "CustomizeDialog.jpp: 329 : Phone Bill is Available (BOKU/SMS/WAP/HTTP)");
                this.selectedPaymentType = 0;
                this.phoneBillRadio.setChecked(true);
                ((TextView) findViewById(2131558489)).setText(GLOFTHelper.GetItemPrice());
                ((TextView) findViewById(2131558492)).setText(GLOFTHelper.GetItemPrice());
                if (GLOFTHelper.getServerInfo().getBillingType().equals(this.phoneBillNoTermsAltId) || GLOFTHelper.getServerInfo().getBillingType().equals(this.phoneBillNoTermsId)) {
                    Log.d("Solsatra", "CustomizeDialog.jpp: 339 : Boku or WAP Detected, deleting TnC Texts");
                    this.termsTextView.setVisibility(8);
                }
                P++;
            }
            if (!GLOFTHelper.getServerInfo().isBillingAvailable(this.paypalBillingId)) {
                Log.d("Solsatra", "CustomizeDialog.jpp: 348 : Paypal is NOT Available");
                this.paypalRadio.setVisibility(8);
            } else {
                Log.d("Solsatra", "CustomizeDialog.jpp: 353 : Paypal is Available");
                this.selectedPaymentType = 3;
                this.paypalRadio.setChecked(true);
                P++;
            }
            if (!GLOFTHelper.getServerInfo().isBillingAvailable(this.shenzhoufuBillingId)) {
                Log.d("Solsatra", "CustomizeDialog.jpp: 360 : Shenzhoufu is NOT Available");
                this.shenzhoufuRadio.setVisibility(8);
            } else {
                Log.d("Solsatra", "CustomizeDialog.jpp: 365 : Shenzhoufu is Available");
                // Shenzhoufu hides the terms link; if credit card is also offered, the next block
                // makes it visible again.
                this.selectedPaymentType = 5;
                this.shenzhoufuRadio.setChecked(true);
                Log.d("Solsatra", "CustomizeDialog.jpp: 368 : Shenzhoufu Detected, deleting TnC Texts");
                this.termsTextView.setVisibility(8);
                P++;
            }
            if (!GLOFTHelper.getServerInfo().isBillingAvailable(this.creditCardBillingId)) {
                Log.d("Solsatra", "CustomizeDialog.jpp: 374 : CC is NOT Available");
                this.creditCardRadio.setVisibility(8);
            } else {
                Log.d("Solsatra", "CustomizeDialog.jpp: 379 : CC Added is Available");
                this.selectedPaymentType = 1;
                this.creditCardRadio.setChecked(true);
                ((TextView) findViewById(2131558489)).setText(GLOFTHelper.GetItemPrice());
                ((TextView) findViewById(2131558492)).setText(GLOFTHelper.GetItemPrice());
                this.termsTextView.setVisibility(0);
                P++;
            }
            GLOFTHelper.getServerInfo().selectItem(GLOFTHelper.GetItemId());
            // A null or empty str keeps the default from the availability checks. Otherwise the
            // reported type picks the radio button: for example, str equal to paypalBillingId sets
            // code 3 even though credit card was checked last.
            if (!(str == null || str.equals(""))) {
                Log.d("Solsatra", "CustomizeDialog.jpp: 392 : Setting selected billing type: " + str);
                if (str.equals(this.phoneBillNetworkId) || str.equals(this.phoneBillNoTermsId) || str.equals(this.phoneBillNoTermsAltId) || str.equals(this.phoneBillTermsId) || str.equals(this.phoneBillTermsAltId) || str.equals(this.phoneBillTermsExtraId)) {
                    this.selectedPaymentType = 0;
                    this.phoneBillRadio.setChecked(true);
                } else if (str.equals(this.creditCardBillingId) || str.equals("wap_other")) {
                    this.selectedPaymentType = 1;
                    this.creditCardRadio.setChecked(true);
                } else if (str.equals(this.paypalBillingId)) {
                    this.selectedPaymentType = 3;
                    this.paypalRadio.setChecked(true);
                } else if (str.equals(this.shenzhoufuBillingId)) {
                    this.selectedPaymentType = 5;
                    this.shenzhoufuRadio.setChecked(true);
                }
            }
            // Change-method is hidden in the change-method and full-list dialogs, and whenever
            // exactly one method is shown.
            if (dialogType == 1 || dialogType == 2 || P == 1) {
                this.changeMethodRadio.setVisibility(8);
            }
            // Add-credit-card remains only in the change-method dialog, and only after a previous
            // purchase.
            if (dialogType == 0 || dialogType == 2 || !SUtils.getLManager().PreviousPurchase()) {
                this.addCreditCardRadio.setVisibility(8);
            }
        }
        // When no method is visible, the buy button is hidden; the lookup uses the same view id
        // that buyNowButton was bound to.
        if (P <= 0) {
            Log.w("Solsatra", "CustomizeDialog.jpp: 446 : HIDING BUY NOW VERIFY THIS!!!");
            this.buyNowButton = (Button) findViewById(2131558503);
            this.buyNowButton.setVisibility(8);
        }
    }

    /**
     * True for any network type other than Wi-Fi (type 1). For Wi-Fi it is true only when the
     * server's wifi setting is "0".
     */
    private static boolean IsValidConnection() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) SUtils.getContext().getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo.getType() == 1 && GLOFTHelper.getServerInfo().getWifiSetting().equals("0") || activeNetworkInfo.getType() != 1;
    }

    /**
     * True for CDMA phones (phone type 2) regardless of SIM state; otherwise the SIM state must be
     * ready (5).
     */
    private static boolean IsValidSIM() {
        TelephonyManager telephonyManager = (TelephonyManager) SUtils.getContext().getSystemService("phone");
        return telephonyManager.getPhoneType() == 2 || telephonyManager.getSimState() == 5;
    }

    @Override
    public final void onClick(View view) {
        if (view == this.buyNowButton) {
            switch (this.selectedPaymentType) {
                case 0:
                    // The phone-bill purchase runs on a new thread after the dialog is dismissed,
                    // and the runnable receives this dialog.
                    dismiss();
                    new Thread(new PurchaseDispatchRunnable(this)).start();
                    break;
                case 1:
                    dismiss();
                    new Thread(new ServerWapCheckTask(this)).start();
                    break;
                case 2:
                    // adding a card is followed by the same purchase thread as the credit card case
                    SUtils.getLManager().AddNewCreditCard();
                    dismiss();
                    new Thread(new ServerWapCheckTask(this)).start();
                    break;
                case 4:
                    dismiss();
                    // Change method is posted to the game activity's UI thread rather than started
                    // on a new thread.
                    Game.getActivityContext().runOnUiThread(new CustomizeDialogTask2(this));
                    break;
            }
        }
        if (view == this.phoneBillRadio) {
            Log.d("Solsatra", "CustomizeDialog.jpp: 628 : *********PHONE_BILL SELECTED");
            this.selectedPaymentType = 0;
            // The checks run in order, so the first offered id decides: the network id and the
            // three terms ids show the terms link, and the two no-terms ids hide it.
            if (GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillNetworkId)) {
                this.termsTextView.setVisibility(0);
            } else if (GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillTermsId) || GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillTermsAltId) || GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillTermsExtraId)) {
                this.termsTextView.setVisibility(0);
            } else if (GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillNoTermsId)) {
                this.termsTextView.setVisibility(8);
            } else if (GLOFTHelper.getServerInfo().isBillingAvailable(this.phoneBillNoTermsAltId)) {
                this.termsTextView.setVisibility(8);
            }
            ((TextView) findViewById(2131558489)).setText(GLOFTHelper.GetItemPrice());
            ((TextView) findViewById(2131558492)).setText(GLOFTHelper.GetItemPrice());
        }
        if (view == this.creditCardRadio) {
            Log.d("Solsatra", "CustomizeDialog.jpp: 659 : *********CREDIT CARD SELECTED");
            this.selectedPaymentType = 1;
            GLOFTHelper.getServerInfo().isBillingAvailable(this.creditCardBillingId);
            this.termsTextView.setVisibility(0);
            ((TextView) findViewById(2131558489)).setText(GLOFTHelper.GetItemPrice());
            ((TextView) findViewById(2131558492)).setText(GLOFTHelper.GetItemPrice());
        }
        if (view == this.paypalRadio) {
            Log.d("Solsatra", "CustomizeDialog.jpp: 673 : *********PAYPAL SELECTED");
            this.selectedPaymentType = 3;
        }
        // Every click other than change-method restores the buy label. Picking another radio after
        // change-method therefore resets the button text.
        if (view == this.changeMethodRadio) {
            Log.d("Solsatra", "CustomizeDialog.jpp: 685 : *********CHANGE PAYMENT METHOD SELECTED");
            this.selectedPaymentType = 4;
            this.buyNowButton = (Button) findViewById(2131558503);
            this.buyNowButton.setText(2131100035);
        } else {
            this.buyNowButton = (Button) findViewById(2131558503);
            this.buyNowButton.setText(2131100048);
        }
        // This check comes after the label reset, so the add-credit-card choice keeps the buy
        // label.
        if (view == this.addCreditCardRadio) {
            Log.d("Solsatra", "CustomizeDialog.jpp: 698 : *********ADD NEW CREDIT CARD SELECTED");
            this.selectedPaymentType = 2;
        }
        // Builds a bundle holding the item id, region and char id as bytes, with a null array for
        // any null value. It passes the bundle by reflection to a static nativeSendDataV1(Bundle)
        // method on a class named by InAppBilling, and any exception is only logged.
        if (view == this.closeButton) {
            dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt(InAppBilling.getString(0, 34), 2);
            bundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
            bundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
            bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
            bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
            bundle.putInt(InAppBilling.getString(0, 36), 1);
            bundle.putInt(InAppBilling.getString(0, 35), 1);
            try {
                Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", new Class[]{Bundle.class}).invoke(null, new Object[]{bundle});
            } catch (Exception e) {
                Log.e("Solsatra", "CustomizeDialog.jpp: 723 : A: Error invoking reflex method " + e.getMessage());
            }
        }
        if (view == this.termsTextView) {
            // Opens GLOFTHelper dialog 10 for the current item.
            GLOFTHelper.GetInstance().showDialog(10, GLOFTHelper.GetItemId());
        }
    }
}
