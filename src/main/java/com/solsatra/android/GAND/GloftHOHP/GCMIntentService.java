/*
 * Handles Google Cloud Messaging callbacks and turns incoming push payloads into notifications.
 * onRegistered tells C2DMAndroidUtils a token is ready once a non-empty registration id arrives.
 * onMessage drops payloads whose id was seen recently, using the shared static recentMessageIds
 * list, and then checks the user's push preference through Prefs. It picks a title, rejects
 * payloads without a type or body, skips blocked types, sets the shared custom-icon fields, and
 * passes the payload to getLaunchIntent and generateNotification. The other callbacks only log,
 * and onRecoverableError returns the base class's result.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.PushNotification.C2DMAndroidUtils;
import com.solsatra.android.GAND.GloftHOHP.PushNotification.Prefs;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.Vector;

public class GCMIntentService extends GCMBaseIntentService {

    static final String pushTag = "PushNotification";

	/**
	 * Static, so it is shared by every service instance in the process; onMessage keeps it to at
	 * most six ids.
	 */
	static Vector<String> recentMessageIds = null;
	
    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
        // Only the first instance creates the list, so later instances keep the earlier duplicate
        // history.
        if (recentMessageIds == null)
            recentMessageIds = new Vector<String>();
    }

    // Registration callback
    @Override
    protected final void onRegistered(final String registrationId) {
        Log.i("Solsatra", "GCMIntentService.jpp: 43 : [onRegistered] registrationId = " + registrationId);
        // A null or empty id is not treated as a usable token, so setTokenReady is skipped.
        if (registrationId != null && registrationId.length() > 0)
            C2DMAndroidUtils.setTokenReady();
    }

    // Unregistration callback
    @Override
    protected final void onUnregistered(final Context context, String registrationId) {
        Log.i("Solsatra", "GCMIntentService.jpp: 51 : [onUnregistered] registrationId = " + registrationId);
        // Both branches only log; isRegisteredOnServer decides which message is written.
        if (GCMRegistrar.isRegisteredOnServer(context)) {
            Log.i("Solsatra", "GCMIntentService.jpp: 54 : Unregister callback");
        } else {
            Log.i("Solsatra", "GCMIntentService.jpp: 56 : Ignoring unregister callback");
        }
    }

    // Incoming message callback
    @Override
    protected final void onMessage(Context context, Intent intent) {
    	Log.i("Solsatra", "GCMIntentService.jpp: 62 : [onMessage]");
    	final Bundle extras = intent.getExtras();
    	if (extras== null)
        {
    		Log.w("Solsatra", "GCMIntentService.jpp: 69 : Invalid Notification info (no extras)");
            return;
        }
        try
        {
        	// A missing id yields null, which Vector stores and matches like any other value, so a
        	// second message without an id is also dropped. A non-string id throws and lands in
        	// the catch, which logs and continues without deduplication.
        	String messageID = (String)extras.get("id");
        	Log.d("Solsatra", "GCMIntentService.jpp: 78 : Notification Id: " + messageID);
        	if(recentMessageIds.contains(messageID))
        	{
        		return;
        	}
        	// Example: with six ids stored, the next new id clears the list and becomes its only
        	// entry, so duplicates are caught only among recent messages.
        	if(recentMessageIds.size()>5)
        	{
        		recentMessageIds.clear();
        	}
        	recentMessageIds.add(messageID);
        }
        catch (Exception e)
        {
            Log.e("Solsatra", "GCMIntentService.jpp: 90 : Error creating JSONObject " + e.toString());
        }
        
    	// check pref for notifications
    	boolean pushEnabled = Prefs.isEnabled(context);

        Log.d("Solsatra", "GCMIntentService.jpp: 95 : ************** NOTIFICATION INCOMING **************");
        if (pushEnabled)
        {
            // extras is already non-null here because of the early return, so this branch depends
            // only on whether the bundle is empty.
            if (extras != null && !extras.isEmpty()){
                //Extract parameters from the extras
                String subject = (String)extras.get("subject");
                String sender_id = (String)extras.get("reply_to");
                String title = (String)extras.get("title");
                String type = (String)extras.get("type");
                String message = (String)extras.get("body");
                String url = (String)extras.get("url");
                // Title order: a non-empty subject wins, then a non-empty title, then the app name
                // from resources.
                if(subject != null && subject.length() != 0)
                	title = subject;
                else
                {            		
                	if(title == null || title .length() <= 0)
                        title = context.getString(R.string.app_name);
                }
                    
                // Check the validity of the message / type
            	if ( type==null || message==null ){
                    Log.w("Solsatra", "GCMIntentService.jpp: 189 : Invalid push content type: " + type + " body: " + message);
            		return;
            	}
                
                // Block Message
                if(C2DMAndroidUtils.isTypeBlock(type)){
                    Log.d("Solsatra", "GCMIntentService.jpp: 160 : This type notification is actually block");
                    return;
                }        
                else if (type.equals("play")){
                    // Request to play
                    extras.putString("friend_id", sender_id);
                    Log.d("Solsatra", "GCMIntentService.jpp: 167 : Request for playing sent by: " + sender_id);
                }                        

                // Add custom icon.
                if (extras.containsKey("customIcon")) {
                	C2DMAndroidUtils.useCustomIcon = true;
                	C2DMAndroidUtils.customIconName = (String)extras.get("customIcon");
                	Log.d("Solsatra", "GCMIntentService.jpp: 174 : Setting a custom icon: ["+C2DMAndroidUtils.customIconName+"]");                        
                }
                else {
                	C2DMAndroidUtils.useCustomIcon = false;
                	C2DMAndroidUtils.customIconName = null;
                }
               
                // Generate Notification (none for a url message without a valid url)
                Intent pushIntent = C2DMAndroidUtils.getLaunchIntent(context, message, type, url, extras);
                if (pushIntent != null)
                    C2DMAndroidUtils.generateNotification(context, message, title, pushIntent);
            }
            else {
                Log.w("Solsatra", "GCMIntentService.jpp: 193 : Invalid push no extras");
            }
        }
        else {
            Log.d("Solsatra", "GCMIntentService.jpp: 197 : Notifications are disabled");
        }
    }
    
    // Recoverable error callback
    @Override
    protected final boolean onRecoverableError(Context context, String errorId) {
        Log.i("Solsatra", "GCMIntentService.jpp: 213 : [onRecoverableError] " + errorId);
        
        // Returning the base result leaves the library's retry decision unchanged.
        return super.onRecoverableError(context, errorId);
    }

    // Error callback
    @Override
    public final void onError(String errorId) {
        Log.i("Solsatra", "GCMIntentService.jpp: 208 : [onError] " + errorId);
    }

	// Deleted messages callback
	@Override
	protected final void onDeletedMessages(int total) {
		Log.i("Solsatra", "GCMIntentService.jpp: 203 : [onDeletedMessages] " + total);
	}
	
}
