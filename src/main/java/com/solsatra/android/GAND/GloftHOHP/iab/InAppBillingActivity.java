/*
 * Runs the card and web billing screens for the item GLOFTHelper holds as being bought. onCreate
 * builds the listeners and the BillingModel, then shows the layout named by the intent's "layout"
 * extra. setState maps a state to a card request, which request sends on a worker thread through
 * an XPlayer bound to the model. Once the answer is handled, the model is told on the UI thread,
 * and the on...Result callbacks pick the next layout. Bill answers all end in onBill, which
 * reports to the engine. Typed card data builds up in one PaymentCardInfo across screens.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AModelActivity;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.PaymentCardInfo;
import com.solsatra.android.GAND.GloftHOHP.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The card and web billing screens. A state names the request a screen's button sends (log in,
 * pay with the saved card, pay with a new card, ...); the server's answer chooses the next screen.
 * The web screen shows the billing page until it reports the end of the payment.
 */
public class InAppBillingActivity extends AModelActivity
{
    static Context deviceInfo = null;

    AlertDialog.Builder alertBuilder;
    AlertDialog.Builder mPurchaseDialog;
    boolean alternateCheckout = false;
    boolean emailSubmitted = false;
    boolean magicWordFound = false;
    boolean waitingForMagic = false;
    boolean mailExistsNoCc = false;
    boolean mailExistsWithCc = false;
    boolean useAlternateTitle = false;
    boolean webViewShown = false;
    View.OnClickListener buttonClickListener;
    View.OnFocusChangeListener focusChangeListener;
    TextView.OnEditorActionListener editorActionListener;
    int currentLayout = 0;
    int previousLayout = 0;
    int nextState = 8;
    int state = 0;
    Device device;
    ImageView emailIcon;
    View inputView;
    String magicWord;
    String pendingEmail;
    String price;
    String statusMessage;
    LManager paymentState;
    WebView webView;
    Map<String, String> webViewHeaders = new HashMap<String, String>();

    /**
     * Buttons of the screen being shown: showLayout empties the list, and getButtons hands the
     * same list out.
     */
    private final ArrayList<Button> buttons = new ArrayList<Button>();
    /**
     * One card record for the whole activity; clearFields and request only overwrite values they
     * have, so data typed on earlier screens is kept.
     */
    private final PaymentCardInfo card = new PaymentCardInfo();
    private BillingModel model;

