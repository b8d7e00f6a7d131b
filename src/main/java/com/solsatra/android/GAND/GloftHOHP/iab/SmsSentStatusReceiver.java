/*
 * Records the result of an SMS send broadcast in static fields of SMS. The raw result code goes to
 * sentStatus. sendState becomes 2 for RESULT_OK (-1) and 3 for any other code.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class SmsSentStatusReceiver extends BroadcastReceiver
{
    final SMS sms;

    SmsSentStatusReceiver(SMS sms)
    {
    	super();
    	this.sms = sms;
    }

    public final void onReceive(Context context, Intent intent)
    {
        Log.i("Fablesoft", "SMS.jpp: 199 : SMS Evaluating mSentStatus");
        // getResultCode is the code set for this broadcast when it was sent. For example, any
        // failure code leads to sendState 3 through the default case.
        com.solsatra.android.GAND.GloftHOHP.iab.SMS.sentStatus = getResultCode();
        switch(com.solsatra.android.GAND.GloftHOHP.iab.SMS.sentStatus)
        {
        default:
            com.solsatra.android.GAND.GloftHOHP.iab.SMS.sendState = 3;
            break;

        case -1:
            Log.i("Fablesoft", "SMS.jpp: 204 : SMS RESULT_OK");
            com.solsatra.android.GAND.GloftHOHP.iab.SMS.sendState = 2;
            break;
        }
        Log.i("Fablesoft", "SMS.jpp: 216 : SMS Evaluating mSentStatus="+com.solsatra.android.GAND.GloftHOHP.iab.SMS.sentStatus);
    }
}
