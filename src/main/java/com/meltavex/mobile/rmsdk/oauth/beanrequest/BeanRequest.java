/*
 * Signs and posts API requests built from a RequestBase, and returns the parsed typed result or
 * throws RRException. request checks the network, adds an access token as the session config
 * requires, then adds api_key, gz and client_info. It signs every parameter with the app secret
 * and encodes the body as a URL-encoded form or as multipart. After posting, it uses JsonUtils to
 * tell an error body from a success body. One lazily created instance keeps the context from the
 * first getInstance call and caches the RMConnectCenter.
 */
package com.meltavex.mobile.rmsdk.oauth.beanrequest;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.base.AppInfo;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.RequestEntity;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.core.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class BeanRequest {

	private Context context;

	/**
	 * Created on the first getInstance call; contexts passed to later calls are ignored.
	 */
	private static BeanRequest instance;
	private static final String TAG = "BeanRequestImpl";
	private static final boolean DEBUG = false;

	/**
	 * Overwritten from the connect center at the start of every request, so a value given through
	 * setUserInfo lasts only until the next request.
	 */
	private UserInfo userInfo;
	private RMConnectCenter connectCenter;

	private static void LOGD(String s) {
		if (DEBUG) {
			Log.d(TAG, s);
		}
	}

	private static void checkException(int code) {
		switch (code) {
		default:
			return;
		}
	}
	
	private void ensureConnectCenter() {
        if (connectCenter == null) {
            connectCenter = RMConnectCenter.getInstance(this.context);
        }
	}

	public static BeanRequest getInstance(Context context) {
        if (instance == null) {
            instance = new BeanRequest(context);
        }
        return instance;
    }

	private BeanRequest(Context context) {
		this.context = context;
        this.ensureConnectCenter();
	}
	
	/**
	 * A null bundle gives null, which leaves the form body unset in request. Each value is read
	 * with getString, and pairs follow the bundle's key order.
	 */
	private static List<NameValuePair> convertBundleToNVPair(Bundle bundle) {
		List<NameValuePair> result = null;
		if (bundle == null) { return result; }
		result = new ArrayList<NameValuePair>();
		Iterator iterator = bundle.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String)iterator.next();
			String value = bundle.getString(key);
			result.add(new BasicNameValuePair(key, value));
		}
		return result;
	}
	
	/**
	 * Null params give null and empty params give "" with no hashing. Otherwise keys are sorted,
	 * each becomes key=value with the value cut to 50 characters, and the strings are put in order
	 * again as whole strings. They are then joined with no separator, the secret is appended and
	 * the MD5 is taken. Example: {b:"2", a:"1"} with secret "s" hashes "a=1b=2s".
	 */
	private static String getSig(Bundle params, String secretKey) {
		if(params == null) {
			return null;
		}
		if(params.size() == 0) {
			return "";
		}
		
		// params sort default a-z
		TreeMap<String, String> sortedParams = new TreeMap<String, String>();
		for (String key : params.keySet()) {
			sortedParams.put(key, params.getString(key));
		}
		LOGD("[[getSig]] params sorted is : " + sortedParams.toString());
		Vector<String> sigValues = new Vector<String>();
		for(String s : sortedParams.keySet()) {

			String value = sortedParams.get(s);
			// 签名时需要把过长的截断
			if(value.length() > 50){
				value = value.substring(0, 50);
			}
			sigValues.add(s + "=" + value);
		}
		
		LOGD("[[getSig]] after operate, the params is : " + sigValues);
		
		String[] sigValuesArr = new String[sigValues.size()];
		
		sigValues.toArray(sigValuesArr);
		int i, j;
		for (i = 0; i < sigValuesArr.length; i++) {
			for (j = sigValuesArr.length - 1; j > i; j--) {
				if (sigValuesArr[j].compareTo(sigValuesArr[j - 1]) < 0) {
					String tmp = sigValuesArr[j];
					sigValuesArr[j] = sigValuesArr[j - 1];
					sigValuesArr[j - 1] = tmp;
				}
			}
		}
		StringBuffer buffer = new StringBuffer();
		for (i = 0; i < sigValuesArr.length; i++) {
			buffer.append(sigValuesArr[i]);
		}
		return StringUtils.MD5Encode(buffer.append(secretKey).toString());
	}

	/**
	 * The order of steps matters: every parameter is added before getSig so the signature covers
	 * them all. The sig itself is added afterwards, so it is not part of its own input, and only
	 * then is the body built from the finished bundle.
	 */
	public <T> T request(RequestBase<T> bytes) {
		if (!this.connectCenter.isNetworkAvailable()) {
			throw new RRException(-1, "the network is not available", null);
		}
		AppInfo appInfo = this.connectCenter.getAppInfo();
		RequestEntity entity = bytes.getRequestEntity();
		Bundle params = entity.getBasicParams();
		if (params == null) {
			throw new RRException("Basic Params MUST NOT be NULL");
		}

		userInfo = this.connectCenter.getUserInfo();
		int sessionConfig = bytes.getSessinConfig();
		// Config 1 attaches the token when one exists, and 2 requires it and otherwise throws code
		// -4. Any other value sends no token.
		switch (sessionConfig) {
		case 1:
			if (userInfo!=null&&userInfo.getAccessToken()!=null) {
				params.putString("access_token", userInfo.getAccessToken());
			}
			break;

		case 2:
			if (userInfo == null||userInfo.getAccessToken()==null) {
				throw new RRException(-4, "用户没有登陆", null);
			}
			params.putString("access_token", userInfo.getAccessToken());
			break;
		}

		params.putString("api_key", appInfo.getApiKey());
		params.putString("gz", "compression");
		params.putString("client_info", EnvironmentUtil.getInstance(context)
				.getClientInfo());
		
		String sig = getSig(params, appInfo.getAppSecret());
		params.putString("sig", sig);

		HttpEntity httpEntity = null;
		String contentType = entity.getContentType();
		// A missing content type throws. A type other than the two handled leaves httpEntity null
		// and still posts.
		if (contentType == null) {
			throw new RRException("Content Type MUST be specified");
		}
		if (contentType.equals("text/plain")) {
			List<NameValuePair> valuePairs = convertBundleToNVPair(params);
			if (valuePairs != null) {
				try {
					httpEntity = new UrlEncodedFormEntity(valuePairs, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					throw new IllegalArgumentException(
							"Unable to encode http parameters.");
				}
			}
		} else if (contentType.equals("multipart/form-data")) {
			// The bundle is set back on the entity so the multipart body includes the token, key
			// and sig added above.
			entity.setBasicParams(params);
			httpEntity = new MultipartHttpEntity(entity);
		}

		try {
			// The endpoint comes from the system property rmsdk.api.url, with a built-in default.
			String socketResult = connectCenter.getResource(String.class,
					System.getProperty("rmsdk.api.url", "https://api.m.meltavex.com/api/"), "POST",
					httpEntity);
			LOGD("[[RRConnect::request::" + bytes + "]] " + socketResult
					+ "<<<<<<<<<<<");
			// A null reply throws code -2 with a localized message taken from the app resources.
			if (socketResult == null) {
				throw new RRException(-2,
						context.getString(ResourcesUtils.getStringId(context,"renren_network_server_error")), null);
			}
			// parseError runs first; only when it finds no error is the body parsed into the
			// request's generic type, and an unparsable body throws code -3.
			RRFailureResponse failureResponse = JsonUtils
					.parseError(socketResult);
			if (failureResponse == null) {
				T result = JsonUtils.parse(socketResult, (bytes.getGenericType()));
				if (result == null) {
					throw new RRException(-3, "the response can not be parsed", null);
				}
				return result;
			} else {
				LOGD("[[response]] " + failureResponse.toString());
				int errorCode = failureResponse.getErrorCode();
				// 这些错误码表示本地用户信息已失效
				switch (errorCode) {
					case 102:
					case 10003:
					case 10004:
					case 10005:
						LOGD("[[checkException]] should clean the user info in local");
						RMConnectCenter.OnAccessTokenExpiredListener expiredListener = connectCenter
								.getOnAccessTokenExpiredListener();
						if (expiredListener != null) {
							expiredListener.onExpired();
						}
						break;
				}
				// The exception carries the server's code and message plus the local string that
				// the connect center maps that code to.
				RRException oe = new RRException(failureResponse.getErrorCode(),
						failureResponse.getErrorMessage(),
						connectCenter.getErrorStringByCode(failureResponse.getErrorCode()));
				throw oe;
			}
		} catch (RRException e) {
			throw e;
		}
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
