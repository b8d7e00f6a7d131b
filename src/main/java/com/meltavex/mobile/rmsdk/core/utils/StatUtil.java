/*
 * Sends at most one client-count request at a time. It passes three timestamps that start at
 * class-load time, and a successful response sets all of them to the server's "now" value.
 * statRequestPending blocks new sends while a request is in flight, and both callbacks clear it.
 * The request object is built before the pending check, so a skipped call still constructs one.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

public class StatUtil {

	static long lastStatTime1 = System.currentTimeMillis();

	static long lastStatTime2 = System.currentTimeMillis();

	static long lastStatTime3 = System.currentTimeMillis();
	
	static boolean statRequestPending = false;
	
	public static void loginStat(final Context context){
		RMConnectCenter connCenter = RMConnectCenter.getInstance(context);
		GetClientCountRequest getClientCountRequest =
				new GetClientCountRequest(lastStatTime1, lastStatTime2, lastStatTime3);
		// Calls made while a request is pending are dropped, not queued.
		if(!statRequestPending){
			statRequestPending = true;
			connCenter.request(getClientCountRequest, new ResponseListener<GetClientCountResponse>(){

				@Override
				public void onComplete(GetClientCountResponse response) {
					statRequestPending = false;
					// A null response clears the pending flag but keeps the previous timestamps
					// for the next request.
					if(response != null){
						long updateTime = response.getUpdateTime();
						
						lastStatTime1 = updateTime;
						lastStatTime2 = updateTime;
						lastStatTime3 = updateTime;
					}
				}

				@Override
				public void onRRException(RRException e) {
					statRequestPending = false;
				}
				
			});
		}
	}
}
