/*
 * Gathers device and app details once (device ID, screen size, OS release, model, Wi-Fi MAC
 * address, network operator code and package name) into a single lazily created instance.
 * getClientInfo then turns them into a JSON string built by hand. The constructor fills every
 * field by calling the instance getters, and those getters read the stored context, so the context
 * must be assigned before any of them runs. getInstance keeps the context from its first call and
 * ignores the contexts passed later. After construction only projectKey can change, and
 * getClientInfo reads it again on every call.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * 获取系统/应用设置信息
 *
 */
public class EnvironmentUtil {
	
	/**
	 * 默认的设备IMEI号，如果未获取到IMEI号，则使用该号。
	 */
    public static final String DEFAULT_DEVICE_ID = "000000000000000"; 

    /**
     * Set to 9600201 in the constructor and written unquoted as the "from" number.
     */
    private int fromCode;
    private String screenResolution;
    private String osVersion;
    private String deviceModel;
    private String macAddress;
    private String networkOperator;
    private String packageName;
	private String uniqId;
	
	private static EnvironmentUtil instance;
	private static final String RESOLUTION_SEPARATOR = "x";
	
	private static final String logTag = "Environment"; 
	private static final boolean DEBUG = false;

	/**
	 * Written as "version"; projectKey and sdkKeySuffix are joined into "sdkkey", so the defaults
	 * give "01" + "023000" = "01023000".
	 */
	private String sdkVersion = "4.0.1";
	private String projectKey = "01";
	private String sdkKeySuffix = "023000"; // sdkkey = projectKey + sdkKeySuffix

	private static final void LOGD(String info) {
        if (DEBUG) {
            Log.d(logTag, info);
        }
    }
	
	/**
	 * 该类封装了获取手机信息的一些操作，是单例类，因为这些信息都
	 * 是固定的，以后传给后台的时候，也是只拼装成一定格式的JSON就
	 * 行了！
	 * @param context
	 */
	private EnvironmentUtil(Context context) {
		// Must come first: getUniqId, getMacAddress, getNetworkOperator and getPackageName all
		// dereference this.context.
		this.context = context;
        uniqId = getUniqId();
        fromCode = 9600201;
		screenResolution = getSysResolution(this.context);
        osVersion = "android_" + Build.VERSION.RELEASE;
        deviceModel = Build.MODEL;
        macAddress = getMacAddress();
        networkOperator = getNetworkOperator();
        packageName = getPackageName();
        // When no device ID could be read, the MAC address is used instead. That can itself be ""
        // if Wi-Fi state permission is missing, which leaves uniqid empty.
        if (DEFAULT_DEVICE_ID.equals(uniqId))
            uniqId = macAddress;
    }
	
	/**
	 * 单例获取类的实例
	 * @param context
	 * @return
	 */
	public static final EnvironmentUtil getInstance(Context context){
		// The first call builds the instance with its context; every later call returns that same
		// object whatever context it passes.
		if(instance == null){
			instance = new EnvironmentUtil(context);
		}
		return instance;
	}

	/**
	 * Holds the context from the first getInstance call. Field order does not matter in Java, so
	 * it is already set when the constructor's getters run.
	 */
	private Context context;
	
	/**
	 * 获取系统分辨率
	 * @param ctx
	 * @return 长宽以x隔开
	 */
	public static String getSysResolution(Context ctx) {
        String resolution;
        Configuration cfg = ctx.getResources().getConfiguration();
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // In landscape, height and width are swapped so the string is the same in either
        // orientation; a display 1920 wide and 1080 high in landscape gives "1080x1920", as it
        // does in portrait.
        if (cfg.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resolution = Integer.toString(dm.heightPixels) + "x" + Integer.toString(dm.widthPixels);
        } else {
            resolution = Integer.toString(dm.widthPixels) + "x" + Integer.toString(dm.heightPixels);
        }
        return resolution;
    }

	/**
	 * Produces one flat object, for example
	 * {"model":"M","uniqid":"U","os":"android_R","screen":"1080x1920","from":9600201,"sdkkey":"01023000","mac":"A","other":"OP,PKG","version":"4.0.1"}.
	 * "other" holds the operator code and package name joined by a comma inside one quoted value.
	 */
	public String getClientInfo() {
		StringBuilder b = new StringBuilder();
		b.append("{");
		    b.append("\"model\":")
		    .append("\"").append(deviceModel).append("\",")
		    
		    .append("\"uniqid\":")
		    .append("\"").append(uniqId).append("\",")
		    
		    .append("\"os\":")
		    .append("\"").append(osVersion).append("\",")
		    
		    .append("\"screen\":")
		    .append("\"").append(screenResolution).append("\",")
		     
		    .append("\"from\":")
		    .append(fromCode).append(",")
		     
		    .append("\"sdkkey\":")
		    .append("\"").append(projectKey+sdkKeySuffix).append("\",")

		    .append("\"mac\":")
		    .append("\"").append(macAddress).append("\",")
		    
		    .append("\"other\":")
		    .append("\"").append(networkOperator).append(",").append(packageName).append("\",")
		    
		    .append("\"version\":")
		    .append("\"").append(sdkVersion).append("\"")
		    ;
		b.append("}");
		return b.toString();
	}
	/**
	 * 获取mac地址
	 * @return
	 */
	public String getMacAddress() {
        String result = "";
        String Mac = "";
        // Returns "" both when ACCESS_WIFI_STATE is not granted and when the platform reports a
        // null MAC address.
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_WIFI_STATE) ==
            PackageManager.PERMISSION_GRANTED) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            Mac = info.getMacAddress();
        }
        result = Mac;
        if (result == null) {
            result = "";
        }
        return result;
    }
	/**
	 * 获取运营商
	 * @return
	 */
	public String getNetworkOperator() {
        String result = "";
        String NetOperator = "";
        // Needs READ_PHONE_STATE; without it, or on a null result, returns "". Otherwise the value
        // is the numeric MCC+MNC string from TelephonyManager.
        if (context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED) {

            TelephonyManager teleManager = (TelephonyManager) context
                                               .getSystemService(Context.TELEPHONY_SERVICE);
            NetOperator = teleManager.getNetworkOperator();

        }
        result = NetOperator;
        if (result == null) {
            result = "";
        }
        return result;
    }

	/**
	 * 获取PacksgeName
	 * @return
	 */
	public String getPackageName() {
        String PackageName;
        
        PackageName = context.getPackageName();
        if (PackageName == null) {
        	PackageName = "";
        }
        return PackageName;
    }

	/**
	 * 返回 DeviceID 信息
	 * 
	 * @return 无权限或未获取到时返回 {@value #DEFAULT_DEVICE_ID}，否则返回设备ID
	 */
	public String getUniqId () {
		String result = null;
		// Uses the same READ_PHONE_STATE check; DEFAULT_DEVICE_ID is returned when the permission
		// is missing or no ID is reported, and the constructor checks for that value.
		if (context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			result = teleManager.getDeviceId();
		}
		
		if (result == null) {
			result = DEFAULT_DEVICE_ID;
		}
		
		return result;
		
	}

	/**
	 * 将projectkey设置进来
	 * @param projectKey
	 */
	public void setProjectKey(String projectKey) {
		// Takes effect on the next getClientInfo call, because the sdkkey is rebuilt there each
		// time.
		this.projectKey = projectKey;
	}
}
