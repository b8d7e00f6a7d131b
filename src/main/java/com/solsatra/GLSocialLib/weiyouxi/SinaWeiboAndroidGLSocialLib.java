/*
 * Bridges native code to the Wyx SDK through static methods that the native side calls directly.
 * The native side stores the app id and secret, then calls Init, which passes them to the SDK
 * together with the shared context. Login, user-data, feed and friend requests either call back
 * into native code at once or hand a callback object to the SDK. All methods share the static
 * context, which the constructor sets.
 */
package com.solsatra.GLSocialLib.weiyouxi;

import android.app.Activity;
import android.content.Context;
import android.os.HandlerThread;
import android.util.Log;

import com.solsatra.GLSocialLib.PlatformAndroid;
import com.weiyouxi.android.sdk.Wyx;

public class SinaWeiboAndroidGLSocialLib 
{
	/**
	 * Shared by Init and Login; Login casts it to Activity, so it must hold an Activity before
	 * Login runs.
	 */
	public static Context context = null;
	
	private static String appId;
	private static String appSecret;
	
	/**
	 * Each new instance overwrites the static context used by every static method.
	 */
	public SinaWeiboAndroidGLSocialLib(Context contextGL) 
	{
		context = contextGL;
	}
	
	public static native void nativeInit();

	public static native void nativeOnSWDialogDidComplete();
	
	public static native void nativeOnSWDialogDidNotComplete();
	
	public static native void nativeOnSWFailWithError();

	public static native void nativeOnSWDataLoad(String uid);
		
	public static void SetAppId(String appID)
	{
		Log.d("SinaWeiboAndroidGLSocialLib", "SetAppId()" + appID);
		SinaWeiboAndroidGLSocialLib.appId = appID;
	}
	
	public static void SetAppSecret(String appSec)
	{
		Log.d("SinaWeiboAndroidGLSocialLib", "SetAppSecret()");
		SinaWeiboAndroidGLSocialLib.appSecret = appSec;
	}
	
	public static void Init()
	{
		Log.d("SinaWeiboAndroidGLSocialLib", "Init()");
	
		// Passes whatever appId and appSecret hold now, so SetAppId and SetAppSecret must come
		// first or null is passed.
		Wyx.getInstance().a(context, appId, appSecret, null);
	}

	public static void Login() 
	{
		Log.d("SinaWeiboAndroidGLSocialLib", "Login()");

		// Every call starts a new HandlerThread whose looper backs the LoginHandler; the
		// LoginRunnable holding that handler is then posted to the UI thread.
		HandlerThread thread = new HandlerThread("SinaWeiboAndroidGLSocialLib_Handler");
		thread.start();
		
		LoginHandler handler = new LoginHandler(thread.getLooper());
		((Activity) context).runOnUiThread(new LoginRunnable(handler));
		
	}
	public static void Logout()
	{
		Log.d("SinaWeiboAndroidGLSocialLib", "Logout()");
		Wyx.getInstance().d();
	}

	public static boolean IsLoggedIn()
	{
		Log.d("SinaWeiboAndroidGLSocialLib", "isLoggedIn()");
		boolean loggedIn = false;
		// Reports true only when the instance exists and c() returns a non-null value.
		if(Wyx.getInstance() != null)
		{
			String sessionKey = Wyx.getInstance().c();
			Log.w("SinaWeiboAndroidGLSocialLib", "Wyx.getInstance()!= null, sessionKey " + (sessionKey != null) );
			loggedIn = (sessionKey != null);
		}
		else
		{
			Log.w("SinaWeiboAndroidGLSocialLib", "false");
		}
		return loggedIn;
	}
	
	public static String GetAccessToken()
	{
		return Wyx.getInstance().c();
	}
	
	public static void GetUserId()
	{
		Log.d("SinaWeiboAndroidGLSocialLib", "GetUserId()");
		String uid = Wyx.getInstance().e();
		
		// The result goes to native code rather than being returned: the id on success, or an
		// error callback when it is null.
		if(uid != null)
			nativeOnSWDataLoad(uid);
		else
			nativeOnSWFailWithError();
		
	}

	public static void GetUserData(String uid)
	{
		Wyx.getInstance().a(uid, new UserDataCallback());
	}

	public static void sendFeed(String message, String picturePath, int userMentionFlag)
	{
		// The picture is loaded into memory from the given path before the feed call.
		byte[] bytes = PlatformAndroid.GetDataFromURL(picturePath);		
		Wyx.getInstance().a(message, bytes, userMentionFlag, new SendFeedCallback());
	}


	public static void userAppFriends()
	{
		Wyx.getInstance().a(1, new AppFriendsCallback());
	}

	public static void userAppFriendsIDs()
	{
		Wyx.getInstance().a( new AppFriendIdsCallback());
	}

	public static void userFriendIds(int page, int pageSize)
	{
		Wyx.getInstance().a(page, pageSize, new FriendIdsCallback());
	}

	public static void userFriends(int page, int pageSize, int orderBit)
	{
		Log.d("SinaWeiboAndroidGLSocialLib", "userFriends(" + page + "," + pageSize + "," + orderBit + ")");
		Wyx.getInstance().a(page, pageSize, orderBit, new FriendsCallback());
	}

}
