/*
 * Runs single sign-on login either through an account manager class loaded by reflection or
 * through an activity result that carries the token, and sends both paths into handleLoginSuccess.
 * login needs an Activity context: it builds the manager, keeps it in accountManager and passes it
 * a dynamic proxy that turns its loginSuccess and loginFail calls into a stored UserInfo or a
 * cancel callback. handleLoginSuccess stores the token on RMConnectCenter, then verifies on a new
 * thread before notifying the listener on the main looper. requestCode is saved to and restored
 * from a Bundle so onActivityResult can still match results after the activity is recreated.
 */
package com.meltavex.mobile.rmsdk.oauth.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.oauth.auth.LogoutBroadCastDispactcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SSO {
	
	public static final String API_KEY_PARAM = "apikey";
	protected static final String appIdKey = "appid";
	protected static final String secretKeyParam = "secretkey";
	protected static final String pageIdKey = "page_id";
	/**
	 * Together with scopesKey and expiredInKey, this is an extra name that onActivityResult reads
	 * from the returned Intent.
	 */
	public static final String accessTokenKey = "access_token"; // 跟SSO Main的交互，用来返回access token的
	public static final String scopesKey = "scopes"; // 跟SSO Main的交互，用来返回授权Scope
	public static final String readOnlyKey = "read_only";
	public static final String switchUserKey = "switch_user";
	public static final String expiredInKey = "expired_in"; // 跟SSO Main的交互，用来返回授权的有效期的
	protected static final String mainAppPackage = "com.meltavex.mobile.android"; // renren main的包名
	protected static final String ssoWelcomeActivity = "com.meltavex.mobile.android.sso.SSO_WelcomeScreen";
	
	private static final String logTag = "SSO";
	private static final boolean DEBUG = false;
	/**
	 * handleLoginSuccess logs the first code for account manager logins and the second for logins
	 * that come back through onActivityResult.
	 */
	private static final String actionLoginSuccessCode="18501";
	private static final String actionLoginLocalCode="18502";
	/**
	 * Resolved with Class.forName on every use; when it cannot be loaded, getAccounts returns
	 * null, isEnabled returns false and login returns false.
	 */
	private static final String accountManagerClassName="com.meltavex.renren_account_management.RenrenAccountManager";
	/**
	 * Used for the main looper that callbacks are posted to and for RMConnectCenter lookups; login
	 * only proceeds when it is an Activity.
	 */
	Context context;
	RMConnectCenter.LoginListener loginListener;
	private String clientSecretKey;
	private int requestCode;
	private LoginLogic loginLogic;
	private static final void LOGD(String info) {
		if (DEBUG) {
			Log.d(logTag, info);
		}
	}

	/**
	 * Set by login and read later by the proxy callbacks and by logout; stays null if login never
	 * got as far as constructing the manager.
	 */
	Object accountManager;
	
	/**
	 * Fetches the page id with a GetAppInfoRequest and sends a BecomeFanRequest only when that id
	 * is non-zero; every exception is swallowed, so failure is silent.
	 */
	private void becomeFan(){
		try{
			RMConnectCenter connectCenter=RMConnectCenter.getInstance(context);
			GetAppInfoRequest getAppInfoRequest=new GetAppInfoRequest();
			GetAppInfoResponse getAppInfoReponse=connectCenter.request(getAppInfoRequest);
			long pageId=getAppInfoReponse.getPageId();
			LOGD("[[SSO]] =======becomeFan========"+pageId);
			if(getAppInfoReponse!=null){
				if(pageId!=0){
				BecomeFanRequest becomeFanRequest=new BecomeFanRequest(pageId);
				connectCenter.request(becomeFanRequest);
				}

			}
		}catch(Exception e){
			
			
		}
	}
	
	private void logAction(String actionCode){
		// Builds a one-entry JSON object with the action code as key, e.g. code 18502 gives
		// {"18502":1}.
		String params="{\""+actionCode+"\":1}";
		ActionLogRequest logRequest=new ActionLogRequest(params,"9600201","Android","0.0.5");
		RMConnectCenter connectCenter=RMConnectCenter.getInstance(context);
		connectCenter.request(logRequest,null);
	}
	
	/**
	 * Constructs a manager with the same four arguments that login uses and calls getSSOAccounts;
	 * a missing class, a non-Activity context rejected by the constructor, or a result that is not
	 * a String[] all give null.
	 */
	public static String[] getAccounts(Context context){
		try{
			Class accountMangerClass=Class.forName(accountManagerClassName);
			Constructor constructor=accountMangerClass.getConstructor(Activity.class,String.class,String.class,String.class);
			RMConnectCenter connectCenter=RMConnectCenter.getInstance(context);
			Object temp=constructor.newInstance(context, connectCenter.getApiKey(),connectCenter.getRequestAccessScopes(),EnvironmentUtil.getInstance(context).getClientInfo());
			Method method=accountMangerClass.getMethod("getSSOAccounts");
			Object result=method.invoke(temp);
			return (result==null||!(result instanceof String[]))?null:(String[])result;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same construction as getAccounts, but calls hasAccountManager; a null or non-Boolean result
	 * and any reflective failure give false.
	 */
	public static boolean isEnabled(Context context){
		try{
			Class accountMangerClass=Class.forName(accountManagerClassName);
			Constructor constructor=accountMangerClass.getConstructor(Activity.class,String.class,String.class,String.class);
			RMConnectCenter connectCenter=RMConnectCenter.getInstance(context);
			Object temp=constructor.newInstance(context, connectCenter.getApiKey(),connectCenter.getRequestAccessScopes(),EnvironmentUtil.getInstance(context).getClientInfo());
			Method method=accountMangerClass.getMethod("hasAccountManager");
			Object result=method.invoke(temp);
			return !(result instanceof Boolean)?false:(Boolean)result;
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}


	/**
	 * User info is stored synchronously, before the thread starts, so requests made right after
	 * this call already see the token. fromAccountManager picks the action code to log and decides
	 * whether the fromHD flag is recorded for logout broadcasts.
	 */
	final void handleLoginSuccess(String accessToken,String scope,final boolean fromAccountManager,final boolean fromHD,long expiredIn){
		LOGD("accessToken:" + accessToken + ", scope:"+scope);
		final UserInfo userInfo = new UserInfo();
		userInfo.setAccessToken(accessToken);
		userInfo.setScope(scope);
		userInfo.setExpiredIn(expiredIn);
		final RMConnectCenter instance = RMConnectCenter.getInstance(context);
		instance.getAppInfo().setSDKStartTime(System.currentTimeMillis());
		instance.setUserInfo(userInfo);
		logAction(fromAccountManager?actionLoginSuccessCode:actionLoginLocalCode);
		final Context context=this.context;
		// verify and updateErrorMsgList run in order on this new thread, and the listener is
		// notified only after both have returned.
		Thread t = new Thread(){
			@Override
			public void run(){
				instance.verify();
				instance.updateErrorMsgList();
				if(fromAccountManager){
					LogoutBroadCastDispactcher.setLoginFromHD(context, fromHD);
					
				}
				// Posting to the main looper makes onLoginSuccess run on the UI thread, whatever
				// thread handleLoginSuccess was called from.
				new Handler(context.getMainLooper()).post(new Runnable() {
					
					@Override
					public void run() {
						if(loginListener != null){
							loginListener.onLoginSuccess();
						}
					}
				});
			}
		};
		t.start();
	}

	
	public int getRequestCode() {
		return requestCode;
	}
	
	/**
	 * With this constructor loginLogic stays null.
	 */
	public SSO(Context context) {
		this.context = context;
	}
	
	public SSO(Context context,LoginLogic loginLogic){
		this.context=context;
		this.loginLogic=loginLogic;
		
	}

	/**
	 * 通过人人账号管理器发起SSO登录
	 * 
	 * @param requestCode
	 * @param apiKey
	 * @param secretKey
	 * @param scope
	 * @return 是否已发起登录
	 */
	public boolean login(final int requestCode, final String apiKey,
			final String secretKey, final String scope) {
		// Stored before the Activity check, so onActivityResult can still match this code even
		// when this method returns false.
		this.requestCode=requestCode;
		if (context instanceof Activity) {
			try{
				// Every class and method is looked up before the manager is built, so a missing
				// member aborts before any login starts and is caught below.
				Class accountManagerClass=Class.forName(accountManagerClassName);
				Class loginListenerClass=Class.forName("com.meltavex.renren_account_management.e");
				Class<?> loginErrorClass=Class.forName("com.meltavex.renren_account_management.RenrenAccountManager$LoginError");
				Constructor constructor=accountManagerClass.getConstructor(Activity.class,String.class,String.class,String.class);
				final Method loginMethod=accountManagerClass.getMethod("login", loginListenerClass);
				final Method getAccessTokenMethod =accountManagerClass.getMethod("getAccessToken");
				final Method getScopeMethod=accountManagerClass.getMethod("getScope");
				final Method getExpiresMethod=accountManagerClass.getMethod("getExpires");
				final Method loginSuccessMethod=loginListenerClass.getMethod("loginSuccess",new Class[]{boolean.class});
				final Method loginFailMethod=loginListenerClass.getMethod("loginFail",new Class[]{loginErrorClass});
				final String clientInfo = EnvironmentUtil.getInstance(context).getClientInfo();
				// Kept in the field because the proxy handler and logout reach the manager through
				// it, not through a local.
				accountManager =constructor.newInstance((Activity)context,apiKey, scope,clientInfo);
				// The handler compares each call against the resolved loginSuccess and loginFail
				// methods; any other method invoked on the proxy returns null and does nothing.
				Object proxyRenrenAccountManagerLoginListener=Proxy.newProxyInstance(context.getClassLoader(),new Class[]{loginListenerClass},new InvocationHandler(){
					public Object invoke(Object proxy, Method method, Object[] args)
							throws IllegalAccessException,InvocationTargetException{
						if(method.equals(loginSuccessMethod)){
							LOGD("[SSO] login success");
							// Defaults to false when the callback arrives without exactly one
							// argument.
							Boolean isFromHd=false;
							if(args!=null&&args.length==1){
								isFromHd=(Boolean)args[0];
								LOGD("[SSO] : isFromHD" + isFromHd);
							}
							// Token, scope and expiry are read back from the manager only after it
							// reports success; the expiry is unboxed from a Long.
							String accessToken = (String)getAccessTokenMethod.invoke(accountManager);
							String scopes = (String)getScopeMethod.invoke(accountManager);
							long expires=(Long)getExpiresMethod.invoke(accountManager);
							LOGD("[account manager]: accessToken:" + accessToken +", scopes:" + scopes);
							handleLoginSuccess(accessToken,scopes,true,isFromHd,expires);
						}else if(method.equals(loginFailMethod)){
							LOGD("[SSO] login failed");
							if(loginListener != null){
								// Posted to the main looper so that onLoginCanceled runs on the UI
								// thread, the same way the success path is notified.
								new Handler(context.getMainLooper()).post(new Runnable(){
									@Override
									public void run(){
										loginListener.onLoginCanceled();
									}
								});
							}
						}
						return null;
					}
				});
				// Only a Boolean true result counts as a started login; anything else falls
				// through to return false.
				Object result=loginMethod.invoke(accountManager,proxyRenrenAccountManagerLoginListener);
				if(result instanceof Boolean){
					LOGD("[SSO] : invoke result"+result);
					if((Boolean)result==true){
						return true;//表面已经进行过login动作了，无论最后是否成功
					}
				}
			}catch(ClassNotFoundException e){
				Log.e(logTag,e.getMessage());
				e.printStackTrace();
			}catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}

		}
		return false;
	}


	/**
	 * The inner finally makes the logout broadcast go out even when the manager's own logout
	 * throws; the outer catches then swallow the error. When no manager was built, only the
	 * broadcast runs.
	 */
	public void logout() {
		try{
			try{
				if(this.accountManager!=null){
					Method logoutMethod=accountManager.getClass().getMethod("logout");
					logoutMethod.invoke(accountManager);
				}
			}finally{
				LogoutBroadCastDispactcher.logout(context);
			}
		}catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * SSO 请求给第三方传回来的结果
	 * 
	 * @param data
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		LOGD("[[SSO]] =====request code = " + requestCode + " result code = "
				+ resultCode + " data = " + data);
		// Results for any other request code return false, so the caller can route them elsewhere;
		// e.g. stored 100 with an incoming 200 gives false.
		if (requestCode == this.requestCode) {

			LOGD("[[SSO]] result ok");
			switch (resultCode) {
			case Activity.RESULT_OK:
				// RESULT_OK without data breaks out and returns false. The expiry defaults to 0
				// when the extra is missing.
				if(data != null){
					String access_token = data.getStringExtra(SSO.accessTokenKey);
					String scopes = data.getStringExtra(SSO.scopesKey);
					long expires=data.getLongExtra(SSO.expiredInKey,0);
					handleLoginSuccess(access_token, scopes,false,false,expires);
					return true;
				}
				break;
			// The cancel callback is made directly, and the method still returns false after
			// handling it.
			case Activity.RESULT_CANCELED:
				if(loginListener != null){
					loginListener.onLoginCanceled();
				}
				break;
			}
		}
		return false;
	}
	/**
	 * 用来恢复太上一次的SSO返回请求
	 * 
	 * @param savedInstanceState
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Expects a non-null Bundle; missing keys restore as null and 0.
		clientSecretKey = savedInstanceState.getString("clientSecretKey");
		requestCode = savedInstanceState.getInt("requestCode");
	}
	
	/**
	 * Pairs with onRestoreInstanceState; keeping requestCode lets onActivityResult still match
	 * after the activity is recreated.
	 */
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("clientSecretKey", clientSecretKey);
		outState.putInt("requestCode", requestCode);
	}
	public void setLoginListener(RMConnectCenter.LoginListener loginListener){
		this.loginListener = loginListener;
	}
	public void setRequestCode(int requestCode) {
		this.requestCode=requestCode;
		
	}
	
	
}
