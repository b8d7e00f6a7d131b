/*
 * Switches the billing activity to one layout and wires up that screen, as a Runnable run once per
 * screen change. run waits two seconds on API 11 and above and sets the content view. It records
 * the current and previous layout ids on the activity. Each layout then fills its texts from
 * InAppBillingActivity.billingInfo and GLOFTHelper and adds that screen's buttons to the
 * activity's button list. The web layout builds the billing URL and attaches a
 * BillingWebViewClient. Finally access$7400 runs on the activity, and every listed button gets the
 * activity's buttonClickListener.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.R;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;

import java.util.Iterator;

/**
 * Loads pages, changes appearance or behaviour.
 */
final class DelayedPageLoader implements Runnable {

    /**
     * activity is the screen being changed. parentActivity is only passed on to
     * BillingWebViewClient, where it receives onPageLoaded.
     */
    private final InAppBillingActivity activity;
    private final int layoutId;
    private final InAppBillingActivity parentActivity;

    /**
     * contentView is a layout resource id that run both shows and switches on; any id not matched
     * below just gets the common steps after the switch.
     */
    DelayedPageLoader(InAppBillingActivity billingActivity, int contentView, InAppBillingActivity parent) {

        this.activity = billingActivity;
        this.layoutId = contentView;
        parentActivity = parent;
    }

    /**
     * Update header for Card Billing
     */
    private void updateHeader() {
        // The header joins the three card-billing strings with single spaces, so lines A, B and C
        // read "A B C".
        final TextView headerText = (TextView) this.activity.findViewById(R.id.idHeaderText);
        headerText.setText(this.activity.getString(R.string.h_card_billing_line1) + " " + this.activity.getString(R.string.h_card_billing_line2) + " " + this.activity.getString(R.string.h_card_billing_line3));
    }

    /**
     * Load initial user information
     */
    private void loadUserInfo() {
        // Price and description are copied from billingInfo onto the activity, and the item's
        // "name" attribute for GLOFTHelper's current item id goes into the welcome text.
        this.activity.itemPrice = InAppBillingActivity.billingInfo.getPrice();
        this.activity.billingDescription = InAppBillingActivity.billingInfo.getBillingDescription();

        final TextView tvName = (TextView) this.activity.findViewById(R.id.idwelcometext);
        tvName.setText(InAppBillingActivity.billingInfo.getItemAttribute(GLOFTHelper.GetItemId(), "name"));
    }

