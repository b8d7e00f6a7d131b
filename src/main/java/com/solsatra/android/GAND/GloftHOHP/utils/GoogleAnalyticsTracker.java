package com.solsatra.android.GAND.GloftHOHP.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * The game's analytics wrapper. No analytics service is linked in, so every event is written to the log.
 */
public final class GoogleAnalyticsTracker
{
	private static final String TAG = "GoogleAnalytics";

	public static void Init(Context context)
	{
		Log.i(TAG, "Init " + context.getPackageName());
	}

	public static void activityStart(Activity activity)
	{
		Log.i(TAG, "activityStart " + activity.getLocalClassName());
	}

	public static void activityStop(Activity activity)
	{
		Log.i(TAG, "activityStop " + activity.getLocalClassName());
	}

	public static void stopTimingTracking(String category, long time, String name, String label)
	{
		Log.i(TAG, "timing category=" + category + " time=" + time + " name=" + name + " label=" + label);
	}
}
