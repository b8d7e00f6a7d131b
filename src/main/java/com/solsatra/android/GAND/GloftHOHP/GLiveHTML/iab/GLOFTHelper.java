/*
 * Keeps one shared helper, plus static fields for the item being bought, its content id and the
 * SMS and WAP results, so the worker tasks, dialogs and billing screens all read the same
 * purchase. A purchase starts in ProcessTransaction or ProcessTransactionBOKU, and every path
 * calls setItem first, so the server info, InAppBilling and the device's current item all point at
 * one item. The start methods then pass the work to a task on a new thread, to the UI thread, or
 * to a billing activity. Results come back through notifyResult, which turns a code into a dialog
 * from the private builders; other classes reach those builders through the static bridge methods
 * at the end. The static context must be set before any billing screen or Boku purchase is opened,
 * and InAppBilling.init sets it.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLLiveActivity;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AServerInfo;
import com.solsatra.android.GAND.GloftHOHP.R;

/**
 * Drives a purchase of the portal: the item being bought, the payment choice, the purchase flow
 * of each billing type, and the result dialogs.
 */
public final class GLOFTHelper
{
	/**
	 * The constructor fills this, not GetInstance, so every new helper replaces it and the most
	 * recently built one becomes the helper that all static methods use.
	 */
	private static GLOFTHelper instance = null;
	private static String itemId = null;
	/**
	 * Starts empty, and setSMSResult turns null into an empty string, so getSMSResult never
	 * returns null.
	 */
	private static String smsResult = "";
	private static String smsTid = null;
	private static String wapId = null;

	/** The item's content id, sent with the requests and the results. */
	static String contentId = null;
	static XPlayer xPlayer = null;
	static Context context = null;
	/**
	 * While this is true, handlePendingToken returns at once and starts no second check.
	 */
	static boolean pendingInProgress = false;
	/** Waits between the checks of a pending purchase: 5, 10, 15, 30, 60 minutes, then hourly. */
	static final long[] pendingRetryDelays = { 300000L, 600000L, 900000L, 1800000L, 3600000L, 3600000L };

	/**
	 * InAppBilling.loadProfile replaces the whole object when a profile arrives, so dialogs built
	 * afterwards read the new profile.
	 */
	AServerInfo serverInfo;
	ProgressDialog progressDialog = null;
	/**
	 * Index of the line chosen in the payment choice; showPaymentChoice resets it to 0 each time
	 * it builds the dialog.
	 */
	int selectedIndex = 0;
	/**
	 * Billing type names are read from the string table once, when the helper is built;
	 * showPaymentChoice tests the card and Boku ones against serverInfo.
	 */
	final String smsBillingType = InAppBilling.getString(0, 53);
	final String wapBillingType = InAppBilling.getString(0, 50);
	final String ccBillingType = InAppBilling.getString(0, 51);
	final String carrierBillingType = InAppBilling.getString(0, 54);
	final String webBillingType = InAppBilling.getString(0, 52);
	final String bokuBillingType = InAppBilling.getString(0, 96);
	/** The Boku line of the payment choice. */
	String paymentOption;

	/**
	 * Registers itself as the shared instance, so building a second helper silently replaces the
	 * first.
	 */
	GLOFTHelper(AServerInfo info)
	{
		serverInfo = info;
		instance = this;
	}

	/**
	 * Builds a helper with an empty AServerInfo on first use. The constructor stores it as a side
	 * effect, which is why the return reads the field and not the new expression.
	 */
	public static GLOFTHelper GetInstance()
	{
		if (instance == null)
			new GLOFTHelper(new AServerInfo());
		return instance;
	}

	public static AServerInfo getServerInfo()
	{
		return GetInstance().serverInfo;
	}

	public static String GetItemId()
	{
		return itemId;
	}

	/**
	 * Entry of a purchase: makes the item the current one and offers the payment choice.
	 */
	public static void ProcessTransaction(String item)
	{
		Log.d("Solsatra", "GLOFTHelper.jpp: ProcessTransaction " + item);
		// setItem runs on the caller's thread, so the item is already current before
		// ItemRequestTask starts; instance cannot be null here because GetInstance has just run.
		GetInstance().setItem(item);
		new Thread(new ItemRequestTask(instance)).start();
	}

