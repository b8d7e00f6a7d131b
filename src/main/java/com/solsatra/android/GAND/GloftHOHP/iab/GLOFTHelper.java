package com.solsatra.android.GAND.GloftHOHP.iab;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.R;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AServerInfo;

/**
 * Drives a purchase: holds the item being bought and its server profile, starts the flow of its
 * billing type, and shows the result dialogs, whose buttons report the result to the engine.
 */
public final class GLOFTHelper
{
    private static GLOFTHelper instance = null;

    /** The server profile, with the item being bought selected. */
    static AServerInfo billingProfile = new AServerInfo();
    static XPlayer xPlayer = null;
    static Context smsContext = null;

    private static String itemId = null;
    /** The item's content code at the billing server. */
    static String billingItemCode = null;
    private static String smsResult = "";
    private static String smsTid = null;
    private static String wapId = null;

    /** How long a pending premium SMS purchase waits between checks, the last one repeating. */
    static final long[] DELAY_BETWEEN_PENDING_RETRYS = {60000L, 120000L, 300000L, 600000L, 1800000L, 3600000L};
    static boolean pendingCheckRunning = false;

    ProgressDialog progressDialog = null;
    int selectedOption = 0;

    final String billingTypeSms = InAppBilling.getString(0, 53);
    final String billingTypeCc = InAppBilling.getString(0, 51);
    final String billingTypeHybrid = InAppBilling.getString(0, 54);
    final String billingTypeWap = InAppBilling.getString(0, 50);
    final String billingTypeWeb = InAppBilling.getString(0, 49);
    final String bokuBillingType = InAppBilling.getString(0, 96);
    final String bokuOptionLabel;

    GLOFTHelper(AServerInfo info)
    {
        billingProfile = info;
        bokuOptionLabel = SUtils.getContext().getString(2131100034);
        instance = this;
    }

    public static GLOFTHelper GetInstance()
    {
        if (instance == null)
            new GLOFTHelper(billingProfile);
        return instance;
    }

    static AServerInfo getServerInfo()
    {
        return billingProfile;
    }

    public static String GetItemId()
    {
        return itemId;
    }

    static String GetItemDescription()
    {
        return billingProfile.getItemAttribute(itemId, "name");
    }

    static String GetItemPrice()
    {
        return billingProfile.getItemAttribute(itemId, "price");
    }

    /**
     * The saved card account as the payment list shows it.
     */
    static String ReturnFormatCC()
    {
        return SUtils.getContext().getString(2131100029) + " " + SUtils.getLManager().getUserId();
    }

    static String getStringFormated(int resId, String token, String value)
    {
        return getStringFormated(SUtils.getContext().getString(resId), token, value);
    }

    static String getStringFormated(String text, String token, String value)
    {
        return text.replace(token, value == null ? "" : value);
    }

    static String getSMSResult()
    {
        return smsResult;
    }

    static void setSMSResult(String result)
    {
        smsResult = result == null ? "" : result;
    }

    static String getSMS_TID()
    {
        return smsTid;
    }

    static void setSMS_TID(String tid)
    {
        smsTid = tid;
    }

    static void setWAPID(String id)
    {
        wapId = id;
    }

    /**
     * Makes the item the one being bought: its profile values become those the requests send.
     */
    void selectItem(String id)
    {
        itemId = id;
        billingProfile.selectItem(id);
        billingItemCode = billingProfile.getContentId().length() > 0 ? billingProfile.getContentId() : id;
        if (xPlayer == null)
            xPlayer = new XPlayer(new Device(SUtils.getContext()));
        XPlayer.getDevice().getCurrentItem().setFrom(billingProfile);
    }

    /**
     * Starts buying an item: a single card or WAP offer goes straight to its screen, anything else
     * shows the payment choice.
     */
    void startTransaction(String id)
    {
        selectItem(id);
        SUtils.runOnUiThread(new PaymentDialogTask(this));
    }

