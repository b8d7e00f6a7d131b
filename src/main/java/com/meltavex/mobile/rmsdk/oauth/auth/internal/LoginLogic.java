/*
 * Drives login, logout and token verification, and passes the outcome on to the app. init binds an
 * Activity, builds the progress dialog and an SSO helper that calls back into this object, and
 * reads the app's login and verify listeners from the RenRenOAuth singleton. initWithoutLayout and
 * setContext bind only the context and RMConnectCenter. Activity results and saved state go to
 * SSO, which reports back through onLoginSuccess or onLoginCanceled, and these notify the app
 * listener and then finish the Activity. verify runs getLoginInfo synchronously and posts its
 * outcome to the main thread.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter.AuthVerifyListener;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter.LoginListener;
import com.meltavex.mobile.rmsdk.core.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.core.utils.ToastUtils;
import com.meltavex.mobile.rmsdk.oauth.auth.OAuthActivity;
import com.meltavex.mobile.rmsdk.oauth.auth.RenRenOAuth;

public class LoginLogic implements LoginListener {

	private static final String LOGIN_TAG = "LoginActivity";
	private static final boolean DEBUG = false;
	public static final String  OAUTH_ACTION="com.meltavex.mobile.rmsdk.coreimpl.oauth_action";
	private static final int STATE_UNSET = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_ACTIVE = 1;
	private static final int STATE_DONE = 2;

	/**
	 * The context.
	 */
	Context				context;
	
	AuthVerifyListener	authVerifyListener;

	/**
	 * The connect center.
	 */
	private RMConnectCenter				connectCenter;

	private LoginListener				loginListener;

	/**
	 * The progress dialog.
	 */
	private ProgressDialog				progressDialog;
	
	private SSO sso;

	/**
	 * Writes to logcat only when DEBUG is true; it is false here, so these calls produce no
	 * output.
	 */
	private static void LOGD(String msg) {
		if (DEBUG) {
			Log.d(LOGIN_TAG, msg);
		}
	}

	private void clearCookies() {
		// CookieSyncManager.createInstance has to run before CookieManager is used on older
		// Android versions. The call that follows removes every WebView cookie in the app, not
		// just the SDK's own.
		CookieSyncManager.createInstance(context);
		CookieManager cm = CookieManager.getInstance();
		cm.removeAllCookie();
	}

	/**
	 * Become fan.
	 * 
	 * @param pageId the page id
	 */
	private void becomeFan(long pageId) {
		// A zero id sends nothing. The request is asynchronous, both outcomes are only logged, and
		// an exception thrown while sending is caught, so the caller gets no result either way.
		if (pageId != 0) {
			try {
				BecomeFanRequest request = new BecomeFanRequest(pageId);
				connectCenter.request(request, new ResponseListener<BecomeFanResponse>() {

					@Override
					public void onComplete(BecomeFanResponse response) {
						if (response != null) {
							LOGD("[[Become fan success]]" + response.toString());
						}
					}
					
					@Override
					public void onRRException(RRException exception) {
						LOGD("[[Become fan exception]]" + exception.toString());
					}
				});
			} catch (Exception e) {	}
		}
	}

	private static boolean currentIsLoginLayout() {
		return false;
	}

	/**
	 * Initializes with the given activity.
	 * 
	 */
	public void init(Activity ctx) {
		// Must run before loginByLocalOAuth, which uses sso without creating it. The dialog
		// message is looked up by resource name through ResourcesUtils.
		context =ctx;
		progressDialog=new ProgressDialog(ctx);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(context.getResources().getString(ResourcesUtils.getStringId(ctx, "renren_login_logging")));
		sso = new SSO(context, this);
		// Both listeners come from the singleton obtained with the application context, and SSO is
		// given the same login listener.
		RenRenOAuth oAuth = RenRenOAuth.getInstance(ctx.getApplicationContext());
		loginListener = oAuth.getLoginListener();
		authVerifyListener = oAuth.getAuthVerifyListener();
		sso.setLoginListener(loginListener);
		connectCenter = RMConnectCenter.getInstance((ctx));
	}

	/**
	 * Inits the layout.
	 * 
	 */
	public void initLayout(Activity act) {}
	
	public void initWithoutLayout(Context ctx)
	{
		// Sets only what verify and becomeFan need. sso, the listeners and the dialog stay unset
		// until init runs or until a method that creates SSO on demand is called.
		context=ctx;
		connectCenter=RMConnectCenter.getInstance(context);
	}

	/**
	 * Login by client.
	 * 
	 * @param requestCode 请求码
	 */
	public void loginByLocalOAuth(final int requestCode, String clientId, String scopes, boolean switchUser) {
		// The request code is stored in SSO even when the context is not an Activity, in which
		// case no screen opens.
		sso.setRequestCode(requestCode);
		if (context instanceof Activity) {
			Intent intentAuthorize = new Intent();
			intentAuthorize.setClass(context, OAuthActivity.class);
			intentAuthorize.putExtra("apikey", clientId);
			intentAuthorize.putExtra("scopes", scopes);
			intentAuthorize.putExtra("switch_user", switchUser);
			// OAuthActivity's result returns to the host Activity under requestCode, and
			// onActivityResult here passes it on to SSO.
			intentAuthorize.putExtra("fromoauth", false);
			((Activity) context).startActivityForResult(intentAuthorize, requestCode);
		}

	}
	/**
	 * login by SSO
	 */
	public boolean loginByOAuth(final int requestCode, String clientId, String scopes, String secretKey) {
		// SSO is created on demand, as in logout and onRestoreInstanceState, so login also works
		// after initWithoutLayout. Its boolean result is returned unchanged.
		if(sso==null)
		{
			sso=new SSO(context,this);
		}
		return sso.login(requestCode, clientId, scopes, secretKey);
		
	}

	/**
	 * Logout.
	 */
	public void logout() {
		// Clears cookies the same way clearCookies does before SSO logs out.
		CookieSyncManager.createInstance(context);
		CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
		
		if(sso==null)
		{
			sso=new SSO(context,this);
		}
		sso.logout();
	}

	/**
	 * Method on activity result.
	 * 
	 * @param requestCode the request code
	 * @param resultCode the result code
	 * @param datas the datas
	 * @return true, if successful
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent datas) {
		// Returns false when no SSO has been created, meaning the result was not handled here.
		if(sso!=null)
		{
			return sso.onActivityResult(requestCode, resultCode, datas);
		}
		else 
		{
			return false;
		}
	}

	public void onDestory() {}

	/**
	 * On key down.
	 * 
	 * @param keyCode the key code
	 * @param event the event
	 * @return true, if successful
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed: it cancels the login, which notifies the listener and
		// finishes an Activity context.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			onLoginCanceled();
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.meltavex.mobile.rmsdk.core.RMConnectCenter.LoginListener#onLoginCanceled()
	 */
	@Override
	public void onLoginCanceled(){
		// The app listener is notified first, then the Activity finishes. With a non-Activity
		// context, only the listener fires.
		if(loginListener!=null)
		{
			loginListener.onLoginCanceled();
		}
		if(context instanceof Activity)
		{
			((Activity)context).finish();
		}
	}

	@Override
	public void onLoginSuccess() {
		if(loginListener!=null)
		{
			loginListener.onLoginSuccess();
		}
		if(context instanceof Activity)
		{
			((Activity)context).finish();
		}
	}

	public void onRestoreInstanceState(Bundle savedInstanceState){
		// A null bundle leaves SSO untouched. Otherwise SSO is created if needed, because a
		// recreated LoginLogic starts without one.
		if(savedInstanceState != null)
		{
			if(sso==null)
			{
				sso=new SSO(context, this);
			}
			sso.onRestoreInstanceState(savedInstanceState);
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if(sso!=null)
		{
			sso.onSaveInstanceState(outState);
		}
	}

	public void onStart() {}

	public void setContext(Context ctx) {
		this.context=ctx;
		connectCenter = RMConnectCenter.getInstance(context);
	}

	public boolean verify() {
		// The listeners are refreshed on each call, so verify works without init, but
		// connectCenter must already have been set by init, initWithoutLayout or setContext.
		RenRenOAuth oAuth = RenRenOAuth.getInstance(context);
		loginListener = oAuth.getLoginListener();
		authVerifyListener = oAuth.getAuthVerifyListener();
		GetLoginInfoRequest getLoginInfoRequest = new GetLoginInfoRequest(EnvironmentUtil.getInstance(context).getUniqId());
		try {
			// Runs on the calling thread. Listener callbacks are therefore posted to the main
			// looper so that they reach the UI thread whichever thread verify runs on.
			GetLoginInfoResponse response = connectCenter.request(getLoginInfoRequest);
			UserInfo userInfo = connectCenter.getUserInfo();
			// UserInfo is updated and success is reported only when both the response and the
			// stored UserInfo exist. Otherwise no callback fires at all.
			if (response != null && userInfo != null) {
				userInfo.setTicket(response.getTicket());
				userInfo.setUserId(response.getUid());
				userInfo.setUserName(response.getUserName());
				userInfo.setHeadUrl(response.getHeadUrl());
				connectCenter.setUserInfo(userInfo);
				if (authVerifyListener != null) {
					new Handler(context.getMainLooper()).post(new Runnable() {
						
						@Override
						public void run() {
							authVerifyListener.onAuthVerifySuccess();
						}
					});
				}
			}
		} catch (RRException e) {
			e.printStackTrace();
			// Codes -1 and -2 show a toast, and only with an Activity context, without calling
			// onAuthVerifyFailed. Every other code reports failure to the listener.
			switch (e.getErrorCode()) {
			// network failures
			case -2:
			case -1:
				if(context instanceof Activity) {
					((Activity)context).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							ToastUtils.getInstance(context)
							.showTips(context.getString(ResourcesUtils.getStringId(context, "renren_network_connection_error")));
						}
					});
				}
				break;
			default:
				LOGD("[[getLoginInfoBackground]] try to invoke <<onAuthVerifyFailed>>");
				if (authVerifyListener != null) {
					new Handler(context.getMainLooper()).post(new Runnable() {
						
						@Override
						public void run() {
							authVerifyListener.onAuthVerifyFailed();
						}
					});
				}
				break;
			}
		}
		// Returns false on every path, success included, so callers learn the outcome only through
		// the listener.
		return false;
	}

}
