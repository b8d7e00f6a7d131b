/*
 * Base for notification builders. Setters store the title, text, time, count and content intent in
 * package-visible fields for subclasses to read, and getBuilder picks a subclass by platform level
 * and maker. The constructor leaves the strings and intent null, number and when zero, and auto
 * cancel on.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public abstract class PushBuilder {

   static final String TAG = "PushNotification";
   Context context;
   int number;
   String title;
   String text;
   boolean autoCancel;
   PendingIntent contentIntent;
   long when;

   public PushBuilder(Context context) {
      this.context = context;
      this.title = null;
      this.text = null;
      this.contentIntent = null;
      this.number = 0;
      this.when = 0;
      this.autoCancel = true;
   }


   public final void setTitle(String t) {
      this.title = t;
   }

   public final void setText(String t) {
      this.text = t;
   }

   public final void setWhen2(long t) {
      this.when = t;
   }

   // the argument is ignored, auto cancel is always enabled
   public final void setAutoCancel2(boolean t) {
      this.autoCancel = true;
   }

   public final void setNumber(int t) {
      this.number = t;
   }

   public final void setContentIntent2(PendingIntent i) {
      this.contentIntent = i;
   }

   String ticker;

   private void setTicker2(String t) {
      this.ticker = t;
   }

   abstract public Notification buildNotification(String title, String text, int number, long when, PendingIntent contentIntent);

   abstract public Notification build();


   public static PushBuilder getBuilder(Context c) {

      // pre-Honeycomb and Motorola devices use the legacy builder
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
            || Build.MANUFACTURER.equalsIgnoreCase("motorola")) {
         return new NotificationBuilderV10(c);
      } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
         return new NotificationBuilderV11(c);
      } else { // android 4.1 api level 16 or over
         return new BigTextNotificationBuilder(c);
      }
   }
}