    /**
     * Reports a result to the engine, as every result button does: 0 bought, 1 cancelled or
     * failed, 2 billing failed, 3 pending.
     */
    static void sendNativeResult(String id, int result)
    {
        Bundle b = new Bundle();
        b.putInt(InAppBilling.getString(0, 34), 2);
        b.putByteArray(InAppBilling.getString(0, 38), id != null ? id.getBytes() : null);
        b.putByteArray(InAppBilling.getString(0, 39), billingItemCode != null ? billingItemCode.getBytes() : null);
        b.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
        b.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
        b.putInt(InAppBilling.getString(0, 36), 1);
        b.putInt(InAppBilling.getString(0, 35), result);
        try
        {
            Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", Bundle.class).invoke(null, b);
        }
        catch (Exception e)
        {
            Log.e("Solsatra", "GLOFTHelper.jpp: 1500 : A: Error invoking reflex method " + e.getMessage());
        }
    }

    void showDialog(int type, String id)
    {
        SUtils.runOnUiThread(new ShowDialogTask(this, type, id));
    }

    /**
     * 15: the first UMP message is out, the second follows. 16: UMP purchase done. Other codes show
     * the dialog of that number.
     */
    void notifyPurchaseResult(int code, String id)
    {
        Log.d("Solsatra", "GLOFTHelper: purchase result " + code + " for " + id);
        if (code == 15)
        {
            SUtils.runOnUiThread(new ProgressDialogTask(this));
            new Thread(new SendUmpSmsTask(this, id)).start();
        }
        else
        {
            showDialog(code == 16 ? 4 : code, id);
        }
    }

    void processSmsTransaction(String id)
    {
        new Thread(new ProcessTransactionSmsTask(this, id)).start();
    }

    /** Premium SMS: token, message, then checks until paid, refused or left pending. */
    void startHybridBilling(String id)
    {
        new Thread(new PsmsTransactionTask(this, id)).start();
    }

    /** UMP: a transaction id over HTTP, two messages, then the billing result. */
    void processHttpTransaction(String id)
    {
        SUtils.runOnUiThread(new ShowProgressTask(this));
        new Thread(new SmsTransactionTask(this, id)).start();
    }

    static void ProcessTransactionBOKU(String id)
    {
        SUtils.getContext().startActivity(new Intent(SUtils.getContext(), BokuIABActivity.class));
    }

    /**
     * Opens the web billing page, or, once its page gave a WAP purchase id, has the server confirm
     * that purchase.
     */
    void startWapBilling()
    {
        if (!InAppBilling.IsInternetAvaliable())
        {
            SUtils.runOnUiThread(new Runnable() {
                public void run()
                {
                    new AlertDialog.Builder(SUtils.getContext()).setTitle(2131099967).setMessage(R.string.iab_no_connection)
                        .setPositiveButton(R.string.gliab_retry, new ReconnectClickListener(GLOFTHelper.this))
                        .setNegativeButton(android.R.string.cancel, new SendResultOnClickListener(GLOFTHelper.this))
                        .setOnCancelListener(new ReconnectCancelListener(GLOFTHelper.this)).show();
                }
            });
            return;
        }
        if (wapId == null)
        {
            startBillingActivity(2130903079);
            return;
        }
        final String id = wapId;
        wapId = null;
        new Thread(new Runnable() {
            public void run()
            {
                xPlayer.sendWapValidationRequest(id);
                while (!xPlayer.handleWAPValidationResponse())
                {
                    try {Thread.sleep(50);} catch (Exception e) {}
                }
                notifyPurchaseResult(XPlayer.getLastErrorCode() == 0 ? 16 : 5, itemId);
            }
        }).start();
    }

    /** The card screens, from the greeting (log in or new user). */
    void startCreditCardBilling()
    {
        startBillingActivity(2130903069);
    }

    private void startBillingActivity(int layoutId)
    {
        Intent intent = new Intent(SUtils.getContext(), InAppBillingActivity.class);
        intent.putExtra("layout", layoutId);
        SUtils.getContext().startActivity(intent);
    }

    /**
     * Registers the item's message keyword with the server before a phone bill.
     */
    void prepareTransaction()
    {
        xPlayer.sendRegisterMORequest(billingProfile.getMoKeyword());
        while (!xPlayer.handleSimpleResponse())
        {
            try {Thread.sleep(50);} catch (Exception e) {}
        }
    }