	/**
	 * Keeps one item in step everywhere. serverInfo.selectItem must run before setFrom, because
	 * the device's current item copies its values from serverInfo.
	 */
	void setItem(String item)
	{
		itemId = item;
		contentId = item;
		InAppBilling.mItemId = item;
		InAppBilling.mItemInfo = item;
		serverInfo.selectItem(item);
		XPlayer.getDevice().getCurrentItem().setFrom(serverInfo);
	}

	static String GetItemDescription()
	{
		return getServerInfo().getItemAttribute(itemId, "description");
	}

	static String GetItemPrice()
	{
		AServerInfo info = getServerInfo();
		// An empty price format returns the raw price. Otherwise both tokens are replaced: format
		// "<currency> <price>", currency "EUR" and price "0.99" give "EUR 0.99", and a null
		// currency gives " 0.99".
		String format = info.getPriceFormat();
		if (format.length() == 0)
			return info.getPrice();
		return getStringFormated(getStringFormated(format, "<currency>", info.getItemAttribute(itemId, "currency")), "<price>", info.getPrice());
	}

	/**
	 * @return the text of the saved card, else the card label
	 */
	static String ReturnFormatCC()
	{
		String card = getServerInfo().getBillingDescription();
		return card.length() > 0 ? card : SUtils.getContext().getString(2131100029);
	}

	static String getStringFormated(int resId, String token, String value)
	{
		return getStringFormated(SUtils.getContext().getString(resId), token, value);
	}