    public final void run() {

        try {
            // The wait only happens on API level 11 and above; older devices switch at once. An
            // InterruptedException lands in the outer catch and skips the whole layout change,
            // including setContentView.
            if (Build.VERSION.SDK_INT >= 11) {
                Thread.sleep(2000);
            }
            this.activity.setContentView(this.layoutId);

            // The saved-card screen is never recorded as previous, so leaving it keeps the screen
            // shown before it. For example, greeting, then saved card, then step 1 leaves
            // previousLayoutId at greeting.
            if (this.activity.currentLayoutId != R.layout.h_saved_card_billing) {
                this.activity.previousLayoutId = this.activity.currentLayoutId;
            }

            this.activity.currentLayoutId = this.layoutId;

            switch (this.layoutId) {
                case R.layout.h_01_title:
                    // The title screen only hides the view with this id and sets the header; it
                    // adds nothing to the button list.
                    final TextView tv = (TextView) this.activity.findViewById(2131558518);
                    tv.setVisibility(View.INVISIBLE);

                    updateHeader();
                    break;
                case R.layout.h_greeting:
                    // Buttons are only collected here; the click listener is set for the whole
                    // list after the switch.
                    this.activity.getButtonList().add((Button) this.activity.findViewById(R.id.btnLogin));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(R.id.btnNew));

                    updateHeader();
                    break;
                // Both new-user steps share the same setup, so the same view ids must exist in
                // both layouts or a cast or null view ends the run in the outer catch.
                case R.layout.h_new_user_step1:
                case R.layout.h_new_user_step2:
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558562));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558564));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558567));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558569));
                    this.activity.initInputFields();
                    final EditText promotionField = (EditText) this.activity.findViewById(R.id.promo_code_textview);
                    // The promo field reports focus changes and editor actions to the activity's
                    // listeners, and the promo icon view is stored on the activity as
                    // promoStatusIcon.
                    promotionField.setOnFocusChangeListener(this.activity.focusChangeListener);
                    promotionField.setOnEditorActionListener(this.activity.editorActionListener);
                    this.activity.promoStatusIcon = (ImageView) this.activity.findViewById(R.id.icon_promo_ok);
                    final TextView tvDetails = (TextView) this.activity.findViewById(R.id.idDetailsText);
                    // The new GLOFTHelper is not kept; it is built with billingInfo right before
                    // the static GetItemDescription call.
                    new GLOFTHelper(InAppBillingActivity.billingInfo);
                    // getReplacedString gets the new-user message id, the {ITEM} placeholder and
                    // the item description. Its result goes to access$3000 with {PRICE} and
                    // billingInfo's price, and that final text fills the details view.
                    final String strDetails518b = this.activity.getReplacedString(R.string.h_new_user_message, "{ITEM}", GLOFTHelper.GetItemDescription());
                    tvDetails.setText(InAppBillingActivity.access$3000(this.activity, strDetails518b, "{PRICE}", InAppBillingActivity.billingInfo.getPrice()));

                    updateHeader();
                    break;
                case R.layout.h_now_loggedin:
                    // The logged-in screen only lists its four buttons and sets the header.
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558572));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558573));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558574));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558575));

                    updateHeader();
                    break;
                case R.layout.h_step1_credit_card:
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558576));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558578));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558577));
                    this.activity.initInputFields();

                    //load user data
                    this.activity.itemPrice = InAppBillingActivity.billingInfo.getPrice();
                    this.activity.billingDescription = InAppBillingActivity.billingInfo.getBillingDescription();

                    final TextView tvName = (TextView) this.activity.findViewById(R.id.idwelcometext);
                    tvName.setText(InAppBillingActivity.billingInfo.getItemAttribute(GLOFTHelper.GetItemId(), "name"));

                    updateHeader();

                    // Each check reads XPlayer's last error code and turns one or two error texts
                    // red. Codes not tested here leave every error text in its layout colour. For
                    // example, 200006 reddens both email error texts, and 100003 reddens only the
                    // bill-in-progress text.
                    if (XPlayer.getLastErrorCode() == 100004) {
                        ((TextView) this.activity.findViewById(R.id.err_general)).setTextColor(Color.RED);
                    }

                    if (XPlayer.getLastErrorCode() == 100003) {
                        ((TextView) this.activity.findViewById(R.id.err_bill_in_progress)).setTextColor(Color.RED);
                    }

                    if (XPlayer.getLastErrorCode() == 100005 || XPlayer.getLastErrorCode() == 200005) {
                        ((TextView) this.activity.findViewById(R.id.err_card_registered)).setTextColor(Color.RED);
                    }

                    if (XPlayer.getLastErrorCode() == 100006 || XPlayer.getLastErrorCode() == 200006) {
                        ((TextView) this.activity.findViewById(R.id.err_email_empty_textview)).setTextColor(Color.RED);
                        ((TextView) this.activity.findViewById(R.id.err_email_textview_invalid)).setTextColor(Color.RED);
                    }
                    break;
                // The second card step lists four buttons, prepares its input fields and sets the
                // header, without filling any item text.
                case R.layout.h_step_2_credit_card:
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558579));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558580));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558581));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558582));
                    this.activity.initInputFields();

                    updateHeader();
                    break;
                // The success screen reuses the new-user message with {ITEM} and {PRICE} filled
                // in, passed through access$6500.
                case R.layout.h_purchase_successful:
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558584));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558586));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558587));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558588));

                    final TextView tvDetails2 = (TextView) this.activity.findViewById(R.id.idDetailsText);
                    new GLOFTHelper(InAppBillingActivity.billingInfo);
                    final String strDetails519b = this.activity.getReplacedString(R.string.h_new_user_message, "{ITEM}", GLOFTHelper.GetItemDescription());
                    tvDetails2.setText(InAppBillingActivity.access$6500(this.activity, strDetails519b, "{PRICE}", InAppBillingActivity.billingInfo.getPrice()));

                    updateHeader();
                    break;
                // The saved-card screen sets no header. It shows the activity's billingDescription
                // as last stored, for example by the step-1 branch.
                case R.layout.h_saved_card_billing: {
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558601));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558602));

                    final TextView cardNumberTextView = (TextView) this.activity.findViewById(R.id.texthd_name);
                    cardNumberTextView.setText(this.activity.billingDescription);
                    break;
                }
                case R.layout.h_web_layout: {
                    this.activity.webView = (WebView) this.activity.findViewById(R.id.webview_component);
                    // JavaScript is turned on before any URL is loaded into the view.
                    this.activity.webView.getSettings().setJavaScriptEnabled(true);

                    // Every branch builds the same base. It is the billing URL plus ggi, gliveid
                    // from InAppBilling.getString(6, 1), contentid from the item id, verify, and d
                    // from SUtils.GetSerialKey. Only wap_other with non-empty webHeaders drops the
                    // imei parameter and sends the headers; its verify value still includes the
                    // IMEI.
                    if (InAppBillingActivity.billingInfo.getBillingType().equals("wap_other"))
                    {
                        //special treatment for wap_other
                        if (this.activity.webHeaders != null && this.activity.webHeaders.size() != 0) {
                            Log.d("AppStudio", "InAppBillingActivity.jpp: 2339 : Loading webview with headers");
                            this.activity.webView.loadUrl(InAppBillingActivity.billingInfo.getBillingUrl() + "?ggi=YOUR_GGI&gliveid=" + InAppBilling.getString(6, 1) + "&contentid=" + GLOFTHelper.GetItemId() + "&verify=" + InAppBillingActivity.md5("YOUR_GGI_" + InAppBilling.getString(6, 1) + "_" + GLOFTHelper.GetItemId() + "_" + Device.getIMEI() + "_appstudio") + "&d=" + SUtils.GetSerialKey(), this.activity.webHeaders);
                        } else {
                            this.activity.webView.loadUrl(InAppBillingActivity.billingInfo.getBillingUrl() + "?ggi=YOUR_GGI&gliveid=" + InAppBilling.getString(6, 1) + "&contentid=" + GLOFTHelper.GetItemId() + "&imei=" + Device.getIMEI() + "&verify=" + InAppBillingActivity.md5("YOUR_GGI_" + InAppBilling.getString(6, 1) + "_" + GLOFTHelper.GetItemId() + "_" + Device.getIMEI() + "_appstudio") + "&d=" + SUtils.GetSerialKey());
                        }
                    } else {
                        this.activity.webView.loadUrl(InAppBillingActivity.billingInfo.getBillingUrl() + "?ggi=YOUR_GGI&gliveid=" + InAppBilling.getString(6, 1) + "&contentid=" + GLOFTHelper.GetItemId() + "&imei=" + Device.getIMEI() + "&verify=" + InAppBillingActivity.md5("YOUR_GGI_" + InAppBilling.getString(6, 1) + "_" + GLOFTHelper.GetItemId() + "_" + Device.getIMEI() + "_appstudio") + "&d=" + SUtils.GetSerialKey());
                    }

                    final Button btnCancel = (Button) this.activity.findViewById(R.id.btnBack);
                    btnCancel.setVisibility(View.VISIBLE);

                    // parentActivity becomes the client's billingActivity, which gets onPageLoaded
                    // after each finished page.
                    this.activity.webView.setWebViewClient(new BillingWebViewClient(this.activity, parentActivity));

                    this.activity.webView.requestFocus(View.FOCUS_DOWN);

                    // Back stays visible and Return is hidden, but both are listed, so both get
                    // the click listener.
                    this.activity.getButtonList().add((Button) this.activity.findViewById(R.id.btnBack));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(R.id.btnReturn));

                    ((Button) this.activity.findViewById(R.id.btnReturn)).setVisibility(View.INVISIBLE);

                    // Marks on the activity that the web billing view is on screen.
                    this.activity.webViewShown = true;

                }
                break;

                case R.layout.h_double_confirmation: {

                    // The double confirmation screen lists five buttons, one of them the
                    // bottom-right yes button.
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558589));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558590));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558591));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(R.id.bottom_right_btn_yes));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558593));

                    final TextView tvDetails7 = (TextView) this.activity.findViewById(R.id.idDetailsText);
                    new GLOFTHelper(InAppBillingActivity.billingInfo);
                    final String strDetails523b = this.activity.getReplacedString(R.string.h_new_user_message, "{ITEM}", GLOFTHelper.GetItemDescription());
                    tvDetails7.setText(InAppBillingActivity.access$4500(this.activity, strDetails523b, "{PRICE}", InAppBillingActivity.billingInfo.getPrice()));

                    // The tip text is set only when showExtraDetails is true; otherwise the extra
                    // details view keeps its layout text.
                    if (this.activity.showExtraDetails) {
                        final TextView tvExtraDetails7 = (TextView) this.activity.findViewById(R.id.idExtraDetailsText);
                        tvExtraDetails7.setText(this.activity.getString(R.string.h_new_user_message_tip));
                    }

                    updateHeader();
                    break;
                }

                case R.layout.h_saved_card_billing_confirm: {
                    // The saved-card confirmation lists five buttons, including the yes-purchase
                    // button, and fills the same item and price message through access$5200.
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558594));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558595));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558596));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(R.id.bottom_right_btn_yes_purchase));
                    this.activity.getButtonList().add((Button) this.activity.findViewById(2131558598));

                    final TextView tvDetails7 = (TextView) this.activity.findViewById(R.id.idDetailsText);
                    new GLOFTHelper(InAppBillingActivity.billingInfo);
                    final String strDetails523b = this.activity.getReplacedString(R.string.h_new_user_message, "{ITEM}", GLOFTHelper.GetItemDescription());
                    tvDetails7.setText(InAppBillingActivity.access$5200(this.activity, strDetails523b, "{PRICE}", InAppBillingActivity.billingInfo.getPrice()));

                    updateHeader();
                    break;
                }
            }

            // Runs after every layout, including ids the switch does not match, and before the
            // listeners are set.
            InAppBillingActivity.access$7400(this.activity);
            //button click listener
            try {
                // A failure while setting listeners is logged here and ends only this loop. The
                // outer catch covers everything from the wait through access$7400.
                final Iterator<?> itr = this.activity.getButtonList().iterator();
                while (itr.hasNext()) {
                    final Button b = (Button) itr.next();
                    b.setOnClickListener(this.activity.buttonClickListener);
                }

            } catch (Exception ex) {
                Log.e("AppStudio", "InAppBillingActivity.jpp: 2371 : " + ex.getMessage());
            }
        } catch (Exception ex) {
            Log.e("AppStudio", "InAppBillingActivity.jpp: 2374 : " + ex.getMessage());
        }
    }
}