    /** The server confirms a premium SMS purchase the carrier reported paid. */
    void onSmsPurchaseSuccess()
    {
        new Thread(new ConfirmationTask(this)).start();
    }

    void checkPendingPurchase(String token)
    {
        if (!pendingCheckRunning)
            new Thread(new PsmsPendingPurchaseTask(this, token)).start();
    }

    private static AlertDialog.Builder builder(int title, DialogInterface.OnClickListener listener)
    {
        return new AlertDialog.Builder(SUtils.getContext()).setTitle(title).setPositiveButton(2131100044, listener);
    }

    /** A notice; retry and cancel add those buttons. */
    static Dialog access$400(GLOFTHelper helper, int title, int message, DialogInterface.OnClickListener listener, boolean retry, boolean cancel)
    {
        AlertDialog.Builder b = builder(title, listener).setMessage(message).setOnCancelListener(new HelperCancelListener(helper));
        if (retry)
            b.setNeutralButton(R.string.gliab_retry, new HelperRetryClickListener(helper));
        if (cancel)
            b.setNegativeButton(android.R.string.cancel, new HelperCancelClickListener(helper));
        return b.create();
    }

    /** A failure, offering to buy again. */
    static Dialog access$500(GLOFTHelper helper, int title, int message, DialogInterface.OnClickListener listener)
    {
        return builder(title, listener).setMessage(message).setNegativeButton(R.string.gliab_retry, new PurchaseRetryClickListener(helper))
            .setOnCancelListener(new BillingCancelListener(helper)).create();
    }

    /** A notice with a text of its own; close adds a button that ends the purchase. */
    static Dialog access$600(GLOFTHelper helper, int title, String message, DialogInterface.OnClickListener listener, boolean close)
    {
        AlertDialog.Builder b = builder(title, listener).setMessage(message).setOnCancelListener(new PaymentCancelListener(helper));
        if (close)
            b.setNegativeButton(android.R.string.cancel, new ResultOnClickListener(helper));
        return b.create();
    }

    /** A choice, offering another payment method. */
    static Dialog access$700(GLOFTHelper helper, int title, int message, DialogInterface.OnClickListener listener)
    {
        return builder(title, listener).setMessage(message).setNegativeButton(2131100028, new DialogRetryClickListener(helper))
            .setOnCancelListener(new HelperNoCodeCancelListener(helper)).create();
    }

    /** A purchase left pending, offering to check it again. */
    static Dialog access$800(GLOFTHelper helper, int title, int message, DialogInterface.OnClickListener listener, String id)
    {
        return builder(title, listener).setMessage(message).setNegativeButton(R.string.gliab_retry, new DispatchClickListener(helper))
            .setOnCancelListener(new HelperPurchaseCancelListener(helper, id)).create();
    }

    /** Information only. */
    static Dialog access$900(GLOFTHelper helper, int title, String message)
    {
        return builder(title, null).setMessage(message).setOnCancelListener(new HelperEmptyCancelListener(helper)).create();
    }

    /** The payment methods of the item, the saved card first. */
    static Dialog access$1000(GLOFTHelper helper)
    {
        Context c = SUtils.getContext();
        java.util.ArrayList<CharSequence> options = new java.util.ArrayList<CharSequence>();
        if (SUtils.getLManager().PreviousPurchase())
            options.add(ReturnFormatCC());
        if (billingProfile.isBillingAvailable(helper.billingTypeCc))
            options.add(c.getString(2131100029));
        if (billingProfile.isBillingAvailable(helper.bokuBillingType))
            options.add(helper.bokuOptionLabel);
        options.add(c.getString(2131100031));
        CharSequence[] items = options.toArray(new CharSequence[options.size()]);
        helper.selectedOption = 0;
        return new AlertDialog.Builder(c).setTitle(2131100026).setSingleChoiceItems(items, 0, new ItemSelectListener(helper))
            .setPositiveButton(2131100048, new PaymentConfirmListener(helper, items))
            .setOnCancelListener(new PurchaseCancelListener(helper)).create();
    }
}
