/*
 * Runs a purchase over SMS on a worker thread, then polls for a billing result until it resolves.
 * It sends the SMS and spins until it completes or fails. On success it records the item and
 * transaction id in InAppBilling, then polls the billing-result request up to six times. Each
 * final outcome posts one dismiss task to the UI thread to close the helper's progress dialog, and
 * reports to the helper: 5 on failure, 16 on success.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLLiveActivity;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;

final class SendUmpSmsTask
	implements Runnable
{
	SendUmpSmsTask( GLOFTHelper helper, String itemId ) {
		super();
		this.helper = helper;
		this.itemId = itemId;
	}

	/**
	 * Any exception thrown in the flow is caught at the end and ignored, so in that case no result
	 * is reported.
	 */
	public final void run()
	{
		try
		{
			boolean flag = true;
			Log.d( "Solsatra", "GLOFTHelper.jpp: 2263 : SendUMP_SMS2 Started" );
			SMS sms;
			sms = new SMS( GLOFTHelper.context );

			GLOFTHelper.GetItemId();
			GLOFTHelper.getSMS_TID();
			sms.send(2);
			Log.d( "Solsatra", "GLOFTHelper.jpp: 2280 : SendUMPR3PurchaseMessage STARTED" );
			
			// Busy-wait until the SMS has either completed or failed
			while(!SMS.isCompleted())
			{
				if(SMS.isFail()) break;
			}

			Log.d( "Solsatra", "GLOFTHelper.jpp: 2282 : SendUMPR3PurchaseMessage FINISHED" );

			if( SMS.isFail() )
			{
				GLLiveActivity.getActivityContext().runOnUiThread(new DismissFailureDialogTask(SendUmpSmsTask.this));
				helper.notifyResult( 5, itemId );
			}
			else
			{
				// The item and transaction id are saved with state 4 before polling; both failure
				// paths below later overwrite the item state with 8 and clear the record.
				InAppBilling.mItemId = GLOFTHelper.GetItemId();
				InAppBilling.saveLastItem( 4 );
				InAppBilling.pendingTransactionId = GLOFTHelper.getSMS_TID();
				InAppBilling.save( 4 );
				// Pending replies allow up to 6 requests with a 5000 ms sleep after each: if all
				// six are pending, ++i reaches 7, the max-attempts path runs, and the sleeps total
				// about 30 s.
				int max_attempts=6;
				int delay_each_attempt=5000;
				int i = 1;
				while( flag && i <= max_attempts )
				{
					Log.d( "Solsatra", "GLOFTHelper.jpp: 2307 : Waiting for ump_get_billing_result response on attempt: " + i );

					XPlayer player = GLOFTHelper.xPlayer;
					player.sendUMPR3GetBillingResultRequest( GLOFTHelper.getSMS_TID() );
					// Blocks, sleeping 50 ms per check, until the response handler reports that
					// the reply has arrived; there is no timeout.
					while( !GLOFTHelper.xPlayer.handleUMPR3BillingResultResponse() )
					{
						try
						{
							Thread.sleep( 50L );
						}
						catch( Exception exception4 ) { }
					}

					Log.d( "Solsatra", "GLOFTHelper.jpp: 2318 : Response Received for ump_get_billing_result on attempt: " + i );
					Log.d( "Solsatra", "GLOFTHelper.jpp: 2319 : XPlayer.getLastErrorCodeString()= " + XPlayer.getLastErrorCodeString() );

					// Any error code other than 0 or -100 whose string is not the pending value is
					// a final failure, reported after a 5000 ms wait.
					if( XPlayer.getLastErrorCode() != 0 && XPlayer.getLastErrorCode() != -100
							&& !XPlayer.getLastErrorCodeString().equals( XPlayer.GetResultValue( 2 ) ) )
					{
						Log.d( "Solsatra", "GLOFTHelper.jpp: 2324 : FAILURE RECEIVED finished with error!" );
						flag = false;
						try
						{
							Thread.sleep(delay_each_attempt);
						}
						catch( Exception exception6 ) { }
						GLLiveActivity.getActivityContext().runOnUiThread(new DismissRetryDialogTask(SendUmpSmsTask.this));
						InAppBilling.saveLastItem(8);
						InAppBilling.clear();
						helper.notifyResult( 5, itemId );
					}
					else if( XPlayer.getLastErrorCode() != -100
							&& XPlayer.getLastErrorCodeString().equals( XPlayer.GetResultValue( 2 ) ) )
					{
						Log.d( "Solsatra", "GLOFTHelper.jpp: 2346 : Retry due PENDING" );
						if(++i > max_attempts){
							flag = false;
							Log.d( "Solsatra", "GLOFTHelper.jpp: 2350 : MAX attempts reached (current_attempt=" + i+", finished with error!" );
							GLLiveActivity.getActivityContext().runOnUiThread(new DismissMaxAttemptsDialogTask(SendUmpSmsTask.this));
							InAppBilling.saveLastItem(8);
							InAppBilling.clear();
							helper.notifyResult( 5, itemId );
						}
						try
						{
							Thread.sleep( delay_each_attempt );
						}
						catch( Exception exception5 ) { }

					}
					else if( XPlayer.getLastErrorCode() != -100
							&& XPlayer.getLastErrorCodeString().equals("T7WxMl1MuYnllpIJnNJtoFD1ENkvNoVcrGXq7CvZ1Oo=") )
					{
						// Success needs an exact match with the fixed string literal; a reply that
						// matches no branch, such as code -100, repeats the request without
						// advancing i.
						Log.d( "Solsatra", "GLOFTHelper.jpp: 2371 : Finished with SUCCESS" );
						flag = false;
						GLLiveActivity.getActivityContext().runOnUiThread(new DialogDismissTask(this));
						helper.notifyResult( 16, itemId );
					}
				}
			}
		}
		catch( Exception exception7 ) { }
	}

	final GLOFTHelper helper;
	final String itemId;
}
