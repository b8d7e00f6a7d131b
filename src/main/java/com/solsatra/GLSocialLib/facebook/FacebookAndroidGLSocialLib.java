package com.solsatra.GLSocialLib.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.Response;
import com.facebook.Session;

import java.util.Arrays;
import java.util.List;

/**
 * Facebook SDK. The engine calls the static entry points; each posts its runnable to the UI thread, and the
 * results go back through the natives.
 */
public class FacebookAndroidGLSocialLib
{
	public static final int LOGIN_REQUEST_CODE = 64206;

	// an action that waits for the publish permission to be granted
	enum PendingAction
	{
		NONE,
		PENDING_DELETE_SCORE,
		PENDING_GOT_ACHIEVEMENT,
		PENDING_RESET_ACHIEVEMENT
	}

	static final List<String> publishPermissions = Arrays.asList("publish_actions");

	static FacebookAndroidGLSocialLib instance;
	static PendingAction pendingAction = PendingAction.NONE;
	static String pendingAchievementId;
	static boolean loggedOut = false;

	Activity activity;

	public FacebookAndroidGLSocialLib(Activity activity, Context context)
	{
		Log.d("FacebookAndroidGLSocialLib", "FacebookAndroidGLSocialLib(Activity activity, Context context)");
		this.activity = activity;
		instance = this;
		Session.setActiveSession(new Session(context));

		// FacebookAccountReceiver flags a change of the device's accounts: the Facebook sign-in is dropped
		SharedPreferences settings = context.getSharedPreferences("GamePrefs", Context.MODE_PRIVATE);
		if (settings.getInt("bFacebook_NeedLogout", 0) == 1)
		{
			Log.d("FacebookAndroidGLSocialLib", "bFacebook_NeedLogout");
			Session.getActiveSession().closeAndClearTokenInformation();
			loggedOut = true;
			settings.edit().putInt("bFacebook_NeedLogout", 0).commit();
		}
	}

	public static void Logout()
	{
		post(new LogoutRunnable());
	}

	public static void DeleteScore()
	{
		Log.d("FacebookAndroidGLSocialLib", "DeleteScore()");
		post(new DeleteScoreRunnable());
	}

	public static void PublishAchievement(String achievementId)
	{
		Log.d("FacebookAndroidGLSocialLib", "PublishAchievement() " + achievementId);
		post(new PublishAchievementRunnable(achievementId));
	}

	public static void ResetAchievement(String achievementId)
	{
		Log.d("FacebookAndroidGLSocialLib", "ResetAchievement() " + achievementId);
		post(new ResetAchievementRunnable(achievementId));
	}

	private static void post(Runnable action)
	{
		if (loggedOut)
		{
			// a closed session can't sign in again: the next action starts a new one
			Session.setActiveSession(new Session(instance.activity));
			loggedOut = false;
		}
		instance.activity.runOnUiThread(action);
	}

	static boolean hasPublishPermission()
	{
		Session session = Session.getActiveSession();
		return session != null && session.getPermissions().containsAll(publishPermissions);
	}

	static String getAccessToken()
	{
		return Session.getActiveSession().getAccessToken();
	}

	/**
	 * The login screen's result (request code 64206). The action that asked for the publish permission runs now.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d("FacebookAndroidGLSocialLib", "onActivityResult() requestCode=" + requestCode + " resultCode=" + resultCode);
		Session.getActiveSession().onActivityResult(instance.activity, requestCode, resultCode, data);

		PendingAction action = pendingAction;
		pendingAction = PendingAction.NONE;
		if (action == PendingAction.NONE)
		{
			return;
		}
		if (!hasPublishPermission())
		{
			nativeOnFBFailWithError("Facebook error: publish permission not granted");
			return;
		}
		switch (action)
		{
			case PENDING_DELETE_SCORE:
				new DeleteScoreRunnable().run();
				break;
			case PENDING_GOT_ACHIEVEMENT:
				new PublishAchievementRunnable(pendingAchievementId).run();
				break;
			case PENDING_RESET_ACHIEVEMENT:
				new ResetAchievementRunnable(pendingAchievementId).run();
				break;
			default:
				break;
		}
	}

	/** Reports a Graph request's answer to the engine. */
	static void report(String request, Response response)
	{
		if (response.getError() == null)
		{
			Log.d("FacebookAndroidGLSocialLib", request + ": " + response.getRawResponse());
			nativeOnFBDataLoad(response.getRawResponse());
		}
		else
		{
			Log.d("FacebookAndroidGLSocialLib", request + " failed: " + response.getError());
			nativeOnFBFailWithError("Facebook error: " + response.getError());
		}
	}

	//-----------------------------------------------------------------------------------------------------------------

	public static native void nativeInit();

	public static native void nativeOnFBDataLoad(String response);
	public static native void nativeOnFBFailWithError(String error);
}