    /**
     * The order is fixed: clearFields reads value[i] by index (0 password, 1 card number, 2 and 3
     * expiry, 4 cvv, 5 and 6 names, 7 and 8 address lines), and setupInputFields takes the first
     * one present.
     */
    private static final int[] CARD_FIELDS = {R.id.gliab_password, R.id.gliab_card_number, R.id.gliab_expiry_month,
        R.id.gliab_expiry_year, R.id.gliab_cvv, R.id.gliab_first_name, R.id.gliab_surname, R.id.gliab_address1, R.id.gliab_address2};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        deviceInfo = this;
        device = new Device(this);
        paymentState = SUtils.getLManager();
        buttonClickListener = new ButtonClickListener(this);
        focusChangeListener = new EmailFocusChangeListener(this);
        editorActionListener = new EmailEditorActionListener(this);
        alertBuilder = new AlertDialog.Builder(this);
        // Only built here; it cannot be cancelled, so its one button, handled by
        // WapIdSetupClickListener, is the way out.
        mPurchaseDialog = new AlertDialog.Builder(this).setMessage(2131100052).setCancelable(false)
            .setPositiveButton(2131100044, new WapIdSetupClickListener(this));
        magicWord = GLOFTHelper.billingProfile.getItemAttribute(GLOFTHelper.GetItemId(), "magic_word");
        model = new BillingModel(this, device);
        showLayout(getIntent().getIntExtra("layout", 2130903069));
    }

    @Override
    public void onBackPressed()
    {
        // back offers the other payment methods
        setState(50);
        // super.onBackPressed is not called, so only setState(50) finishes the activity; the
        // dialog runnable is posted after that.
        SUtils.runOnUiThread(new ShowCustomizeDialogRunnable(this));
    }

    static String md5(String text)
    {
        return XPlayer.md5(text);
    }

    /**
     * The list is cleared at once on the calling thread, while the layout itself is built later on
     * the UI thread by InAppBillingScreenTask.
     */
    void showLayout(int layoutId)
    {
        buttons.clear();
        runOnUiThread(new InAppBillingScreenTask(this, layoutId, this));
    }

    ArrayList<Button> getButtons()
    {
        return buttons;
    }

    /**
     * waitingForMagic copies webViewShown when a screen finishes showing, so only a screen with
     * the web view waits for the magic word.
     */
    void onScreenShown()
    {
        waitingForMagic = webViewShown;
    }

    void onWebPageFinished()
    {
        if (!magicWordFound)
            runOnUiThread(new MagicWordCheckRunnable(this));
    }

    /**
     * The purchase id the billing page's last address carries after "id=".
     */
    String getWapId()
    {
        // For an address ending in "?id=42&x=1", indexOf finds "id=", the substring 3 characters
        // on is "42&x=1", and split keeps "42". No web view, no address or no "id=" gives null.
        String url = webView == null ? null : webView.getUrl();
        int at = url == null ? -1 : url.indexOf("id=");
        return at < 0 ? null : url.substring(at + 3).split("&")[0];
    }

    void applyViewVisibility(int id, int visibility)
    {
        View view = findViewById(id);
        if (view != null)
            view.setVisibility(visibility);
    }

    void releaseInput(View view)
    {
        if (view != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Finds the screen's first input, the one its buttons release.
     */
    void setupInputFields()
    {
        // The view 2131558534 wins when the layout has it; otherwise the first CARD_FIELDS entry
        // found in the layout becomes inputView.
        inputView = findViewById(2131558534);
        for (int id : CARD_FIELDS)
        {
            View field = findViewById(id);
            if (field != null && inputView == null)
                inputView = field;
        }
    }

    /**
     * Takes what was typed into the card data, then empties the fields for the next screen.
     */
    void clearFields()
    {
        if (pendingEmail != null)
            card.setEmail(pendingEmail);
        String[] value = new String[CARD_FIELDS.length];
        for (int i = 0; i < CARD_FIELDS.length; i++)
        {
            EditText field = (EditText) findViewById(CARD_FIELDS[i]);
            // A field missing from this layout reads as null, and null values below leave the
            // card's old value in place.
            value[i] = field == null ? null : field.getText().toString();
            if (field != null)
                field.setText("");
        }
        if (value[0] != null) card.setPassword(value[0]);
        // The number is split only when at least 16 characters were typed: "1234567812345678"
        // gives 1234, 5678, 1234 and 5678, and any extra characters go into part 4. Shorter input
        // keeps the old parts.
        if (value[1] != null && value[1].length() >= 16)
        {
            card.setCardPart1(value[1].substring(0, 4));
            card.setCardPart2(value[1].substring(4, 8));
            card.setCardPart3(value[1].substring(8, 12));
            card.setCardPart4(value[1].substring(12));
        }
        if (value[2] != null) card.setExpiryMonth(value[2]);
        if (value[3] != null) card.setExpiryYear(value[3]);
        if (value[4] != null) card.setCvv(value[4]);
        if (value[5] != null) card.setFirstName(value[5]);
        if (value[6] != null) card.setSurname(value[6]);
        if (value[7] != null) card.setAddressLine1(value[7]);
        if (value[8] != null) card.setAddressLine2(value[8]);
    }

    String getStringReplacing(int resId, String token, String value)
    {
        return replaceToken(getString(resId), token, value);
    }

    String replaceToken(String text, String token, String value)
    {
        return text.replace(token, value == null ? "" : value);
    }

    void submitEmail(String email)
    {
        if (emailIcon != null)
            runOnUiThread(new HideImageRunnable(this));
        new Thread(new EmailExistCheckRunnable(this, email)).start();
    }

    /** Another card for the purchase. */
    void handleButton(int id)
    {
        showLayout(2130903073);
    }

    /**
     * Pays with what is known: the saved card of a known account, a new card for an account, or a
     * new account.
     */
    void startPurchase()
    {
        // Example: a known email with no card (mailExistsNoCc) and no stored payment fails the
        // first test and passes the second, giving 31. With nothing known, the result is 33.
        setState(mailExistsWithCc || paymentState.hasStoredPayment() ? 24 : mailExistsNoCc || paymentState.isAvailable() ? 31 : 33);
    }

    /**
     * 7 a bill is already waiting, 8 log in, 12 send the password, 24 pay with the saved card, 26
     * pay once with a card, 31 add a card and pay, 33 new account and pay, 50 closed.
     */
    void setState(int newState)
    {
        // The state is stored before the switch, so values not listed are kept without any action.
        state = newState;
        switch (newState)
        {
        case 7:
            statusMessage = getString(R.string.iab_bill_pending);
            showLayout(2130903078);
            break;
        // Request types by state: 8→3, 12→7, 24→4, 26→6, 31→8, 33→5. request records the type in
        // model.requestType so the answer reaches the matching callback.
        case 8:
            request(3);
            break;
        case 12:
            request(7);
            break;
        case 24:
            request(4);
            break;
        case 26:
            request(6);
            break;
        case 31:
            request(8);
            break;
        case 33:
            request(5);
            break;
        case 50:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Sends a card request with the card data and the saved account; BillingModel hands the answer
     * to the matching on...Result.
     */
    private void request(final int type)
    {
        // Missing login data is filled in: the user id from the typed email, otherwise the saved
        // account's id, and the password from the saved account.
        if (card.getUserId() == null || card.getUserId().length() == 0)
            card.setUserId(card.getEmail() != null ? card.getEmail() : paymentState.getUserId());
        if (card.getPassword() == null || card.getPassword().length() == 0)
            card.setPassword(paymentState.getPassword());
        final XPlayer xPlayer = new XPlayer(device, model);
        xPlayer.setHandler(card);
        model.requestType = type;
        // Types 3 (log in) and 7 (send password) are not orders, so only the other types mark an
        // order pending. The UI-thread callback clears the mark once the answer is in.
        paymentState.setPendingOrder(type != 3 && type != 7);
        new Thread(new Runnable() {
            public void run()
            {
                xPlayer.sendBuildQueryRequest(type, GLOFTHelper.GetItemId());
                // This worker thread polls every 50 ms until the billing answer has been handled.
                while (!xPlayer.handleBillingResultResponse())
                {
                    try {Thread.sleep(50);} catch (Exception e) {}
                }
                model.success = XPlayer.getLastErrorCode() == 0;
                runOnUiThread(new Runnable() {
                    public void run()
                    {
                        paymentState.setPendingOrder(false);
                        model.onValidationHandled();
                    }
                });
            }
        }).start();
    }

    /**
     * The end of every bill answer. On success it saves the account used, records payment type 2
     * and last-item state 7, reports result 0 to the engine, then shows layout 2130903075. On
     * failure, the listed codes return to the card form with the card data kept; any other code
     * shows DialogHost's notice, whose button ends the flow.
     */
    private void onBill(boolean success, int code)
    {
        if (!success)
        {
            // a refused field goes back to the card form, marked; anything else ends the purchase
            if (code == 100003 || code == 100004 || code == 100005 || code == 100006 || code == 200005 || code == 200006)
                showLayout(2130903073);
            else
                runOnUiThread(new DialogHost(this, XPlayer.getLastErrorMessageId()));
            return;
        }
        paymentState.saveUser(card.getUserId(), card.getPassword());
        LManager.SaveUserPaymentType(2);
        InAppBilling.saveLastItem(7);
        GLOFTHelper.sendNativeResult(GLOFTHelper.GetItemId(), 0);
        showLayout(2130903075);
    }

    @Override
    public void onPurchaseResult(boolean success, int code)
    {
        // The code parameter is not passed on: success gives 0, and failure takes XPlayer's last
        // error code, so the field codes in onBill still apply.
        onBill(success, success ? 0 : XPlayer.getLastErrorCode());
    }

    @Override
    public void onLoginResult(boolean success, int code)
    {
        // Only the next layout is chosen here: 2130903077 after a login, 2130903070 after a failed
        // one.
        showLayout(success ? 2130903077 : 2130903070);
    }

    @Override
    public void onUserBillResult(boolean success, int code)
    {
        onBill(success, code);
    }

    @Override
    public void onNewUserBillResult(boolean success, int code)
    {
        onBill(success, code);
    }

    @Override
    public void onSingleBillResult(boolean success, int code)
    {
        onBill(success, code);
    }

    @Override
    public void onAddCardBillResult(boolean success, int code)
    {
        onBill(success, code);
    }

    @Override
    public void onForgotPasswordResult(boolean success, int code)
    {
        // On failure the text is XPlayer's last error message id. statusMessage is set before the
        // status layout is shown, as in setState case 7.
        statusMessage = getString(success ? R.string.iab_password_sent : XPlayer.getLastErrorMessageId());
        showLayout(2130903078);
    }
}
