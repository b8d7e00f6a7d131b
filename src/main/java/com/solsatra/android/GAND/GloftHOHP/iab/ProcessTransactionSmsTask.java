/*
 * Runs one SMS purchase on a worker thread in three phases: fetch an ecommerce token, send the SMS
 * carrying it, then poll a billing check until success, pending exhaustion or failure. Each server
 * step calls a send method on helper.xPlayer, then polls its matching handle method every 50 ms
 * until it returns true. After that, XPlayer's static last error code and error string hold the
 * reply. Token exhaustion, SMS failure, a check error and too many pending replies each call
 * notifyPurchaseResult(5, itemKey). Success instead saves payment type 0 and reports to native
 * code through nativeSendDataV1.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;

final class ProcessTransactionSmsTask implements Runnable {

	final GLOFTHelper helper;
	/**
	 * Passed back with each failure result. The SMS and the success bundle use
	 * GLOFTHelper.GetItemId() instead.
	 */
	final String itemKey;

    ProcessTransactionSmsTask(GLOFTHelper helper, String itemKey) {
		this.helper = helper;
		this.itemKey = itemKey;
    }

	@Override
	public final void run() {
		// An exception anywhere in the flow ends the task without any result call.
		try
		{
			Log.d("Solsatra","GLOFTHelper.jpp: 388 : ProcessTransactionSMS Started");
	
			// Counting starts at 1 with the test current ≤ 3, so the token is requested at most
			// three times. Failures on attempts 1, 2 and 3 push the counter to 4 and end the loop.
			int current_token_attempt =1;
			int max_token_attempts =3;
			boolean got_token = false;
			String ecommerce_token = "";
	
			Log.d("Solsatra","GLOFTHelper.jpp: 405 : Waiting for Ecommerce Token");
			while(!got_token && current_token_attempt <= max_token_attempts)
			{ 
				helper.xPlayer.sendPSMSTokenRequest(helper.billingItemCode);
				Log.d("Solsatra","GLOFTHelper.jpp: 410 : Waiting for token response on attempt: " + current_token_attempt);				

				while(!helper.xPlayer.handlePSMSTokenResponse())
				{
					try{Thread.sleep(50);}catch(Exception e){}	
				}
	
				// A nonzero code means the token request failed: wait 2 s before retrying. After
				// the third failure the result 5 is reported, got_token stays false, and the SMS
				// phase below is skipped.
				if(XPlayer.getLastErrorCode() != 0)
				{
					try{Thread.sleep(2000);}catch(Exception e){}	
					current_token_attempt++;
					if(current_token_attempt > max_token_attempts)
					{
						Log.d("Solsatra","GLOFTHelper.jpp: 427 : MAX TOKEN attempts reached (current_token_attempt=" + current_token_attempt + ", finished with error!");
						Log.d("Solsatra","GLOFTHelper.jpp: 428 : XPlayer.getLastErrorCode()=" + XPlayer.getLastErrorCode());
						helper.notifyPurchaseResult(5,itemKey);
					}
				}
				else
				{
					got_token = true;
					Log.d("Solsatra","GLOFTHelper.jpp: 434 : XPlayer.getLastErrorCode()=" + XPlayer.getLastErrorCode());
					// On success the token comes from the last error code string, not from a
					// separate field.
					ecommerce_token = XPlayer.getLastErrorCodeString();
				}
			}
			Log.d("Solsatra","GLOFTHelper.jpp: 441 : Finished with got_token=" + got_token);
	
			// here we should have the ecommerce_token
			if(got_token == true)
			{
				SMS sms = new SMS(GLOFTHelper.smsContext);
				sms.send(GLOFTHelper.GetItemId(), ecommerce_token);
	
				Log.d("Solsatra","GLOFTHelper.jpp: 448 : Sending SMS STARTED");
				// SMS.isCompleted and SMS.isFail are checked back to back with no sleep in
				// between. A failure breaks out before completion.
				while(!SMS.isCompleted())
				{
					if(SMS.isFail())
						break;				
				}
	
				// A failed send reports 5 and returns before any billing check is made.
				if(SMS.isFail())
				{
					helper.notifyPurchaseResult(5,itemKey);
					return;
				}
	
				boolean end_attempts = false;
				// Only replies matching result value 2 (pending) advance this counter, so up to
				// five pending replies are tolerated.
				int current_attempt =1;
				int max_attempts =5;
				// a -100 error code or an unrecognised result keeps polling without counting an attempt
				while(!end_attempts && current_attempt <= max_attempts)
				{
					Log.d("Solsatra","GLOFTHelper.jpp: 459 : Waiting for checkbilling response on attempt: " + current_attempt);
					helper.xPlayer.sendCheckBillingRequest(helper.billingItemCode, ecommerce_token);
					while(!helper.xPlayer.handlePSMSPurchaseResponse())
					{
						try{Thread.sleep(50);}catch(Exception e){}
					}
					Log.d("Solsatra","GLOFTHelper.jpp: 470 : Response Received for checkbilling on attempt: " + current_attempt);
	
					// Any code other than 0 and -100 is final: wait 2 s, report 5 and return at
					// once.
					if(XPlayer.getLastErrorCode() != 0 && XPlayer.getLastErrorCode() != -100)
					{
						Log.d("Solsatra","GLOFTHelper.jpp: 475 : FAILURE RECEIVED finished with error!");
						try{Thread.sleep(2000);}catch(Exception e){}
						helper.notifyPurchaseResult(5,itemKey);
						end_attempts = true;
						return;
					}
					else if(XPlayer.getLastErrorCode() != -100)
					{
						// With code 0, the reply string is compared with
						// XPlayer.GetResultValue(2), the branch logged as pending.
						String szCmp = XPlayer.getLastErrorCodeString();
						String szReturnValue = XPlayer.GetResultValue(2);
						if(szCmp.equals(szReturnValue) == true)
						{
							Log.d("Solsatra","GLOFTHelper.jpp: 486 : Retry due PENDING");
													// The fifth pending reply makes the counter 6, which
													// reports 5 and ends the loop. The 2 s sleep below
													// still runs once more.
													current_attempt++;
													if(current_attempt > max_attempts)
													{
														Log.d("Solsatra","GLOFTHelper.jpp: 490 : MAX attempts reached (current_attempt=" + current_attempt + ", finished with error!");
														helper.notifyPurchaseResult(5,itemKey);
														end_attempts = true;
													}
										try{Thread.sleep(2000);}catch(Exception e){}
						}
						else {
							szCmp = XPlayer.getLastErrorCodeString();
							szReturnValue = XPlayer.GetResultValue(0);
							// A match with result value 0 or 1 counts as success. Any other string
							// keeps looping without counting an attempt.
							if(szCmp.equals(szReturnValue) == true  || XPlayer.getLastErrorCodeString().equals(XPlayer.GetResultValue(1)))
							{
								Log.d("Solsatra","GLOFTHelper.jpp: 501 : Finished with SUCCESS");
								end_attempts = true;
								
								Bundle b = new Bundle();
								b.putInt(InAppBilling.getString(0,0x22), 2);
								b.putByteArray(InAppBilling.getString(0,0x26), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
								b.putByteArray(InAppBilling.getString(0,0x27), GLOFTHelper.billingItemCode != null ? GLOFTHelper.billingItemCode.getBytes() : null);
								b.putByteArray(InAppBilling.getString(0,0x2A), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
								b.putByteArray(InAppBilling.getString(0,0x28), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
								b.putInt(InAppBilling.getString(0,0x24), 1);
								// This is the only bundle in these classes that stores 0 under
								// getString(0, 0x23). The cancel and click listeners store 1.
								b.putInt(InAppBilling.getString(0,0x23), 0);
								
								SUtils.getLManager();
								// Payment type 0 is saved before native code is notified, so it
								// persists even if the reflective call fails.
								LManager.SaveUserPaymentType(0);
								
								String cls_name = InAppBilling.getString(5,129);
								try {
								    Class cls = Class.forName(cls_name);
								    Method m = cls.getMethod("nativeSendDataV1", new Class[]{Bundle.class});
	
								    // Success ends here with end_attempts true. This method does
								    // not call notifyPurchaseResult on this path.
								    m.invoke(null, new Object[]{b});
								}
								catch (Exception e) {
								    Log.e("Solsatra", "GLOFTHelper.jpp: 524 : A: Error invoking reflex method " + e.getMessage());
								}
	
							}
						}
					}
				}
			}
		}
		catch(Exception e)
		{
		}
 	}
}
