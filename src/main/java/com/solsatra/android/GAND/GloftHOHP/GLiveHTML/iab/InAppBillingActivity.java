/*
 * Runs the card billing and web billing screens inside one activity. The first page depends on the
 * intent extra and on whether LManager reports an earlier purchase. Pages change by posting
 * DelayedPageLoader to the UI thread, and onButton sends each button id to a new page, to bill, or
 * to closing the screen. A bill reads the form into cardInfo, sends a request through XPlayer and
 * polls for the answer on a worker thread, then hands the outcome to BillingModel on the UI
 * thread; the model calls back into the result methods. In web billing, each loaded page's address
 * is checked for a success id or an error, and outcomes go to the native side in a Bundle through
 * a method found by reflection.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AModel;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AModelActivity;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AServerInfo;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.PaymentCardInfo;
import com.solsatra.android.GAND.GloftHOHP.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

/**
 * The billing screens: card billing (an account or a new card, then the bill) and billing on the
 * server's web page. The pages are switched by DelayedPageLoader.
 */
public class InAppBillingActivity extends AModelActivity
{
	/**
	 * When the intent lacks this extra, onCreate treats the screen as CARD_BILLING.
	 */
	static final String EXTRA_BILLING = "billing";
	static final int CARD_BILLING = 0;
	static final int WEB_BILLING = 1;

	/**
	 * GLOFTHelper sets this before starting the activity, and onCreate copies it into the device's
	 * current item.
	 */
	static AServerInfo billingInfo = new AServerInfo();

	Device device;
	WebView webView = null;
	AlertDialog.Builder dialogBuilder;
	/** Headers sent with the "wap_other" page; none are set by this tree. */
	Map<String, String> webHeaders = null;
	String itemPrice = "";
	String billingDescription = "";
	/**
	 * bill picks the request type from currentLayoutId, and the back buttons show
	 * previousLayoutId.
	 */
	int currentLayoutId = 0;
	int previousLayoutId = 0;
	boolean webViewShown = false;
	boolean showExtraDetails = false;
	/**
	 * May be null; checkEmail shows the mark only when it is set.
	 */
	ImageView promoStatusIcon = null;

	private final ArrayList<Button> buttonList = new ArrayList<Button>();
	/**
	 * Holds the typed form and outlives the bill, so onBillResult can still save the user id and
	 * password read from it.
	 */
	private final PaymentCardInfo cardInfo = new PaymentCardInfo();
	private BillingModel model;
	private XPlayer xPlayer;
	private EditText emailField, passwordField, firstNameField, surnameField, cardNumberField, expiryMonthField,
			expiryYearField, cvvField, address1Field, address2Field;

