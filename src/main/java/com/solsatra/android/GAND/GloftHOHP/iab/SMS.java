package com.solsatra.android.GAND.GloftHOHP.iab;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;

/**
 * Sends a billing message to the item's short code. The carrier's "sent" report, which
 * SmsSentStatusReceiver reads, tells whether it went out: isCompleted() or isFail().
 */
final class SMS
{
    static final String SENT_ACTION = "com.solsatra.android.GAND.GloftHOHP.iab.SMS_SENT";

    /** The carrier's result code of the last message. */
    static int sentStatus = 0;
    /** 1 sending, 2 sent, 3 failed. */
    static int sendState = 0;

    private final Context context;

    SMS(Context context)
    {
        this.context = context;
    }

    /**
     * The premium message: the item's keyword and the token the server gave for this purchase.
     */
    void send(String itemId, String token)
    {
        Log.i("Fablesoft", "SMS.jpp: send for " + itemId);
        sendText(GLOFTHelper.billingProfile.getMoKeyword() + " " + token);
    }

    /**
     * The first or second UMP message, as the server's transaction answer gave them.
     */
    void send(int part)
    {
        sendText(part == 1 ? XPlayer.getUMPMO1() : XPlayer.getUMPMO2());
    }

    private void sendText(String text)
    {
        sendState = 1;
        try
        {
            context.registerReceiver(new SmsSentStatusReceiver(this), new IntentFilter(SENT_ACTION));
            PendingIntent sent = PendingIntent.getBroadcast(context, 0, new Intent(SENT_ACTION), 0);
            SmsManager.getDefault().sendTextMessage(GLOFTHelper.billingProfile.getMoShortCode(), null, text, sent, null);
        }
        catch (Exception e)
        {
            Log.e("Fablesoft", "SMS.jpp: sending failed " + e.getMessage());
            sendState = 3;
        }
    }

    static boolean isCompleted()
    {
        return sendState == 2;
    }

    static boolean isFail()
    {
        return sendState == 3;
    }
}
