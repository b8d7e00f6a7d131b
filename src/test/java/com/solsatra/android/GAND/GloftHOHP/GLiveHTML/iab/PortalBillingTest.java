/*
 * Runs the portal's in-app billing flows from the portal's own start, against a local billing
 * server (item profile, payment pages, notifications, validation) and a local portal server, both
 * reached through three system properties. openPortal builds GLLiveActivity and waits until a
 * newly loaded profile lists cash_1, so each test first tells the billing server how to bill that
 * item. Purchases start with GLOFTHelper and go on in InAppBillingActivity screens built from the
 * intents the portal starts; results are read from layouts, finishing state, the server's recorded
 * requests, the log, stored preferences and dialogs. Waits use GameHost.await with a 30-second
 * limit.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.solsatra.android.GAND.GloftHOHP.GameHost;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLLiveActivity;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AServerInfo;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.StringEncrypter;
import com.solsatra.android.GAND.GloftHOHP.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import standin.BillingServer;
import standin.PortalServer;

/** The portal's billing tree, from the portal's start, against the billing server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PortalBillingTest {

    private BillingServer billing;
    private PortalServer portal;
    private GLLiveActivity live;

    @Before
    public void setUp() throws Exception {
        billing = new BillingServer();
        billing.start();
        portal = new PortalServer();
        portal.start();
        System.setProperty("billing.profile.url", billing.url() + "/profile");
        System.setProperty("glive.portal.url", portal.url());
        System.setProperty("billing.wap.url", billing.url() + "/wapbilling/validate");
    }

    @After
    public void tearDown() {
        System.clearProperty("billing.profile.url");
        System.clearProperty("glive.portal.url");
        System.clearProperty("billing.wap.url");
        // lastErrorCodeString is static and the SMS test sets it, so it is cleared before the next
        // test.
        XPlayer.lastErrorCodeString = null;
        billing.stop();
        portal.stop();
    }

    /** The portal as it starts (over the game's engine); its billing is ready once the profile is in. */
    private void openPortal() {
        System.loadLibrary("glf");
        // the profile an earlier test loaded stays until this start's own comes in
        AServerInfo earlier = GLOFTHelper.getServerInfo();
        live = Robolectric.buildActivity(GLLiveActivity.class, new Intent()).setup().get();
        // The identity check needs a new profile object, and it must list cash_1 because every
        // test buys that item.
        waitFor(() -> GLOFTHelper.getServerInfo() != earlier && GLOFTHelper.getServerInfo().getItemIds().contains("cash_1"));
    }

    private static void waitFor(BooleanSupplier done) {
        GameHost.await("the billing flow", 30000, done);
    }

    private static boolean logged(String tag, String text) {
        // True when any log line under the tag contains the text.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    private InAppBillingActivity nextBillingScreen() {
        // peekNextStartedActivity waits without taking the intent; getNextStartedActivity then
        // takes it.
        waitFor(() -> shadowOf(live).peekNextStartedActivity() != null);
        Intent intent = shadowOf(live).getNextStartedActivity();
        assertEquals(InAppBillingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InAppBillingActivity.class, intent).setup().get();
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Reads the page over a plain URL connection, as the server would serve it to the
            // WebView.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The portal's purchase of an item paid on the server's web page: one way to pay, so no choice is shown. */
    private InAppBillingActivity webPurchase() {
        // With wap_other as the only billing type, ProcessTransaction goes straight to the web
        // billing screen with no choice dialog.
        billing.item("cash_1", "billing_types", "wap_other").item("cash_1", "price", "0.99");
        openPortal();
        GLOFTHelper.ProcessTransaction("cash_1");
        return nextBillingScreen();
    }

    @Test
    public void wapOtherPurchaseEndsUnpaidWithItsResultBundle() throws Exception {
        InAppBillingActivity screen = webPurchase();
        WebView web = screen.webView;
        String url = shadowOf(web).getLastLoadedUrl();
        // verify is the MD5 of ggi, gliveid, content id, IMEI and a fixed suffix joined by
        // underscores; gliveid is the literal text null here, as the expected URL also shows.
        String verify = XPlayer.md5("YOUR_GGI_null_cash_1_" + Device.getIMEI() + "_appstudio");
        assertEquals(billing.url() + "/web/?ggi=YOUR_GGI&gliveid=null&contentid=cash_1&imei=" + Device.getIMEI()
                + "&verify=" + verify + "&d=" + SUtils.GetSerialKey(), url);
        // The server's page took the address (its verify matched) and ends unpaid
        String page = fetch(url);
        // Without pay(true) the server's page points to the unpaid result.
        assertTrue(page, page.contains("?error=unpaid"));
        String end = billing.url() + "/web/?error=unpaid";
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client claims the result URL; onPageFinished on it ends the screen and leaves the
        // reflex-method error line in the log.
        assertTrue(client.shouldOverrideUrlLoading(web, end));
        client.onPageFinished(web, end);
        assertTrue(screen.isFinishing());
        assertTrue(logged("AppStudio", "InAppBillingActivity.jpp: A: Error invoking reflex method"));
    }

    @Test
    public void paidWebPurchaseIsSentToTheServerForValidation() throws Exception {
        // pay(true) makes the server's page lead to the successful result for cash_1.
        billing.pay(true);
        InAppBillingActivity screen = webPurchase();
        WebView web = screen.webView;
        String end = billing.url() + "/web/?result=successful&id=cash_1";
        String page = fetch(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains(end));
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, end);
        client.onPageFinished(web, end);
        // The server's answer goes through the hidden compare, which stays undecoded: the screen ends either way
        waitFor(screen::isFinishing);
        // The paid result must reach the validation address with cash_1 as purchase id.
        assertTrue(billing.requests.toString(), billing.requests.stream().anyMatch(r -> r.startsWith("/wapbilling/validate {purchase_id=cash_1")));
    }

    @Test
    public void paymentChoiceOffersTheServersBillingAndItsCancelIsReported() {
        // Two billing types make ProcessTransaction show the CustomizeDialog choice instead of
        // opening a screen directly.
        billing.item("cash_1", "billing_types", "wap_other,psms").item("cash_1", "price", "0.99");
        openPortal();
        GLOFTHelper.ProcessTransaction("cash_1");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomizeDialog);
        CustomizeDialog choice = (CustomizeDialog) ShadowDialog.getLatestDialog();
        // Only the web page's billing ("wap_other", under the card) is offered; there is no saved method to change to
        assertEquals(View.VISIBLE, choice.creditCardRadio.getVisibility());
        assertEquals(View.GONE, choice.phoneBillRadio.getVisibility());
        assertEquals(View.GONE, choice.changePaymentRadio.getVisibility());
        assertEquals(View.VISIBLE, choice.buyButton.getVisibility());
        // Cancelling the choice leaves the reflex-method error line from GLOFTHelper in the log.
        choice.cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(logged("Solsatra", "GLOFTHelper.jpp: 273 : A: Error invoking reflex method"));
        // Buy now goes on to the server's web page
        GLOFTHelper.ProcessTransaction("cash_1");
        // The wait needs a new dialog, not the cancelled one still reported as latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != choice && ShadowDialog.getLatestDialog() instanceof CustomizeDialog);
        ((CustomizeDialog) ShadowDialog.getLatestDialog()).buyButton.performClick();
        // Buy now opens the billing screen on the web layout.
        assertEquals(R.layout.h_web_layout, nextBillingScreen().currentLayoutId);
    }

    @Test
    public void newCardPurchaseIsDeclinedAndItsCancelIsReported() {
        billing.item("cash_1", "billing_types", "cc").item("cash_1", "price", "0.99");
        openPortal();
        // startCcBilling opens the card flow directly, beginning on the greeting layout.
        GLOFTHelper.GetInstance().startCcBilling("cash_1");
        InAppBillingActivity screen = nextBillingScreen();
        assertEquals(R.layout.h_greeting, screen.currentLayoutId);
        screen.findViewById(R.id.btnNew).performClick();
        assertEquals(R.layout.h_new_user_step1, screen.currentLayoutId);
        // Each pair is a value and the resource name of the field it goes into, looked up with
        // getIdentifier.
        String[][] form = { { "a@b.example", "promo_code_textview" }, { "secret", "gliab_password" },
                { "Alice", "gliab_first_name" }, { "Smith", "gliab_surname" }, { "4111111111111111", "gliab_card_number" },
                { "12", "gliab_expiry_month" }, { "2030", "gliab_expiry_year" }, { "123", "gliab_cvv" } };
        for (String[] field : form)
            ((EditText) screen.findViewById(screen.getResources().getIdentifier(field[1], "id", screen.getPackageName())))
                    .setText(field[0]);
        // The view clicked by raw ID leads to the server request checked below.
        screen.findViewById(2131558562).performClick();
        // The server declines the new user's bill: back to the sign-in page, nothing kept
        waitFor(() -> screen.currentLayoutId == R.layout.h_step1_credit_card);
        // The recorded notification joins its fields with "|": kind, item id twice, price, e-mail
        // and password.
        assertTrue(billing.requests.toString(), billing.requests.stream().anyMatch(r -> r.startsWith("/notifications/ newuserbill|cash_1|cash_1|0.99|a@b.example|secret|")));
        // PreviousPurchase stays false, so nothing from the declined purchase was stored.
        assertFalse(SUtils.getLManager().PreviousPurchase());
        // This second raw-ID click ends the screen and leaves the cancel line in the log.
        screen.findViewById(2131558578).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(logged("AppStudio", "InAppBillingActivity.jpp: A: Error invoking reflex method"));
    }

    @Test
    public void smsPurchasePendingForMoreThanADayExpires() {
        // A premium SMS purchase an earlier run left pending 25 hours ago, whose last check the server answered "pending"
        SUtils.setContext(RuntimeEnvironment.getApplication());
        InAppBilling.mItemId = "cash_1";
        InAppBilling.mToken = "token-1";
        // Stores cash_1 and token-1 as a pending purchase under status 3.
        InAppBilling.save(3);
        // The key and preference file come from string resources through StringEncrypter; the
        // value is a timestamp 25 hours back, past the one-day limit.
        SUtils.setPreference(StringEncrypter.getString(2131100081),
                String.valueOf(System.currentTimeMillis() - 25 * 3600 * 1000L), StringEncrypter.getString(2131100071));
        XPlayer.lastErrorCodeString = XPlayer.GetResultValue(2);
        billing.item("cash_1", "billing_types", "psms");
        openPortal();
        // The failure dialog of an expired purchase
        String expired = live.getString(2131100055);
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && expired.equals(String.valueOf(shadowOf(dialog).getMessage()));
        });
        // On start the portal checks the stored token with the server.
        assertTrue(billing.requests.stream().anyMatch(r -> r.startsWith("/notifications/ checkbilling|token-1|")));
        // The pending purchase is gone
        assertEquals(0, InAppBilling.mPendingStatus);
        assertEquals("", SUtils.getPreferenceString(StringEncrypter.getString(2131100081), StringEncrypter.getString(2131100071)));
    }
}
