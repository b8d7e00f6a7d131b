package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;

/**
 * Sends a billing SMS to the item's short code; the carrier's "sent" broadcast tells how it went.
 */
final class SMS
{
	static final String SENT_ACTION = "com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab.SMS_SENT";

	/** 1 sending, 2 sent, 3 failed. */
	static int sentStatus = 0;
	/** The result code of the last "sent" broadcast. */
	static int sentResultCode = 0;

	private final Context context;

	SMS(Context context)
	{
		this.context = context;
	}

	static boolean isCompleted()
	{
		return sentStatus == 2;
	}

	static boolean isFail()
	{
		return sentStatus == 3;
	}

	/**
	 * Premium SMS: the item's keyword and the server's token.
	 */
	void send(String itemId, String token)
	{
		Device.Item item = XPlayer.getDevice().getCurrentItem();
		Log.d("Solsatra", "SMS.jpp: PSMS for " + itemId);
		sendText(item.getMoShortCode(), item.getMoKeyword() + " " + token);
	}

	/**
	 * UMP message 1 or 2, as the server gave them with the transaction id.
	 */
	void send(int step)
	{
		sendText(XPlayer.getDevice().getCurrentItem().getMoShortCode(), step == 1 ? XPlayer.getUMPMO1() : XPlayer.getUMPMO2());
	}

	private void sendText(String number, String text)
	{
		sentStatus = 1;
		try
		{
			context.registerReceiver(new SmsSentReceiver(this), new IntentFilter(SENT_ACTION));
			PendingIntent sent = PendingIntent.getBroadcast(context, 0, new Intent(SENT_ACTION), 0);
			SmsManager.getDefault().sendTextMessage(number, null, text, sent, null);
		}
		catch (Exception e)
		{
			Log.e("Solsatra", "SMS.jpp: not sent: " + e.getMessage());
			sentStatus = 3;
		}
	}
}
