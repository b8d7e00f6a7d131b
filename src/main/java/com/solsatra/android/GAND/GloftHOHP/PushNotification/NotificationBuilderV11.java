/*
 * Builds a standard notification with Notification.Builder from the fields inherited from
 * PushBuilder, without the expanded style the big-text builder adds. buildNotification stores its
 * arguments in those fields before calling build. Calling build alone reuses whatever was stored
 * last, including ticker and autoCancel, which this class never sets.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

public final class NotificationBuilderV11
extends PushBuilder
{
	public NotificationBuilderV11(Context paramContext)
	{
		super(paramContext);
		Log.d("Solsatra", "PushBuilderV11.jpp: 19 : Using Notification builder v11");
	}

	@Override
	public final Notification build() {
		Notification.Builder notifBuilder = new Notification.Builder(context);

		// text fills both the content title and the ticker, title fills the body, and ticker goes
		// into the content info slot.
		notifBuilder.setContentTitle(text).setContentText(title).setContentInfo(ticker).setSmallIcon(2130837590).setWhen(when)
				.setContentIntent(contentIntent).setTicker(text).setAutoCancel(autoCancel).setNumber(number);

		if (!DontDisturbPolicy.isDontDisturbeTime(context))
		{
			Log.d("Solsatra", "PushBuilderV11.jpp: 69 : set all defaults");
			notifBuilder.setDefaults(-1);
		} else {
			Log.d("Solsatra", "PushBuilderV11.jpp: 73 : using dont disturb");
		}

		// The large icon is decoded from PushTheme's resource on every build.
		return notifBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), PushTheme.getIcon())).getNotification();
	}

	@Override
	public final Notification buildNotification(String title, String text, int counter, long when, PendingIntent contentIntent)
	{
		this.title = title;
		this.text = text;
		this.number = counter;
		this.when = when;
		this.contentIntent = contentIntent;

		return build();
	}
}