	static String getStringFormated(String text, String token, String value)
	{
		// String.replace changes every occurrence of the token, not just the first; a null value
		// removes the token.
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

	public static String getWAPID()
	{
		return wapId;
	}

	static void setWAPID(String id)
	{
		wapId = id;
	}

	static void ProcessTransactionBOKU(String item)
	{
		Log.d("Solsatra", "GLOFTHelper.jpp: ProcessTransactionBOKU " + item);
		GetInstance().setItem(item);
		// Unlike ProcessTransaction, no payment choice is shown; BokuIABActivity starts at once
		// from the static context.
		context.startActivity(new Intent(context, BokuIABActivity.class));
	}

	/** Shows the payment choice for the item. */
	void requestItem(String item)
	{
		setItem(item);
		// Dialogs must be built on the UI thread, so the payment choice is posted there and
		// requestItem can be called from any thread.
		GLLiveActivity.getActivityContext().runOnUiThread(new ShowPaymentDialogTask(this));
	}

	/** Phone bill by premium SMS, checked with the server. */
	void startSmsBilling(String item)
	{
		setItem(item);
		new Thread(new PsmsTransactionTask(this, item)).start();
	}

	/** Phone bill by SMS, the server's token in the message. */
	void startPhoneBilling(String item)
	{
		setItem(item);
		new Thread(new ProcessTransactionSmsTask(this, item)).start();
	}

	/** Phone bill through the carrier: a transaction id, then two SMS (UMP). */
	void startCarrierBilling(String item)
	{
		setItem(item);
		// The progress dialog is posted before the transaction id task starts, so it is showing
		// while the id is fetched.
		GLLiveActivity.getActivityContext().runOnUiThread(new ShowProgressTask(this));
		new Thread(new TransactionIdTask(this, item)).start();
	}

	void startCcBilling(String item)
	{
		setItem(item);
		openBillingScreen(InAppBillingActivity.CARD_BILLING);
	}

	/** Billing on the server's web page (WAP, web, "wap_other"). */
	void startWapBilling()
	{
		// The only start method that calls no setItem; it bills whatever item is current.
		openBillingScreen(InAppBillingActivity.WEB_BILLING);
	}

	private void openBillingScreen(int billing)
	{
		// The activity reads billingInfo in onCreate, so it is set before the start; it holds the
		// same object as serverInfo.
		InAppBillingActivity.billingInfo = serverInfo;
		context.startActivity(new Intent(context, InAppBillingActivity.class).putExtra(InAppBillingActivity.EXTRA_BILLING, billing));
	}

	void confirmSMSResult()
	{
		new Thread(new ConfirmationTask(this)).start();
	}

	/**
	 * Goes on checking a pending PSMS purchase, unless a check already runs.
	 */
	void handlePendingToken(String token)
	{
		if (pendingInProgress)
			return;
		// Marks a PSMS purchase as pending in memory before the check thread starts.
		InAppBilling.mPendingStatus = 3;
		new Thread(new PsmsPurchaseTask(this, token)).start();
	}

	/**
	 * @param code 15 first UMP SMS sent, 16 UMP purchase done, else the result dialog to show
	 */
	void notifyResult(int code, String item)
	{
		Log.d("Solsatra", "GLOFTHelper.jpp: notifyResult " + code + " for " + item);
		// Code 15 keeps the flow going: a progress dialog, then SendUmpSmsTask on its own thread.
		// Code 16 shows page 6, and any other code becomes the page type unchanged; for example, 8
		// shows page 8.
		if (code == 15)
		{
			GLLiveActivity.getActivityContext().runOnUiThread(new ShowProgressDialogTask(this));
			new Thread(new SendUmpSmsTask(this, item)).start();
		}
		else
		{
			showPage(code == 16 ? 6 : code, item);
		}
	}

	void showPage(int type, String item)
	{
		// DialogRunnable picks the dialog for the type, and it is posted because dialogs must be
		// shown on the UI thread.
		GLLiveActivity.getActivityContext().runOnUiThread(new DialogRunnable(this, type, item));
	}

	void retryPurchase(String item)
	{
		// Only itemId is set, not the other fields of setItem. The retry button's listener then
		// runs directly, as if its positive button had been pressed, with null in place of a
		// dialog.
		itemId = item;
		new RetryClickListener(this).onClick(null, DialogInterface.BUTTON_POSITIVE);
	}

	void dismissPurchase(String item)
	{
		Log.d("Solsatra", "GLOFTHelper.jpp: dismissPurchase " + item);
		// Records the last item as failed (8), then forgets the pending token, ids and start time;
		// mItemId is kept.
		InAppBilling.saveLastItem(8);
		InAppBilling.clear();
	}

	private AlertDialog.Builder builder(int title, String message)
	{
		return new AlertDialog.Builder(SUtils.getContext()).setTitle(title).setMessage(message);
	}

	/** Notice with OK, and optionally a retry of the same billing and a change of method. */
	private Dialog showNotice(int title, int message, DialogInterface.OnClickListener ok, boolean retry, boolean changeMethod)
	{
		// Cancelling with the back key goes to CancelBillingListener, not to any button's
		// listener.
		AlertDialog.Builder b = builder(title, SUtils.getContext().getString(message)).setPositiveButton(android.R.string.ok, ok);
		if (retry)
			b.setNeutralButton(R.string.gliab_retry, new RetryClickListener(this));
		if (changeMethod)
			b.setNegativeButton(2131100028, new PaymentRetryClickListener(this));
		b.setOnCancelListener(new CancelBillingListener(this));
		return b.create();
	}

	/** Failure: OK, or try again with the same billing type. */
	private Dialog showFailure(int title, int message, DialogInterface.OnClickListener ok)
	{
		// Unlike showNotice, retry here is the negative button, handled by
		// PaymentMethodClickListener.
		return builder(title, SUtils.getContext().getString(message)).setPositiveButton(android.R.string.ok, ok)
				.setNegativeButton(R.string.gliab_retry, new PaymentMethodClickListener(this))
				.setOnCancelListener(new CancelPaymentListener(this)).create();
	}

	/** Item and price: OK, or go on with the payment options. */
	private Dialog showItemMessage(int title, String message, DialogInterface.OnClickListener ok, boolean proceed)
	{
		AlertDialog.Builder b = builder(title, message).setPositiveButton(android.R.string.ok, ok);
		if (proceed)
			b.setNegativeButton(2131100048, new PaymentOptionClickListener(this));
		b.setOnCancelListener(new CancelSendListener(this));
		return b.create();
	}

	/** Success. */
	private Dialog showSuccess(int title, int message, DialogInterface.OnClickListener ok)
	{
		// The cancel listener is separate from OK, so backing out does not run the OK listener.
		return builder(title, SUtils.getContext().getString(message)).setPositiveButton(android.R.string.ok, ok)
				.setOnCancelListener(new FailureCancelSender(this)).create();
	}

	/** Pending: OK, or check again now. */
	private Dialog showPending(int title, int message, DialogInterface.OnClickListener ok, String item)
	{
		// The item is handed to the cancel listener so that backing out refers to the right
		// purchase.
		return builder(title, SUtils.getContext().getString(message)).setPositiveButton(android.R.string.ok, ok)
				.setNegativeButton(R.string.gliab_retry, new RetryPurchaseClickListener(this))
				.setOnCancelListener(new ItemCancelSender(this, item)).create();
	}

	/** Price and terms. */
	private Dialog showTerms(int title, String message)
	{
		return builder(title, message).setPositiveButton(android.R.string.ok, new ConfirmClickListener(this))
				.setOnCancelListener(new EmptyCancelListener(this)).create();
	}

	/** The payment choice: cards, Boku, a new card. */
	private Dialog showPaymentChoice()
	{
		// Lines are added only for billing the server offers, so the list holds zero to four lines
		// and a line's index varies. PaymentChoiceListener gets the same array to map the chosen
		// index back to its text. With card and Boku offered and no earlier purchase, the lines
		// are the two card lines and then paymentOption, at indexes 0 to 2.
		java.util.ArrayList<CharSequence> lines = new java.util.ArrayList<CharSequence>();
		// Set on every build, even when Boku is not offered.
		paymentOption = SUtils.getContext().getString(R.string.gliab_boku);
		if (serverInfo.isBillingAvailable(ccBillingType))
		{
			lines.add(SUtils.getContext().getString(2131100029));
			lines.add(SUtils.getContext().getString(2131100030));
		}
		if (serverInfo.isBillingAvailable(bokuBillingType))
			lines.add(paymentOption);
		if (SUtils.getLManager().PreviousPurchase())
			lines.add(SUtils.getContext().getString(2131100031));
		CharSequence[] choices = lines.toArray(new CharSequence[lines.size()]);
		// Matches the line preselected by index 0 in setSingleChoiceItems, so OK without a tap
		// means the first line.
		selectedIndex = 0;
		return new AlertDialog.Builder(SUtils.getContext()).setTitle(2131100028)
				.setSingleChoiceItems(choices, 0, new SelectionClickListener(this))
				.setPositiveButton(android.R.string.ok, new PaymentChoiceListener(this, choices))
				.setNegativeButton(android.R.string.cancel, new ConfirmResultClickListener(this))
				.setOnCancelListener(new PurchaseCancelListener(this)).create();
	}

	/**
	 * Static bridges to the private dialog builders, for listeners and runnables that hold a
	 * helper; each one passes its arguments on unchanged.
	 */
	static Dialog access$400(GLOFTHelper helper, int title, int message, DialogInterface.OnClickListener ok, boolean retry, boolean changeMethod)
	{
		return helper.showNotice(title, message, ok, retry, changeMethod);
	}

	static Dialog access$500(GLOFTHelper helper, int title, int message, DialogInterface.OnClickListener ok)
	{
		return helper.showFailure(title, message, ok);
	}

	static Dialog access$600(GLOFTHelper helper, int title, String message, DialogInterface.OnClickListener ok, boolean proceed)
	{
		return helper.showItemMessage(title, message, ok, proceed);
	}

	static Dialog access$700(GLOFTHelper helper, int title, int message, DialogInterface.OnClickListener ok)
	{
		return helper.showSuccess(title, message, ok);
	}

	static Dialog access$800(GLOFTHelper helper, int title, int message, DialogInterface.OnClickListener ok, String item)
	{
		return helper.showPending(title, message, ok, item);
	}

	static Dialog access$900(GLOFTHelper helper, int title, String message)
	{
		return helper.showTerms(title, message);
	}

	static Dialog access$1000(GLOFTHelper helper)
	{
		return helper.showPaymentChoice();
	}
}
