package com.solsatra.android.GAND.GloftHOHP.iab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHOHP.Game;
import com.solsatra.android.GAND.GloftHOHP.GameHost;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.StringEncrypter;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AServerInfo;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import standin.BillingServer;

/**
 * The game's billing as the engine uses it: Game starts it, the engine buys an item, and results
 * come back to the engine's receiver, against the billing server's stand-in (which answers unpaid).
 * The receiver's class and the result keys are entries of the hidden string table; the test puts
 * its own names there, as the engine's table would hold its own.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppBillingTest {

    /**
     * A thread-safe list, because await polls while the flow is running; it is cleared in tearDown
     * so that each test counts only its own results.
     */
    static final List<Bundle> results = new CopyOnWriteArrayList<>();

    /** The engine's receiver of billing results. */
    public static void nativeSendDataV1(Bundle b) {
        results.add(b);
    }

    private BillingServer server;

    @Before
    public void setUp() throws Exception {
        server = new BillingServer().item("gems", "billing_types", "sms").item("gems", "price", "0.99");
        server.start();
        System.setProperty("billing.profile.url", server.url() + "/profile");
        // Points the receiver entry at this class so that results land in nativeSendDataV1. The
        // result and item entries name the Bundle keys the tests read.
        InAppBilling.table[5][129] = InAppBillingTest.class.getName();
        InAppBilling.table[0][35] = "result";
        InAppBilling.table[0][38] = "item";
        // the SMS billing type, under the name the server's profile gives it
        InAppBilling.table[0][53] = "sms";
        // Cleared so that a later null check shows this test sent nothing.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    @After
    public void tearDown() {
        System.clearProperty("billing.profile.url");
        // Static, and set by the expiry test; reset so it can't leak into the next test.
        XPlayer.lastErrorCodeString = null;
        server.stop();
        results.clear();
        // Nulls every entry of every section, which covers the four set in setUp.
        for (String[] section : InAppBilling.table)
            Arrays.fill(section, null);
        // the next start waits for its own profile
        InAppBilling.productStore = new ProductCatalog();
    }

    private void start(int sim) {
        GameHost.device();
        Game game = Robolectric.buildActivity(Game.class).setup().get();
        TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(tm).setSimState(sim);
        await(() -> InAppBilling.productStore.getItem("gems") != null);
    }

    private static void await(BooleanSupplier done) {
        GameHost.await("the billing flow", 20000, done);
    }

    /**
     * Fails unless BuyItem left a CustomizeDialog as the latest dialog; the message then shows
     * what was opened instead.
     */
    private static CustomizeDialog buy(String item) {
        InAppBilling.BuyItem(item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof CustomizeDialog);
        return (CustomizeDialog) dialog;
    }

    @Test
    public void buyEntryOpensThePaymentChoiceForTheItem() {
        start(TelephonyManager.SIM_STATE_READY);
        CustomizeDialog choice = buy("gems");
        assertTrue(choice.isShowing());
        // The dialog must show the item name and its price from the profile.
        assertEquals("gems", ((TextView) choice.findViewById(0x7f0d0058)).getText().toString());
        assertEquals("0.99", ((TextView) choice.findViewById(0x7f0d0059)).getText().toString());
        assertEquals(View.VISIBLE, choice.findViewById(0x7f0d0060).getVisibility());
        assertEquals(View.VISIBLE, choice.findViewById(0x7f0d0067).getVisibility());
    }

    @Test
    public void cancellingTheChoiceReportsACancel() {
        start(TelephonyManager.SIM_STATE_READY);
        buy("gems").cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        // A cancel reports result 1, with the item name as bytes under the item key.
        assertEquals(1, results.get(0).getInt("result"));
        assertEquals("gems", new String(results.get(0).getByteArray("item")));
    }

    @Test
    public void phoneBillingIsNotOfferedWithoutAReadySim() {
        start(TelephonyManager.SIM_STATE_ABSENT);
        CustomizeDialog choice = buy("gems");
        assertEquals(View.GONE, choice.findViewById(0x7f0d0060).getVisibility());
        // nothing else is offered, so there is nothing to buy with
        assertEquals(View.GONE, choice.findViewById(0x7f0d0067).getVisibility());
    }

    @Test
    public void smsPurchaseAsksTheServerForATokenAndEndsUnpaid() {
        start(TelephonyManager.SIM_STATE_READY);
        buy("gems").findViewById(0x7f0d0067).performClick();
        // three token requests, each refused, then the failure dialog
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog failure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(0x7f060169),
                shadowOf(failure).getMessage().toString());
        // Exactly three psmstoken requests for gems and no checkbilling, since no token was ever
        // granted; the request log is the failure message.
        assertEquals(server.requests.toString(), 3, server.requests.stream().filter(r -> r.startsWith("/notifications/ psmstoken|gems|")).count());
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("checkbilling")));
        // No SMS leaves the device without a token.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        // Dismissing the failure dialog with its positive button is what reports result 2 to the
        // engine.
        failure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, results.size());
        assertEquals(2, results.get(0).getInt("result"));
    }

    @Test
    public void billingMessageGoesToTheItemsShortCodeAndTheCarriersReportEndsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The profile is built straight from item|key|value lines, so no server or Game is needed:
        // gems gets short code 7788 and keyword GEMS.
        GLOFTHelper.billingProfile = new AServerInfo("gems|mo_shortcode|7788\ngems|mo_keyword|GEMS\n");
        GLOFTHelper.billingProfile.selectItem("gems");
        new SMS(context).send("gems", "tok1");
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("7788", sent.getDestinationAddress());
        // The body is the keyword, a space and the token.
        assertEquals("GEMS tok1", sent.getText());
        // Neither flag may be set until the sent report arrives.
        assertFalse(SMS.isCompleted() || SMS.isFail());
        // the carrier reports the message sent
        sent.getSentIntent().send(context, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(SMS.isCompleted());
    }

    @Test
    public void pendingPurchaseOlderThanADayExpires() {
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("InAppBilling", 0);
        // A purchase saved in state 3 with token tok1; starting the game must query checkbilling
        // for tok1.
        saved.edit().putInt("state", 3).putString("item", "gems").putString("uid", "gems").putString("token", "tok1").commit();
        // the purchase went pending 25 hours ago, and the server's last answer was "pending"
        SUtils.setContext(RuntimeEnvironment.getApplication());
        // The pending time is stored through SUtils under keys from StringEncrypter. 25 hours ago,
        // 90000000 ms, lies past one day.
        SUtils.setPreference(StringEncrypter.getString(0x7f0601b1),
                String.valueOf(System.currentTimeMillis() - 25 * 3600 * 1000L), StringEncrypter.getString(0x7f0601a7));
        XPlayer.lastErrorCodeString = XPlayer.GetResultValue(2);
        start(TelephonyManager.SIM_STATE_READY);
        String expired = RuntimeEnvironment.getApplication().getString(0x7f060197);
        // Waits for the alert with the expired text specifically, not just any alert.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && expired.equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("/notifications/ checkbilling|tok1|")));
        // The flow must end with last_state 8 saved and the state key removed.
        assertEquals(8, saved.getInt("last_state", 0));
        assertFalse(saved.contains("state"));
    }
}
