/*
 * Turns the SDK's list of friends who use this app into a JSON string and hands it to native code
 * through nativeOnRRDataLoad, or forwards a request error through nativeOnRRFailWithError. The
 * detailed flag is fixed at construction and chooses between id-only entries and entries with id,
 * picture and name. With a null or empty list the result is {"users":[]}.
 */
package com.solsatra.GLSocialLib.renren;

import android.util.Log;

import com.meltavex.mobile.rmsdk.app.FriendDetailInfo;
import com.meltavex.mobile.rmsdk.app.GetFriendsInAppResponse;
import com.meltavex.mobile.rmsdk.core.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

final class FriendsInAppListener implements ResponseListener
{
	// when true the id, picture and name of each friend are reported, else only the ids
	final boolean detailed;
	
	FriendsInAppListener(boolean detailedInfo)
	{
		detailed = detailedInfo;
	}
	
	private void buildFriendsJson(GetFriendsInAppResponse response)
	{
		// The JSON is built by string concatenation. Each loop writes every entry but the last
		// with a trailing separator, and the last entry is appended after the loop, so two ids 5
		// and 7 give {"users":[{"idstr":"5"},{"idstr":"7"}]}.
		String responseString = "{\"users\":[";
        FriendDetailInfo[] friends = response.getList();
        
        if (friends != null && friends.length > 0)
        {
        	int count = friends.length;
        	
        	if(!detailed)
        	{
	        	// for all friends except the last add simply id
	        	for(int i = 0; i < count-1; ++i)
				{
	        		responseString += "{\"idstr\":\"" + friends[i].getId() + "\"},";
				}
	        	
	        	responseString += "{\"idstr\":\"" + friends[count-1].getId() + "\"}";
        	}
        	else
        	{
        		// for all friends add id, picture and name
	        	for(int i = 0; i < count-1; ++i)
				{
	        		responseString += "{\"idstr\":\"" + friends[i].getId() + "\", ";
	        		responseString += "\"profile_image_url\":\"" + friends[i].getTinyUrl() + "\", ";
					// Only the name goes through escapeJson, so quotes or control characters in it
					// stay inside the JSON string; a null name becomes the text null.
					responseString += "\"name\":\"" + RenrenAndroidGLSocialLib.escapeJson(friends[i].getName()) + "\"}, ";
					
					Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString=" + responseString);
				}
	        	
	        	responseString += "{\"idstr\":\"" + friends[count-1].getId() + "\", ";
        		responseString += "\"profile_image_url\":\"" + friends[count-1].getTinyUrl() + "\", ";
        		responseString += "\"name\":\"" + RenrenAndroidGLSocialLib.escapeJson(friends[count-1].getName()) + "\"}";
        		
        		Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString" + responseString);
        	}
        }

        responseString += "]}";
        RenrenAndroidGLSocialLib.nativeOnRRDataLoad(responseString);
	}
	
	/**
	 * The cast assumes this listener is registered only for requests answered with a
	 * GetFriendsInAppResponse; any other response type throws ClassCastException.
	 */
	@Override
    public final void onComplete(final ResponseBase res)
    {
		buildFriendsJson((GetFriendsInAppResponse) res);
    }

    @Override
    public void onRRException(RRException e) 
    {
        RenrenAndroidGLSocialLib.nativeOnRRFailWithError("Renren error: " + e.getMessage());
    }
}
