/*
 * Handles C2DM callbacks. On an incoming message it drops an id seen recently and checks the
 * enabled preference. It then reads the payload fields, fills in a subject, and rejects messages
 * that lack a type or body or whose type is blocked. It records the custom icon choice in
 * C2DMAndroidUtils static fields and posts a notification when a launch intent comes back.
 * Registration success and errors are reported to C2DMAndroidUtils. The recent-id list is static,
 * so all receiver instances share it, and the first constructor call creates it.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.R;
import com.google.android.c2dm.C2DMBaseReceiver;

import java.util.Vector;

public class C2DMReceiver extends C2DMBaseReceiver {

   static final String TAG = "PushNotification";

   public C2DMReceiver() {
      super("YOUR_C2DM_SENDER_ID");

      if (recentIds == null) {
         recentIds = new Vector<String>();
      }
   }


   // unregistered
   @Override
   public final void onUnregistered() {
      Log.i("Solsatra", "C2DMReceiver.jpp: 45 : [onUnregistered] ");
   }

   // incoming message
   @Override
   public final void onMessage(Context context, Intent intent) {

      Bundle extras = intent.getExtras();

      if (extras == null) {
         Log.d("Solsatra", "C2DMReceiver.jpp: 63 : Invalid Notification info (no extras)");
         return;
      }

      String id = (String) extras.get("id");
      // A repeated id is ignored. When the list already holds more than five ids, it is emptied
      // before the new id is added, so at most six are remembered. For example, the seventh
      // distinct id clears the six stored ones and becomes the only entry.
      if (!recentIds.contains(id)) {
         if (recentIds.size() > 5) {
            recentIds.clear();
         }
         recentIds.add(id);
      } else {
         return;
      }

      final boolean isEnabled = Prefs.isEnabled(context);
      Log.d("Solsatra", "C2DMReceiver.jpp: 83 : ************** NOTIFICATION INCOMING **************");

      if (isEnabled) {
         String url, title, type, body;
         String reply_to, subject;

         if (extras != null) {
            url = (String) extras.get("url");
            reply_to = (String) extras.get("reply_to");
            subject = (String) extras.get("subject");
            title = (String) extras.get("title");
            type = (String) extras.get("type");
            body = (String) extras.get("body");
         } else {
            Log.w("Solsatra", "C2DMReceiver.jpp: 162 : Invalid push no extras");
            return;
         }

         // subject
         if (subject == null || subject.length() == 0) {
            if (title != null && title.length() > 0) {
               subject = title;
            } else {
               subject = context.getString(R.string.app_name);
            }
         }

         // Only type and body are required; url, reply_to and subject may be missing.
         if (type == null || body == null) {
            Log.w("Solsatra", "C2DMReceiver.jpp: 158 : Invalid push content type: " + type + " body: " + body);
            return;
         }

         if (C2DMAndroidUtils.isTypeBlock(type)) {
            Log.d("Solsatra", "C2DMReceiver.jpp: 129 : This type notification is actually block");
            return;
         }

         // For play requests the sender is copied into extras as friend_id, and those extras are
         // passed on to getLaunchIntent.
         if (type.equals("play")) {
            extras.putString("friend_id", reply_to);
            Log.d("Solsatra", "C2DMReceiver.jpp: 136 : Request for playing sent by: " + reply_to);
         }

         // The icon settings are static, so every message sets or clears them; otherwise a
         // previous message's icon would carry over.
         if (extras.containsKey("customIcon")) {
            C2DMAndroidUtils.useCustomIcon = true;
            C2DMAndroidUtils.customIconName = (String) extras.get("customIcon");
            Log.d("Solsatra", "C2DMReceiver.jpp: 143 : Setting a custom icon: [" + C2DMAndroidUtils.customIconName + "]");
         } else {
            C2DMAndroidUtils.useCustomIcon = false;
            C2DMAndroidUtils.customIconName = null;
         }

         Intent pushIntent = C2DMAndroidUtils.getLaunchIntent(context, body, type, url, extras);

         if (pushIntent != null)
            C2DMAndroidUtils.generateNotification(context, body, subject, pushIntent);
      } else {
         Log.d("Solsatra", "C2DMReceiver.jpp: 166 : Notifications are disabled");
      }
   }

   // registered
   @Override
   public final void onRegistered(String registrationId) {
      Log.i("Solsatra", "C2DMReceiver.jpp: 37 : [onRegistered] " + registrationId);
      // Only a non-empty registration id marks the token ready.
      if (registrationId != null && registrationId.length() > 0) {
         C2DMAndroidUtils.setTokenReady();
      }
   }

   // registration error
   @Override
   public final void onError(String errorId) {
      Log.e("Solsatra", "C2DMReceiver.jpp: 51 : [onError] " + errorId);
      C2DMAndroidUtils.setGoogleTokenFail(errorId);
   }

   static Vector<String> recentIds;
}
