/*
 * Builds a notification through the older Notification constructor and setLatestEventInfo instead
 * of a builder. buildNotification copies its arguments into the PushBuilder fields and then calls
 * build. The result carries the theme icon, the counter, auto-cancel when requested, and all
 * default alerts outside do-not-disturb time.
 */
package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;

public final class NotificationBuilderV10
extends PushBuilder
{
	public NotificationBuilderV10(Context paramContext)
	{
		super(paramContext);
		Log.d("Solsatra", "PushBuilderV10.jpp: 15 : Using Notification builder v10");
	}

	@Override
	public final Notification build() {
		Log.d("Solsatra", "PushBuilderV10.jpp: 41 : Using default layout");
		Notification notification = new Notification(PushTheme.getIcon(), this.text, this.when);
		// text is used as the title and title as the body, the same pairing the builder-based
		// classes use.
		notification.setLatestEventInfo(this.context, this.text, this.title, this.contentIntent);
		notification.number = this.number;

		// FLAG_AUTO_CANCEL
		if (this.autoCancel)
			notification.flags |= 0x10;

		if (!DontDisturbPolicy.isDontDisturbeTime(this.context))
		{
			Log.d("Solsatra", "PushBuilderV10.jpp: 53 : set all defaults");
			// DEFAULT_ALL
			notification.defaults |= 0xFFFFFFFF;
		}
		else {
			Log.d("Solsatra", "PushBuilderV10.jpp: 57 : using dont disturb");
		}

		return notification;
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
