/*
 * Confirms a finished purchase with the server on a worker thread. It sets user credentials on
 * XPlayer once, then loops send-and-poll on helper.xPlayer. It reads XPlayer's static last error
 * code to decide between retrying and stopping. Either outcome ends by calling helper.setSMSResult
 * with an empty string.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;

/**
 * Sends the confirmation for InAppBilling.mItemId and mEcommToken, at most 3 times, with a 2
 * s wait after each failure.
 */
final class ConfirmationTask implements Runnable {
	
	final GLOFTHelper helper;

    ConfirmationTask(GLOFTHelper helper) {
		this.helper = helper;
    }

	@Override
	public final void run() {
		
		// send the purchase confirmation, retrying on error
		boolean done = false;
		int current_token_attempt =0;
		int max_token_attempts =3;
		String szSSec = null;
		
		// Credentials are set before the loop because every confirmation request in it relies on
		// them.
		XPlayer.setUserCreds(InAppBilling.getString(6,0x01), InAppBilling.getString(7, 0x02));
		while(!done && current_token_attempt < max_token_attempts)
		{
			helper.xPlayer.sendConfirmBillingRequest(InAppBilling.mItemId, InAppBilling.mEcommToken, Encrypter.decrypt("T7WxMl1MuYnllpIJnNJtoFD1ENkvNoVcrGXq7CvZ1Oo=").toLowerCase());
			// Polls every 50 ms and leaves only when the handler returns true, which fills
			// XPlayer's last error code.
			while(!helper.xPlayer.handlePSMSConfirmationResponse())
			{
				try{Thread.sleep(50);}catch(Exception e){}
			}
			
			// A nonzero code is a failed try. The counter goes 0→1→2→3, so at most three requests
			// are sent, and the 2 s sleep also runs after the third failure before giving up.
			if(XPlayer.getLastErrorCode() != 0)
			{
				try{Thread.sleep(2000);}catch(Exception e){}
				current_token_attempt++;
				if(current_token_attempt >= max_token_attempts)
				{
					Log.d("Solsatra","GLOFTHelper.jpp: 586 : COONFIRMATION NOT PERFORMED!");
					Log.d("Solsatra","GLOFTHelper.jpp: 587 : MAX Confirmations reached");
					Log.d("Solsatra","GLOFTHelper.jpp: 588 : XPlayer.getLastErrorCode()=" + XPlayer.getLastErrorCode());
					helper.setSMSResult("");
					done = true;
				}
			}
			else
			{
				done = true;
				Log.d("Solsatra","GLOFTHelper.jpp: 595 : COONFIRMATION DONE!");
				szSSec = "";
				// Success and exhaustion both pass an empty string, so setSMSResult does not tell
				// them apart.
				helper.setSMSResult(szSSec);
			}
		}
	}
}
