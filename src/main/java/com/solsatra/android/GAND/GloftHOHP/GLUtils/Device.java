package com.solsatra.android.GAND.GloftHOHP.GLUtils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.StatusHolder;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AServerInfo;

import java.net.URLEncoder;

/**
 * Device and network data read from the phone: ids, operator and SIM data, the browser's user agent.
 * init() must run after SUtils.setContext, on the UI thread.
 */
public class Device
{
	public static WebView webView = null;
	public static String userAgent = null;

	private static TelephonyManager telephonyManager = null;
	private static final StatusHolder carrier = new StatusHolder();

	// one item is bought at a time, whichever Device the billing code makes to send its requests
	private static final Item currentItem = new Item();

	public Device()
	{
	}

	public Device(Context context)
	{
		if (telephonyManager == null)
			telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static void init()
	{
		telephonyManager = (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// a WebView may only be made on the UI thread
		SUtils.runOnUiThread(new UserAgentLoader());
	}

	/**
	 * The telephony device id, else the Android id, else "".
	 */
	public static String getDeviceId()
	{
		String id = getIMEI();
		if (id == null || id.length() == 0)
			id = Settings.Secure.getString(SUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * Null when the phone has no id or refuses it.
	 */
	public static String getIMEI()
	{
		try {
			return telephonyManager.getDeviceId();
		} catch (Exception e) {
			Log.d("GameStudio", "Device: no device id: " + e);
			return null;
		}
	}

	/**
	 * "" when the SIM holds no number.
	 */
	public static String getLineNumber()
	{
		String number = null;
		try {
			number = telephonyManager.getLine1Number();
		} catch (Exception e) {
		}
		return number == null ? "" : number;
	}

	public static String getNetworkCountryIso()
	{
		return telephonyManager.getNetworkCountryIso();
	}

	public static String getNetworkOperator()
	{
		return telephonyManager.getNetworkOperator();
	}

	public static String getNetworkOperatorName()
	{
		return telephonyManager.getNetworkOperatorName();
	}

	public static String getSimCountryIso()
	{
		return telephonyManager.getSimCountryIso();
	}

	public static String getSimOperator()
	{
		return telephonyManager.getSimOperator();
	}

	public static String getSimOperatorName()
	{
		return telephonyManager.getSimOperatorName();
	}

	public static boolean getIsRoaming()
	{
		return telephonyManager.isNetworkRoaming();
	}

	public static String getDevice()
	{
		return Build.DEVICE;
	}

	public static String getPhoneModel()
	{
		return Build.MODEL;
	}

	public static String getDemoCode()
	{
		return Tracking.gameCode;
	}

	public static int createUniqueCode()
	{
		return SUtils.getUniqueCode(100000, 999999);
	}

	/**
	 * URL-encodes a value for a query; null gives "".
	 */
	public static String ValidateStringforURL(String s)
	{
		if (s == null)
			return "";
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	public static StatusHolder getCarrier()
	{
		return carrier;
	}

	public Item getCurrentItem()
	{
		return currentItem;
	}

	/**
	 * The item being bought, with the values the billing requests send.
	 */
	public static final class Item
	{
		String price, productName, notificationUrl, contentId, money, umpTidUrl, checkBillingValue,
				umpBillingResultUrl, operatorCode, moShortCode, moKeyword;

		public String getPrice() { return price; }
		public String getProductName() { return productName; }
		public String getNotificationUrl() { return notificationUrl; }
		public String getContentId() { return contentId; }
		public String getMoney() { return money; }
		public String getUmpTidUrl() { return umpTidUrl; }
		public String getCheckBillingValue() { return checkBillingValue; }
		public String getUmpBillingResultUrl() { return umpBillingResultUrl; }
		public String getOperatorCode() { return operatorCode; }
		public String getMoShortCode() { return moShortCode; }
		public String getMoKeyword() { return moKeyword; }

		/**
		 * Takes the values of the item the billing profile has selected.
		 */
		public void setFrom(AServerInfo info)
		{
			price = info.getPrice();
			productName = info.getProductName();
			notificationUrl = info.getNotificationUrl();
			contentId = info.getContentId();
			money = info.getMoney();
			umpTidUrl = info.getUmpTidUrl();
			checkBillingValue = info.getCheckBillingValue();
			umpBillingResultUrl = info.getUmpBillingResultUrl();
			operatorCode = info.getOperatorCode();
			moShortCode = info.getMoShortCode();
			moKeyword = info.getMoKeyword();
		}
	}
}