	/** The e-mail field checks with the server whether the address has an account. */
	View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus)
		{
			// The check runs only when focus leaves the field, so typing sends no request per key.
			if (!hasFocus)
				checkEmail(((EditText) view).getText().toString());
		}
	};

	TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
		{
			checkEmail(view.getText().toString());
			// Returns false, so the editor's own action still runs after the check starts.
			return false;
		}
	};

	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view)
		{
			onButton(view.getId());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The device is built first because BillingModel and XPlayer both take it, and XPlayer
		// also reports to the model.
		device = new Device(this);
		model = new BillingModel(this, device);
		xPlayer = new XPlayer(device, model);
		device.getCurrentItem().setFrom(billingInfo);
		dialogBuilder = new AlertDialog.Builder(this);
		// With an earlier purchase, card billing opens on the saved-card confirmation instead of
		// the greeting.
		if (getIntent().getIntExtra(EXTRA_BILLING, CARD_BILLING) == WEB_BILLING)
			showLayout(R.layout.h_web_layout);
		else
			showLayout(SUtils.getLManager().PreviousPurchase() ? R.layout.h_saved_card_billing_confirm : R.layout.h_greeting);
	}

	void showLayout(int layoutId)
	{
		// Posting to the UI thread lets worker threads and callbacks switch pages safely.
		runOnUiThread(new DelayedPageLoader(this, layoutId, this));
	}

	ArrayList<Button> getButtonList()
	{
		return buttonList;
	}

	private void onButton(int id)
	{
		Log.d("AppStudio", "InAppBillingActivity.jpp: button " + Integer.toHexString(id));
		switch (id)
		{
		case 2131558562: case 2131558576: case 2131558579: case 2131558589: case 2131558594:
			bill();
			break;
		case 2131558528: case 2131558567: case 2131558572:
			showLayout(R.layout.h_step1_credit_card);
			break;
		case 2131558529:
			showLayout(R.layout.h_new_user_step1);
			break;
		case 2131558573:
			showLayout(R.layout.h_step_2_credit_card);
			break;
		case 2131558569: case 2131558577: case 2131558581: case 2131558587: case 2131558592: case 2131558597:
			showLayout(R.layout.h_saved_card_billing);
			break;
		case 2131558574: case 2131558580: case 2131558586: case 2131558590: case 2131558591: case 2131558595:
		case 2131558596: case 2131558601:
			// Back buttons return to the page shown before the current one.
			showLayout(previousLayoutId);
			break;
		case 2131558584:
			// Closes without sending a result, unlike the default branch below.
			finish();
			break;
		default:
			// Cancel and close buttons
			sendResult(1);
			// Result 1 is sent before closing, so the native side learns of the cancel.
			finish();
			break;
		}
	}

	/**
	 * Binds the input fields of the page shown.
	 */
	void initInputFields()
	{
		// findViewById returns null for fields that are not on the page shown, so any field may be
		// null; text() passes that null on.
		emailField = (EditText) findViewById(R.id.promo_code_textview);
		passwordField = (EditText) findViewById(R.id.gliab_password);
		firstNameField = (EditText) findViewById(R.id.gliab_first_name);
		surnameField = (EditText) findViewById(R.id.gliab_surname);
		cardNumberField = (EditText) findViewById(R.id.gliab_card_number);
		expiryMonthField = (EditText) findViewById(R.id.gliab_expiry_month);
		expiryYearField = (EditText) findViewById(R.id.gliab_expiry_year);
		cvvField = (EditText) findViewById(R.id.gliab_cvv);
		address1Field = (EditText) findViewById(R.id.gliab_address1);
		address2Field = (EditText) findViewById(R.id.gliab_address2);
	}

	private void readFields()
	{
		String email = text(emailField);
		// The e-mail doubles as the user id, which onBillResult later saves with the password.
		cardInfo.setEmail(email);
		cardInfo.setUserId(email);
		cardInfo.setPassword(text(passwordField));
		cardInfo.setFirstName(text(firstNameField));
		cardInfo.setSurname(text(surnameField));
		cardInfo.setAddressLine1(text(address1Field));
		cardInfo.setAddressLine2(text(address2Field));
		String number = text(cardNumberField);
		// A number shorter than 16 characters leaves the card parts as they were.
		// "1234567812345678" splits into 1234, 5678, 1234, 5678; a 19-digit number puts its last
		// seven digits in part 4.
		if (number != null && number.length() >= 16)
		{
			cardInfo.setCardPart1(number.substring(0, 4));
			cardInfo.setCardPart2(number.substring(4, 8));
			cardInfo.setCardPart3(number.substring(8, 12));
			cardInfo.setCardPart4(number.substring(12));
		}
		cardInfo.setExpiryMonth(text(expiryMonthField));
		cardInfo.setExpiryYear(text(expiryYearField));
		cardInfo.setCvv(text(cvvField));
		// Gives XPlayer the filled card info for the request sent next.
		xPlayer.setHandler(cardInfo);
	}

	private static String text(EditText field)
	{
		return field == null ? null : field.getText().toString();
	}

	/**
	 * Bills the item as the page shown asks: a new card, an account, a card alone, or the saved account.
	 */
	private void bill()
	{
		// The saved-account pages skip reading and checking the form, and bill with
		// sendUserBillRequest.
		boolean saved = currentLayoutId == R.layout.h_saved_card_billing_confirm || currentLayoutId == R.layout.h_double_confirmation;
		final int type;
		if (currentLayoutId == R.layout.h_new_user_step1 || currentLayoutId == R.layout.h_new_user_step2)
			type = 5;
		else if (currentLayoutId == R.layout.h_step_2_credit_card)
			type = 6;
		else
			type = 4;
		if (!saved)
		{
			readFields();
			// Each type checks its own form: 5 needs the whole form, 6 a valid card and e-mail, 4
			// only a valid e-mail.
			if (type == 5 && !cardInfo.isFormComplete() || type == 6 && !(cardInfo.isCardFormValid() && cardInfo.isEmailValid())
					|| type == 4 && !cardInfo.isEmailValid())
			{
				Log.w("AppStudio", "InAppBillingActivity.jpp: form not complete");
				// An incomplete form returns quietly and leaves the page as it is.
				return;
			}
		}
		// requestType is set before the request goes out, so the model can read it when validation
		// ends.
		model.requestType = type;
		if (saved)
			xPlayer.sendUserBillRequest();
		else
			xPlayer.sendBuildQueryRequest(type);
		// The title page shows while the worker thread waits for the answer.
		showLayout(R.layout.h_01_title);
		new Thread(new Runnable() {
			@Override
			public void run()
			{
				waitForValidation();
			}
		}).start();
	}

	private void waitForValidation()
	{
		// Polls every 50 ms, with no time limit, until XPlayer reports the answer handled.
		while (!xPlayer.handleValidateLicenseResponse())
		{
			try
			{
				Thread.sleep(50L);
			}
			catch (Exception e) {}
		}
		// Success needs both a zero error code and the shared PIN flag; the flag is reset at once
		// so that the next bill starts from false.
		model.success = XPlayer.getLastErrorCode() == 0 && AModel.pinValidated;
		AModel.pinValidated = false;
		// onValidationHandled runs on the UI thread because it ends in page changes.
		runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				model.onValidationHandled();
			}
		});
	}

	private void checkEmail(final String email)
	{
		new Thread(new Runnable() {
			@Override
			public void run()
			{
				XPlayer.sendEmailExistRequest(email);
				// The answer is polled every 50 ms off the UI thread; the result code is read only
				// after it has arrived.
				while (!xPlayer.handleLicenseResponse())
				{
					try
					{
						Thread.sleep(50L);
					}
					catch (Exception e) {}
				}
				final int code = XPlayer.getLastErrorCode();
				runOnUiThread(new Runnable() {
					@Override
					public void run()
					{
						// 0 a free address, 2 an account without a card, 1 an account with a card
						if ((code == 0 || code == 2) && promoStatusIcon != null)
						{
							promoStatusIcon.setImageResource(2130837579);
							promoStatusIcon.setVisibility(View.VISIBLE);
						}
						else if (code == 1)
						{
							// An address that already has a card goes straight to the first card
							// page.
							showLayout(R.layout.h_step1_credit_card);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * A card bill is done: the account is kept for the next purchase.
	 */
	private void onBillResult(boolean success)
	{
		Log.d("AppStudio", "InAppBillingActivity.jpp: bill result " + success + ", code " + XPlayer.getLastErrorCode());
		if (success)
		{
			// The account is saved only when a user id was read from the form; payment type 2 is
			// then recorded and result 0 sent before the success page.
			if (cardInfo.getUserId() != null)
				SUtils.getLManager().saveUser(cardInfo.getUserId(), cardInfo.getPassword());
			LManager.SaveUserPaymentType(2);
			sendResult(0);
			showLayout(R.layout.h_purchase_successful);
		}
		else
		{
			// A failed bill goes back to the first card page to try again.
			showLayout(R.layout.h_step1_credit_card);
		}
	}

	@Override
	public void onPurchaseResult(boolean success, int code)
	{
		// 0 for done and 2 for failed; the screen then closes.
		sendResult(success ? 0 : 2);
		finish();
	}

	/**
	 * Every kind of bill answer goes through onBillResult, whatever request sent it.
	 */
	@Override
	public void onLoginResult(boolean success, int code)
	{
		onBillResult(success);
	}

	@Override
	public void onUserBillResult(boolean success, int code)
	{
		onBillResult(success);
	}

	@Override
	public void onNewUserBillResult(boolean success, int code)
	{
		onBillResult(success);
	}

	@Override
	public void onSingleBillResult(boolean success, int code)
	{
		onBillResult(success);
	}

	@Override
	public void onAddCardBillResult(boolean success, int code)
	{
		onBillResult(success);
	}

	@Override
	public void onForgotPasswordResult(boolean success, int code)
	{
		// Returns to the first card page whether or not the reset succeeded.
		showLayout(R.layout.h_step1_credit_card);
	}

	/**
	 * A page of the web billing has loaded: its address tells when the purchase is done, which the
	 * server then validates.
	 */
	void onPageLoaded()
	{
		String url = webView == null ? null : webView.getUrl();
		Log.d("AppStudio", "InAppBillingActivity.jpp: onPageLoaded " + url);
		if (url == null)
			return;
		// The id is the text after the 21-character marker, up to the end. For
		// "...?result=successful&id=42" the WAP id is "42".
		int result = url.indexOf("result=successful&id=");
		if (result > 0)
		{
			GLOFTHelper.setWAPID(url.substring(result + 21));
			// requestType 1 tells the model that a WAP validation is being handled.
			model.requestType = 1;
			new Thread(new Runnable() {
				@Override
				public void run()
				{
					xPlayer.sendWapValidationRequest();
					while (!xPlayer.handleWAPValidationResponse())
					{
						try
						{
							Thread.sleep(50L);
						}
						catch (Exception e) {}
					}
					// Unlike a card bill, success here needs only a zero error code and no PIN
					// flag.
					model.success = XPlayer.getLastErrorCode() == 0;
					runOnUiThread(new Runnable() {
						@Override
						public void run()
						{
							model.onValidationHandled();
						}
					});
				}
			}).start();
		}
		else if (url.indexOf("&error=") > 0 || url.indexOf("?error=") > 0)
		{
			onPurchaseResult(false, XPlayer.getLastErrorMessageId());
		}
	}

	/**
	 * Closes the billing screen after the given seconds.
	 */
	void setProvisionTimeout(int seconds)
	{
		// The no-argument Handler binds to the calling thread's looper, so this must run on a
		// thread that has one, such as the UI thread. Multiplying by 1000L keeps the delay in long
		// arithmetic.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run()
			{
				finish();
			}
		}, seconds * 1000L);
	}

	/**
	 * Reports the purchase to the native side: 0 done, 1 cancelled, 2 failed.
	 */
	private void sendResult(int status)
	{
		Bundle bundle = new Bundle();
		bundle.putInt(InAppBilling.getString(0, 34), 2);
		// A missing value is put as a null byte array rather than being left out.
		bundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
		bundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.contentId != null ? GLOFTHelper.contentId.getBytes() : null);
		bundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
		bundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
		bundle.putInt(InAppBilling.getString(0, 36), 1);
		bundle.putInt(InAppBilling.getString(0, 35), status);
		try
		{
			// The receiving class is looked up by name at call time, and its static
			// nativeSendDataV1 is invoked with a null target.
			Method method = Class.forName(InAppBilling.getString(5, 129)).getMethod("nativeSendDataV1", Bundle.class);
			method.invoke(null, bundle);
		}
		catch (Exception e)
		{
			// A failed lookup or call is logged and the result is dropped; the caller goes on as
			// if it had been sent.
			Log.e("AppStudio", "InAppBillingActivity.jpp: A: Error invoking reflex method " + e.getMessage());
		}
	}

	/**
	 * Takes a resource text and replaces every occurrence of the token; a null value removes it.
	 */
	String getReplacedString(int resId, String token, String value)
	{
		return replace(getString(resId), token, value);
	}

	private String replace(String text, String token, String value)
	{
		return text.replace(token, value == null ? "" : value);
	}

	/**
	 * Static bridges to replace for classes that hold the activity; each passes its arguments on
	 * unchanged.
	 */
	static String access$3000(InAppBillingActivity activity, String text, String token, String value)
	{
		return activity.replace(text, token, value);
	}

	static String access$4500(InAppBillingActivity activity, String text, String token, String value)
	{
		return activity.replace(text, token, value);
	}

	static String access$5200(InAppBillingActivity activity, String text, String token, String value)
	{
		return activity.replace(text, token, value);
	}

	static String access$6500(InAppBillingActivity activity, String text, String token, String value)
	{
		return activity.replace(text, token, value);
	}

	/**
	 * A page is shown: the keyboard stays hidden until a field is touched.
	 */
	private void onScreenShown()
	{
		// Applied each time a page is shown, so a focused field does not open the keyboard by
		// itself.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	static void access$7400(InAppBillingActivity activity)
	{
		activity.onScreenShown();
	}

	static String md5(String text)
	{
		return XPlayer.md5(text);
	}
}
