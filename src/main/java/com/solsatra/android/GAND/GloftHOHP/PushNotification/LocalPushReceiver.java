/*
 * Receives alarm broadcasts and boot completion, after first initialising LocalPushManager. On
 * boot it only reloads the stored alarm info, without checking the enabled preference. For other
 * actions, when notifications are enabled, it reads the nested bundle stored under the package
 * name plus ".alarm_content". It then skips empty bodies and blocked types, sets the custom icon
 * statics, posts the notification, and cancels the alarm named by lID. Exceptions are caught and
 * printed rather than thrown out of onReceive.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;

public class LocalPushReceiver extends BroadcastReceiver {
   static final String TAG = "PushNotification";

   @Override
   public void onReceive(Context context, Intent intent) {
      Log.d("Solsatra", "LocalPushReceiver.jpp: 19 : onReceive ");
      try {

         LocalPushManager.Init(context);

         String action = intent.getAction();

         if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            Log.w("Solsatra", "LocalPushReceiver.jpp: 26 : Boot Completed");
            LocalPushManager.LoadAlarmInfo();
         } else {
            final boolean isEnabled = Prefs.isEnabled(context);
            Log.d("Solsatra", "LocalPushReceiver.jpp: 33 : ************** NOTIFICATION INCOMING **************");

            if (isEnabled) {
               Bundle extras = intent.getExtras();

               if (extras != null) {
                  String url, title, type, body, lID;

                  String bundle_name = context.getPackageName() + ".alarm_content";
                  Bundle bundle = extras.getBundle(bundle_name);

                  if (bundle != null) {
                     // Empty-string defaults let the later equals and length checks work when a
                     // key is absent. A key present with a null value still yields null.
                     url = body = type = title = lID = "";

                     Set<String> keys = bundle.keySet();
                     Iterator<String> it = keys.iterator();

                     // Only five known keys are read; "subject" supplies the notification title,
                     // and other keys are ignored here.
                     while (it.hasNext()) {
                        String key = (String) it.next();
                        if (key.equals("body"))
                           body = (String) bundle.get("body");
                        else if (key.equals("subject")) {
                           title = (String) bundle.get("subject");
                        } else if (key.equals("type"))
                           type = (String) bundle.get("type");
                        else if (key.equals("url"))
                           url = (String) bundle.get("url");
                        else if (key.equals("lID")) {
                           lID = (String) bundle.get("lID");
                        }
                     }
                     // Returning on an empty body also skips the alarm cancel below.
                     if ("".equals(body)) {
                        return;
                     }

                     if (C2DMAndroidUtils.isTypeBlock(type)) {
                        Log.d("Solsatra", "LocalPushReceiver.jpp: 92 : This type notification is actually block");
                        return;
                     }

                     // The icon statics are reset on every alarm so a previous notification's icon
                     // does not carry over.
                     if (bundle.containsKey("customIcon")) {
                        C2DMAndroidUtils.useCustomIcon = true;
                        C2DMAndroidUtils.customIconName = (String) bundle.get("customIcon");
                        Log.d("Solsatra", "LocalPushReceiver.jpp: 100 : Setting a custom icon: [" + C2DMAndroidUtils.customIconName + "]");
                     } else {
                        C2DMAndroidUtils.useCustomIcon = false;
                        C2DMAndroidUtils.customIconName = null;
                     }

                     Intent pushIntent = C2DMAndroidUtils.getLaunchIntent(context, body, type, url, bundle);
                     // a url message without a valid url shows no notification
                     if (pushIntent != null)
                        C2DMAndroidUtils.generateNotification(context, body, title, pushIntent);

                     // cancel the alarm that fired this notification
                     if (lID.length() > 0) {
                        LocalPushManager.CancelAlarm(lID);
                     }
                  } else {
                     Log.d("Solsatra", "LocalPushReceiver.jpp: 83 : No bundle info");
                  }
               }
            } else {
               Log.d("Solsatra", "LocalPushReceiver.jpp: 115 : Notifications are disabled");
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
