package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AModel;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.BillingConfig;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.PaymentCardInfo;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab.GLOFTHelper;
import com.solsatra.android.GAND.GloftHOHP.Game;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class XPlayer implements Config, BillingConfig
{	
	private static String requestSignature;
	
	protected static HTTP http;
	
	public static final boolean DEBUG_ENABLED = true;
	
	//Constants
	public static final int LONG_TIMEOUT_MS = 60000;
	public static final int SHORT_TIMEOUT_MS = 15000;
	public static final boolean USE_TEST_SERVER = false;
	public static final boolean USE_STAGING_SERVER = false;
	public static final String ENCRYPTED_VALUE_PRIMARY = "eBFyC3+q+/A2AYUKclS/w1D1ENkvNoVcrGXq7CvZ1Oo=";
	public static final String ENCRYPTED_VALUE_SECONDARY = "TzmUL0kURnAGxKcCxRCfrVD1ENkvNoVcrGXq7CvZ1Oo=";
	
	public static final int ERROR_NOT_SENT = -100;

	public static final int ERROR_TIMEOUT = -2;
	
	public static final int ERROR_UNSET = -1;
	
	public static final int ERROR_NONE = 0;
	
	public static final int STATUS_ONE = 1;
	
	public static final int TYPE_25 = 25;
	
	public static final int TYPE_26 = 26;
	
	public static final int ERROR_CODE_40 = 40;
	
	public static final int CODE_10001 = 10001;
	public static final int CODE_10002 = 10002;
	public static final int CODE_10003 = 10003;
	public static final int CODE_10004 = 10004;
	public static final int CODE_100004 = 100004;
	public static final int CODE_100006 = 100006;
	public static final int CODE_100008 = 100008;
	public static final int CODE_100009 = 100009;
	public static final int CODE_100011 = 100011;
	public static final int CODE_100012 = 100012;
	public static final int CODE_100020 = 100020;
	
	public static final int CODE_900001 = 900001;
	public static final int CODE_900002 = 900002;
	public static final int CODE_900003 = 900003;
	public static final int CODE_900004 = 900004;
	public static final int CODE_900005 = 900005;
	public static final int CODE_900021 = 900021;
	public static final int CODE_900022 = 900022;
	public static final int CODE_900023 = 900023;
	public static final int CODE_900024 = 900024;
	public static final int CODE_900025 = 900025;
	public static final int CODE_900026 = 900026;
	public static final int CODE_900030 = 900030;
	public static final int CODE_900157 = 900157;

	public static final int TYPE_ONE = 1;
	public static final int TYPE_TWO = 2;
	
	public static final int TYPE_ONE_ALT = 1;
	public static final int CODE_10003_ALT = 10003;
	
	public static final int CODE_10010 = 10010;


	public static final int TYPE_ONE_B = 1;
	public static final int CODE_10005 = 10005;
	
	public static final int CODE_10009 = 10009;


	public static final int CODE_40010 = 40010;
	public static final int CODE_40030 = 40030;
	public static final int CODE_40040 = 40040;
	public static final int CODE_40041 = 40041;
	public static final int CODE_42020 = 42020;
	public static final int CODE_63490 = 63490;
	public static final int CODE_99999 = 99999;
	
	public static final int TYPE_ONE_C = 1;
	public static final int TYPE_TWO_B = 2;	
	public static final int TYPE_ZERO = 0;
	public static final int TYPE_ZERO_B = 0;

	public static final int BUILD_TYPE_ONE = 1;
	public static final int BUILD_TYPE_TWO = 2;
	public static final int BUILD_TYPE_THREE = 3;
	public static final int BUILD_TYPE_FOUR = 4;
	public static final int BUILD_TYPE_FIVE = 5;
	public static final int CODE_100001 = 100001;
	public static final int CODE_100002 = 100002;
	public static final int CODE_100003 = 100003;
	
	public static final int CODE_100004_ALT = 100004;
	public static final int CODE_100005 = 100005;
	public static final int CODE_100006_ALT = 100006;
	public static final int CODE_200005 = 200005;
	public static final int CODE_200006 = 200006;
	
	//Encrypted response values
	private static final String DEFERRED_BILLING_RESULT = "vmumwPhxuzoLGRoR4dvl9FD1ENkvNoVcrGXq7CvZ1Oo=";

	private static final String ALTERNATE_BILLING_RESULT = "3JHvql5Lf+PtFSCKPZM28s1Z+25b0rLO39DqQFrYGtZQ9RDZLzaFXKxl6uwr2dTq";
	
	private static final String EXTRA_RESPONSE = "TRkoKdbYEkMNHnxr3n5YFFD1ENkvNoVcrGXq7CvZ1Oo=";

	private static final byte STATE_NONE = 0x00;
	private static final byte STATE_ONE = 0x01;
	private static final byte STATE_TWO = 0x02;
	private static final byte STATE_ONE_B = 0x01;
	private static final byte STATE_ONE_C = 0x01;
	private static final byte STATE_TWO_B = 0x02;
	private static final byte STATE_THREE = 0x03;

	//Last error code
	private static int lastErrorCode = ERROR_NONE;
	
	//Holds the last error code represented by a string value
	public static String lastErrorCodeString = null;
	
	public static final int TYPE_FOUR = 4;
	public static final int TYPE_FIVE = 5;
	public static final int TYPE_EIGHT = 8;
	public static final int TYPE_NINE = 9;
	public static final int TYPE_TWELVE = 12;
	public static final int TYPE_THIRTEEN = 13;
	public static final int TYPE_FOURTEEN = 14;
	public static final int CODE_999999 = 999999;
    
	//gglive_uid from GLive
	public static String gliveUid = null;
	//ggi_id from GLive
	public static String ggiId = null;
	//gglive_creds from GLive
	public static String gliveCreds = null;
	
	
	public static String umpMo1 = null;
	public static String umpMo2 = null;

private static class Error
{
	public int errorCode;
	public int messageId;

	public Error()
	{
	}
}
	
PaymentCardInfo handler;

//Keeps the error code and the corresponding message as pairs
public static XPlayer.Error errorMessageTable[] = new XPlayer.Error[0];
	
	private int requestType = -1;
	
	private String pendingUrl;

	//String of URL for the puchase notification url
	public final String notificationUrl = "https://secure.billing.example/tryandbuy/notifications/";

	//String of URL for Ads Redirect for Installer Tracking
	public final String adsRedirectUrl = "http://ads.billing.example/redir/hdloading.php";
	
	//String of URL for the carrier request url
	public final String carrierUrl = "https://secure.billing.example/android/3g_carrier.php";

	private static final String ACCEPTED_RESPONSE = "T7WxMl1MuYnllpIJnNJtoFD1ENkvNoVcrGXq7CvZ1Oo=";
	private static final String REJECTED_RESPONSE = "RS4zxSt6TWQHptj38oDsSlD1ENkvNoVcrGXq7CvZ1Oo=";
	private static final String PRIMARY_BILLING_RESULT = "X/UdzsidlhgyU1XvCAmFlFD1ENkvNoVcrGXq7CvZ1Oo=";
	private static final String REJECTED_BILLING_RESULT = "wX4NLAtn5Jp0o/qCUQHvXVD1ENkvNoVcrGXq7CvZ1Oo=";

	public static long requestStartTime;

	static Device device;

	//Latest version response
	public String availableVersion;

public static boolean enabled = true;
public static String purchaseId = "";
        
public static long lastTimestamp = 0;

public static String extraQuery = null;

/**
* @param device
*/
public XPlayer(final Device device)
{
    XPlayer.device = device;
	
	HTTP.presetValue = PRESET_VALUE;
	extraQuery = null;

	//if the URL is neither null nor an empty string it is considered as valid
	if(pendingUrl != null && pendingUrl.length() != 0) 
	{
		if(HTTP.presetValue != null )
			Log.d("ExampleCo","XPlayer.jpp: 209 : [WARNING] This values should not be set manually.");	
		
		//Trim the URL (sanity check)
		pendingUrl = pendingUrl.trim();
	}
	//CREATE HTTP OBJECT
	http = new HTTP();
	
	if(extraQuery == null)
		extraQuery = "";
	else
		extraQuery = extraQuery.trim();
}

public XPlayer(Device device, AModel model)
{
	this(device);
	http.setModel(model);
}

/**
* Gets the result value stored in one of the hash array indexes
*/
public static String GetResultValue(int index)
{

	String retStr;

	switch (index)
	{

	case STATE_NONE:

		retStr = PRIMARY_BILLING_RESULT;

		break;

	case STATE_ONE:

		retStr = ALTERNATE_BILLING_RESULT;

		break;

	case STATE_TWO:

		retStr = DEFERRED_BILLING_RESULT;

		break;

	case STATE_THREE:

		retStr = REJECTED_BILLING_RESULT;

		break;
		
	default:

		retStr = "INVALID_VALUE";

	}

	return retStr;
}


/**
* Adds additional info to a tracking request
* @param actionType
*            The code that identifies the tracking type
* @return the additional information to be added
*/
private String buildSuccessTracking(int actionType)
{
	String retStr;

	retStr = buildBaseTracking();

	switch (actionType)
	{
	case 0:// HTTP_BILLING_SUCCESS_CODE

		retStr += "&action=HTTPBillingSuccess";

		break;

	case 1:// PSMS_BILLING_SUCCESS_CODE

		retStr += "&action=PSMSBillingSuccess";

		break;

	case 2:// USER_BILL_SUCCESS_CODE
	case 3:// NEW_USER_BILL_SUCCESS_CODE
	case 4:// ADD_CARD_BILL_SUCCESS_CODE
		retStr += "&action=CCBillingSuccess";

		break;
	}

	return retStr;
}

private void sendRequestNewVersion(final String url, final String query)
{
	availableVersion = null;
		
	Log.d("ExampleCo","XPlayer.jpp: 3267 : sendRequestNewVersion =" + url);
	
	http.cancel();
	lastErrorCode = ERROR_NOT_SENT;
	// Save the initial time
	requestStartTime = System.currentTimeMillis();
	http.sendRequest(url, query);
}

/**
* Builds the string for the basic tracking required for any other tracking
* operation
* 
* @return the tracking headers
*/
private static String buildBaseTracking()
{
	return "version=2&game=" + Device.getDemoCode()
			+ "&network_country_ISO=" + Device.getNetworkCountryIso()
			+ "&network_operator=" + Device.getNetworkOperator()
			+ "&network_operator_name=" + Device.getNetworkOperatorName()
			+ "&sim_country_iso=" + Device.getSimCountryIso()
			+ "&sim_operator=" + Device.getSimOperator()
			+ "&sim_operator_name=" + Device.getSimOperatorName()
			+ "&is_network_roaming=" + Device.getIsRoaming()
			+ "&android_build_device=" + Device.getDevice()
			+ "&android_build_model=" + Device.getPhoneModel()
			+ "&d=" + SUtils.GetSerialKey();
}

/**
* Adds additional info to a tracking request
* @param trackID
*            The code that identifies the tracking type
* @return the additional information to be added
*/
private String buildErrorTracking(int trackID)
{
	String holder = buildBaseTracking();
	switch (trackID)
	{
	case 0:// HTTP_BILLING_ERROR_CODE

		holder += "&action=HTTPBillingError|" + lastErrorCode;

		break;

	case 1:// PSMS_BILLING_ERROR_CODE

		holder += "&action=PSMSBillingError";

		break;

	case 2:// USER_BILL_ERROR_CODE
	case 3:// NEW_USER_BILL_ERROR_CODE
	case 4:// ADD_CARD_BILL_ERROR_CODE
		holder += "&action=CCBillingError|" + lastErrorCode;
		
		break;
	}

	return holder;
}

/**
* Cancels the current HTTP request
*/
private static void cancel()
{
	// Reset the initial time
	requestStartTime = 0;

	http.cancel();
}

/**
* Cleans the HTTP request
*/
private static void cleanup()
{
	// Reset the initial time
	requestStartTime = 0;

	http.cleanup();
}

private void sendSuccessTracking(int trackID)
{
	//Cancel any previous connection
	http.cancel();

	//Build the Tracking information
	String Holder = buildBaseTracking();
	
	switch (trackID)
	{
	case 0:// HTTP_BILLING_SUCCESS_CODE

		Holder += "&action=HTTPBillingSuccess";

		break;

	case 1:// PSMS_BILLING_SUCCESS_CODE

		Holder += "&action=PSMSBillingSuccess";

		break;

	case 2:// USER_BILL_SUCCESS_CODE
	case 3:// NEW_USER_BILL_SUCCESS_CODE
	case 4:// ADD_CARD_BILL_SUCCESS_CODE
		Holder += "&action=CCBillingSuccess";

		break;
	}
	
	pendingUrl = notificationUrl;
	// Set the error code in order to show the wait screen
	lastErrorCode = ERROR_NOT_SENT;

	// Save the initial time
	requestStartTime = System.currentTimeMillis();
	http.sendRequest(pendingUrl,Holder);

}

private void sendErrorTracking(int trackID)
{
	//Cancel any previous connection
	http.cancel();

	//Build the Tracking information
	String Holder = buildBaseTracking();
	
	switch (trackID)
	{
	case 0:// HTTP_BILLING_ERROR_CODE

		Holder += "&action=HTTPBillingError|" + lastErrorCode;

		break;

	case 1:// PSMS_BILLING_ERROR_CODE

		Holder += "&action=PSMSBillingError";

		break;

	case 2:// USER_BILL_ERROR_CODE
	case 3:// NEW_USER_BILL_ERROR_CODE
	case 4:// ADD_CARD_BILL_ERROR_CODE
		Holder += "&action=CCBillingError|" + lastErrorCode;

		break;
	}
	
	pendingUrl = notificationUrl;
	// Set the error code in order to show the wait screen
	lastErrorCode = ERROR_NOT_SENT;

	// Save the initial time
	requestStartTime = System.currentTimeMillis();
	http.sendRequest(pendingUrl,Holder);
}

/**
* Encodes a query string
* @param Src
*            the string for encoding
* @return the result encoded string
*/
private static String encodeQuery(String Src)
{
	return Encoder.String2Blob(Src);
}

private String buildQuery(int type)
{
	String tmpStr;

	String _gameservID = GLOFTHelper.GetItemId();

	tmpStr = "";
	
	switch (type)
	{
		case 1:

			//Purchasing through HTTP
			Log.d("ExampleCo","XPlayer.jpp: 2759 : Purchasing by HTTP");
			
			tmpStr = "b=ppdwap|" + Device.getDemoCode() + "|" + device.getCurrentItem().getPrice() + "|"+ SUtils.getLManager().getRandomCodeNumber();
			
            break;
			
		case 8:
			Log.d("ExampleCo","XPlayer.jpp: 2785 : Build Query Add Card Bill");
			
			tmpStr = "b=" + "addcardbill|"+ _gameservID + "|" + device.getCurrentItem().getProductName() + "|" + device.getCurrentItem().getPrice()
					 + "|" + this.handler.getUserId()+ "|"
					 + this.handler.getPassword()+ "|"
					 + this.handler.getEmail()+ "|"
					 + this.handler.getAddressLine1()+ "|"
					 + this.handler.getAddressLine2() + "|"
					 + SUtils.getLManager().getRandomCodeNumber(); 
			
		break;
		
		case 3: 
			Log.d("ExampleCo","XPlayer.jpp: 2767 : Build Query Login");
			tmpStr = "b=" + "login|"                            
					+ this.handler.getUserId() + "|"                                //user_id
					+ this.handler.getPassword() + "|"                                //password
							+ SUtils.getLManager().getRandomCodeNumber();          //random_code_number
		break;
		case 4:
			Log.d("ExampleCo","XPlayer.jpp: 2772 : Build Query User Bill");
			
			tmpStr = "b=" + "userbill|"     // business_method 
					 + _gameservID + "|"       // gameserv_id 
					 + device.getCurrentItem().getProductName() + "|"                          // product_name 
					 + device.getCurrentItem().getPrice() + "|"         		   // product_price
					 + this.handler.getUserId() + "|"                           //user_ID
					 + this.handler.getPassword() + "|"                           //password 
					 + SUtils.getLManager().getRandomCodeNumber();       //Random Code Number       
		break;
		case 5:
			Log.d("ExampleCo","XPlayer.jpp: 2778 : Build Query New User Bill");
			
			tmpStr = "b=" + "newuserbill|"   // business_method
				     + _gameservID + "|"     // gameserv_id 
				     + device.getCurrentItem().getProductName()  + "|"       // product_name
				     + device.getCurrentItem().getPrice() + "|"  // product_price 
					 + this.handler.getUserId() +"|"       // userID 
					 + this.handler.getPassword() + "|"  // password
				     + this.handler.getEmail() + "|"      // user email
				     + this.handler.getAddressLine1() + "|"      // user Address Line 1
				     + this.handler.getAddressLine2() + "|"      // user Address Line 2 
					 + SUtils.getLManager().getRandomCodeNumber();
		break;
		case 6:
			Log.d("ExampleCo","XPlayer.jpp: 2792 : Build Query SingleBill");
			
				tmpStr = "b=" + "singlebill|" // business_method
						               + _gameservID + "|" // gameserv_id
						               + device.getCurrentItem().getProductName()  + "|" // product_name
						   	    		+ device.getCurrentItem().getPrice() + "|"  // product price 
						   				+ this.handler.getUserId() +"|"
						   			   + this.handler.getEmail() + "|"
						               + this.handler.getAddressLine1() + "|"  // AddressLine 1 
						               + this.handler.getAddressLine2() + "|"   //AddressLine 2 
				                            + SUtils.getLManager().getRandomCodeNumber()
				                            ;        
		break;
		case 7:
			Log.d("ExampleCo","XPlayer.jpp: 2798 : Build Query Forgot Password");
			tmpStr = "b=" + "forgotpw|"                         //Business Method
					+ this.handler.getUserId() + "|"                                //user_id
					+ SUtils.getLManager().getRandomCodeNumber();          //random_code_number
		break;
		case 9://MRC subscription
			Log.d("ExampleCo","XPlayer.jpp: 2763 : Purchasing MRC by HTTP");
			tmpStr = "b=mrcsub|"+ Device.getDemoCode() + "|" + device.getCurrentItem().getPrice() + "|"+ SUtils.getLManager().getRandomCodeNumber();
		break;
		
	}
	
	Log.d("ExampleCo","XPlayer.jpp: 2802 : String Query before encoding built for type: " + type);
	
	return tmpStr;
}

private void sendInstallerTrackingOptionsRequest(final String params)
{
	//Cancel any previous connection
	http.cancel();

	//Build the Tracking information
	String query = buildBaseTracking() + params;

	Log.d("ExampleCo","XPlayer.jpp: 2112 : sendInstallerTrackingOptionsRequest");
	Log.d("ExampleCo","XPlayer.jpp: 2113 : Qry " + query);

	pendingUrl = notificationUrl;

	// Set the error code in order to show the wait screen
	lastErrorCode = ERROR_NOT_SENT;

	// Save the initial time
	requestStartTime = System.currentTimeMillis();
	http.sendRequest(pendingUrl,query);
}

private void sendInstallerTrackingInstallReferrer(final String params)
{
	//Cancel any previous connection
	http.cancel();
	//Build the Tracking information
	String query = buildBaseTracking() + params;

	Log.d("ExampleCo","XPlayer.jpp: 2189 : sendInstallerTrackingInstallReferrer");
	Log.d("ExampleCo","XPlayer.jpp: 2190 : Qry [" + query + "]");

	//Build the tracking URL
	pendingUrl = adsRedirectUrl;

	// Set the error code in order to show the wait screen
	lastErrorCode = ERROR_NOT_SENT;

	// Save the initial time
	requestStartTime = System.currentTimeMillis();
	http.sendRequest(pendingUrl, query);
}


public static StatusHolder getCarrier()
{
	return Device.getCarrier();
}

public static Device getDevice()
{
	return device;
}

/**
* @return the current error code
*/
public static int getLastErrorCode()
{
	return lastErrorCode;
}
/**
* @return the current error code represented as String
*/
public static String getLastErrorCodeString()
{
	if (lastErrorCodeString!=null)
		return lastErrorCodeString;
	else
		return "ERROR";
}

/**
* Obtaines the error message
* @return the error message
*/
public static String getLastErrorMessage()
{
	String tmp = "";

	return tmp;
}
/**
 * Obtains the id of the text id that corresponds to the error message 
 * @return the id of the error message
 */
public static int getLastErrorMessageId()
{
	for (int i=0; i<errorMessageTable.length; i++)
	{
		if (lastErrorCode == errorMessageTable[i].errorCode)
		{
			return errorMessageTable[i].messageId;
		}
	}
	//Default error message
	return 2131099967;
}

public static String getUMPMO1()
{
	if (umpMo1 != null)
		return umpMo1;
	else
		return "ERROR";
}

public static String getUMPMO2()
{
	if (umpMo2 != null)
		return umpMo2;
	else
		return "ERROR";
}

/**
* Utility function for retrieving the '|' separated field at the given index from the upstream
*/
private static String getValue(final String holder, final int type)
{
	int start = 0;
	String value = null;
	int end = holder.indexOf('|', 1);
	int remaining = type;
	
	while (remaining > 0)
	{
		if (start == -1) 
		{
			return value;
		}	
		
		int next = holder.indexOf('|', end + 1);
		remaining--;
		start = end;
		end = next;
	}
	
	if (start != -1)
	{
		if (end == -1)
		{
			end = holder.length();
		}
		
		if (type > 0)
		{
			start++;
		}
		
		if (start == end)
		{
			value = "";
		}
		else if (start <= end)
		{
			try
			{
				char[] rez = new char[end - start];
				holder.getChars(start,end,rez,0);
				value = new String(rez);
			}
			catch (IndexOutOfBoundsException e)
			{
				
			}
		}
	}
	
	return value;
}

public static HTTP getWHTTP()
	{
		return http;
	}


//Returns HMAC_SHA1(key, data)
public static final String hmacSha1(final String key, final String data) {
	
	String hexString = "";
    try {
        byte[] keyBytes = key.getBytes();
        SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");

        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signingKey);

        byte[] rawHmac = mac.doFinal(data.getBytes());

        StringBuffer reusableStringBuffer = new StringBuffer();
        for (int i = 0; i < rawHmac.length; ++i) {
            String oneByteHex = Integer.toHexString(rawHmac[i] & 0xFF);
            if (oneByteHex.length() < 2) {
                oneByteHex = "0" + oneByteHex;
            }
            reusableStringBuffer.append(oneByteHex);
        }
        hexString = reusableStringBuffer.toString();
        
    } catch (Exception e) {
        e.printStackTrace();
    }
    
    return hexString;
}


public static final String md5(final String data) {
	
	String hexString = "";
	
	try 
	{
		MessageDigest m = MessageDigest.getInstance("MD5");
		
		m.update(data.getBytes());
		byte[] mb = m.digest();
		
		 StringBuffer reusableStringBuffer = new StringBuffer();
	        for (int i = 0; i < mb.length; ++i) {
	            String oneByteHex = Integer.toHexString(mb[i] & 0xFF);
	            if (oneByteHex.length() < 2) {
	                oneByteHex = "0" + oneByteHex;
	            }
	            reusableStringBuffer.append(oneByteHex);
	        }
	        hexString = reusableStringBuffer.toString();
	} catch (NoSuchAlgorithmException e) 
	{
		e.printStackTrace();
	}
    
    return hexString;
    
}

private PaymentCardInfo getHandler()
{
	return handler;
}

/**
* Resets the request state
*/
private void resetState()
{
	HTTP.presetValue = PRESET_VALUE;
	extraQuery = null;
    
	//if the URL is neither null nor an empty string it is considered as valid
	if(pendingUrl != null && pendingUrl.length() != 0) 
	{
		if(HTTP.presetValue != null)
			Log.d("ExampleCo","XPlayer.jpp: 209 : [WARNING] This values should not be set manually.");
		
		//Trim the URL (sanity check)
		pendingUrl = pendingUrl.trim();
	}

}

/**
* Helper initialization
* @return boolean flag depending if operation was completed
*/
public final boolean handleLicenseResponse() {
	
	boolean retVal = true;
	
	if(http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 8000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retVal = false;
		}
	}
	//if we didn't get error
	else if(!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 1650 : Value for response on whttp.m_response =" + http.m_response);
			
		//if we don't check for null/empty we get NPE in getValue()
		if(http.m_response != null && http.m_response != "")
		{
			String tmpHR = getValue(http.m_response,0);
			
			Log.d("ExampleCo","XPlayer.jpp: 1654 : ************************Value for response on tmpHR =" + tmpHR);
				
			//Get the error code
			if(tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
			{
				try
				{
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
					
					Log.d("ExampleCo", "XPlayer.jpp: 1661 : Last error lastErrorCode: " + lastErrorCode);
				}
				catch (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
					getValue(http.m_response,1);
				}
			}
			//Success response
			else if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
			{
				lastErrorCode = ERROR_NONE;
			}
			else
			{
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retVal;
}

/**
* Helper initialization
* @return boolean flag depending if operation was completed
*/
private boolean handleLicenseResponseAlt() 
{
	boolean retVal = true;
	
	if(http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 8000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retVal = false;
		}
	}
	//if we didn't get error
	else if(!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 1727 : Value for response on whttp.m_response =" + http.m_response);
			
		if(http.m_response != null && http.m_response != "")
		{
			String tmpHR = getValue(http.m_response,0);
			
			Log.d("ExampleCo","XPlayer.jpp: 1732 : Value for response on tmpHR =" + tmpHR);
				
			//Get the error code
			if(tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
			{
				try
				{
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
					
					Log.d("ExampleCo", "XPlayer.jpp: 1739 : Last error lastErrorCode: " + lastErrorCode);
				}
				catch (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
					getValue(http.m_response,1);
				}
			}
			//Success response
			else if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
			{
				lastErrorCode = ERROR_NONE;
			}
			else
			{
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retVal;
}

/**
 * Sends a request to check if the email is already registered
 * @param email
 * The email to be checked
 */
public static void sendEmailExistRequest(String email)
{
	//Cancel any active connections
	http.cancel();

	String url, Holder;
	
	//Generate the unique code
	SUtils.getLManager().setRandomCodeNumber(Device.createUniqueCode());
	
	Holder = "b=" + "checkemail|" + email + "|" + SUtils.getLManager().getRandomCodeNumber();
	//Gets the notification URL
	url = device.getCurrentItem().getNotificationUrl();

	lastErrorCode = ERROR_NOT_SENT;

	// Save the initial time
	requestStartTime = System.currentTimeMillis();

	http.sendRequest(url, Holder);
}

/**
 * Sends the IAB profile request
 * @param url
 *           the profile URL
 */
public static void sendIABProfileRequest(String url)
{	
	//Cleanup previous requests
	http.cancel();
	
	Locale.getDefault();
	
	String profileQuery = "game=" + Device.ValidateStringforURL(Device.getDemoCode())
			+ "&network_country_ISO=" + Device.ValidateStringforURL(Device.getNetworkCountryIso())
			+ "&network_operator=" + Device.ValidateStringforURL(Device.getNetworkOperator())
			+ "&network_operator_name=" + Device.getNetworkOperatorName()
			+ "&sim_country_iso=" + Device.ValidateStringforURL(Device.getSimCountryIso())
			+ "&sim_operator=" + Device.ValidateStringforURL(Device.getSimOperator())
			+ "&sim_operator_name=" + Device.getSimOperatorName()
			+ "&line_number=" + Device.ValidateStringforURL(Device.getLineNumber())
			+ "&is_network_roaming=" + Device.getIsRoaming()
			+ "&android_build_device=" + Device.getDevice()
			+ "&android_build_model=" + Device.getPhoneModel()
			+ "&supportswap=1&supports_sms=1&supports_wapother=1&d=" + SUtils.GetSerialKey()
			+ "&supports_psms=1&game_version=1.2.0&lang=" + Device.ValidateStringforURL(Game.GetGameLanguage());
	
	lastErrorCode = ERROR_NOT_SENT;

	Log.d("ExampleCo","XPlayer.jpp: 3089 : myiaptest: url: " + url);
	Log.d("ExampleCo","XPlayer.jpp: 3090 : myiaptest: profileQuery: " + profileQuery);

	// Save the initial time
	requestStartTime = System.currentTimeMillis();
	http.sendRequest(url, profileQuery);
}

/**
 * Updates the gglive user id
 * @param ggiid
 * 			The ggi id
 * @param gliveuid
 * 			The gglive uid
 */
public static void setGGIUID(String ggiid, String gliveuid)
{
	Log.d("ExampleCo","XPlayer.jpp: 3025 : Setting values for ggi=" + ggiid + " and gglive_uid=" + gliveuid);

	//Set the uid and ggi
	gliveUid = gliveuid;
	ggiId = ggiid;
}

/**
 * Updates the gglive user id
 * @param ggiid
 * 			The ggi id
 * @param gliveuid
 * 			The gglive uid
 * @param glivecreds
 * 			The gglive credentials
 */
public static void setGGIUID(String ggiid, String gliveuid, String glivecreds)
{
	Log.d("ExampleCo","XPlayer.jpp: 3032 : Setting values for ggi="+ ggiid + " ,gglive_uid=" + gliveuid + " ,gglive_creds=<hidden>");
	
	//Set the uid, credentials and ggi
	gliveUid = gliveuid;
	ggiId = ggiid;
	gliveCreds = glivecreds;
}

/**
* Sets last error code
* @param errorcode
* 			The errorcode
*/
public static void setLastErrorMessage(int errorcode)
{
	lastErrorCode = errorcode;
}

/**
* Sets purchase id
* @param sPurchaseID
* 			Purchase ID
*/
public static void setPurchaseID(String sPurchaseID)
{
	purchaseId = sPurchaseID;
}
/**
 * Updates the gglive user credentials
 * @param uid
 * 			The gglive uid
 * @param creds
 * 			The gglive credentials
 */
public static void setUserCreds(String uid, String creds)
{
	Log.d("ExampleCo","XPlayer.jpp: 2996 : Setting values for gglive_uid="+ uid +" ,gglive_creds=<hidden>");
	
	//Set the uid and ggi	
	gliveUid = uid;
	ggiId = "52290";
	gliveCreds = creds;
		
}

/**
 * Sends a request for getting the network interfaces when WiFi is enabled
 */
private void sendWifiModeRequest()
{
	//Cleanup previous requests
	http.cancel();
	
	//Build the string
	String Qry = buildBaseTracking();
	
	Log.d("ExampleCo","XPlayer.jpp: 1967 : sendWifiModeRequest");
	Log.d("ExampleCo","XPlayer.jpp: 1968 : Qry " + Qry);
		
	pendingUrl = carrierUrl;
	lastErrorCode = ERROR_NOT_SENT;
	
	// Save the initial time
	requestStartTime = System.currentTimeMillis();	
	http.sendRequest(pendingUrl, Qry);
}

private static String toIntegerFormat(String value)
{
	String v = "";
	char[] strArray = value.toCharArray();

	for (int i = 0; i < strArray.length; i++)
	{

		if ((strArray[i] != '.') && (strArray[i] != ','))
		{
			v += strArray[i];
		}
	}

	return v;

}

/**
 * Handles the response of the WiFi mode request
 * @return true if process is completed
 */
private boolean handleWifiModeResponse()
{
	boolean retVal = true;
	
	if(http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 8000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retVal = false;
		}
	}
	else if(!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 2004 : Value for response on whttp.m_response =" + http.m_response);
		
		if(http.m_response != null && http.m_response != "")
		{
			String tmpHR = http.m_response;
			
			Log.d("ExampleCo","XPlayer.jpp: 2009 : Value for response on tmpHR =" + tmpHR);
			
			if(!tmpHR.equals("WIFI_ONLY") && !tmpHR.equals("WIFI_3G") && !tmpHR.equals("WIFI_3G_ORANGE_IL"))
			{
				lastErrorCode = ERROR_CODE_40;
			}
			else
			{
				lastErrorCode = ERROR_NONE;
				Log.d("ExampleCo","XPlayer.jpp: 2015 : Last error lastErrorCode: " + lastErrorCode);
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retVal;
}

/**
 * Handles the response of the installer tracking options request
 * @return true if process is completed
 */
private boolean handleInstallerTrackingResponse()
{
	boolean retVal = true;
	
	if(http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 8000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retVal = false;
		}
	}
	else if(!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 2144 : Value for response on whttp.m_response =" + http.m_response);
		
		if(http.m_response != null && http.m_response != "")
		{
			String tmpHR = getValue(http.m_response, 0);
			
			Log.d("ExampleCo","XPlayer.jpp: 2149 : Value for response on tmpHR =" + tmpHR);
			
			//Get the error code
			if(tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
			{
				try
				{
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
					
					Log.d("ExampleCo","XPlayer.jpp: 2156 : Last error lastErrorCode: " + lastErrorCode);
				}
				catch (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
					getValue(http.m_response, 1);
				}
			}
			//Success response
			else if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
			{
				lastErrorCode = ERROR_NONE;
			}
			else
			{
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retVal;
}

private boolean handleCodeResponse()
{
	boolean retValue = true;
	
	if (http.isBusy())
	{
		//Check for Timeout
		if (System.currentTimeMillis() - requestStartTime > 8000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retValue = false;
		}
	}
	else if (!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 2222 : Value for response on whttp.m_response =" + http.m_response);
		
		//if we don't check for null/empty we get NPE in getValue()
		if(http.m_response != null && http.m_response != "")
		{
			String tmpHR;

			tmpHR = getValue(http.m_response, 0);
			
			Log.d("ExampleCo","XPlayer.jpp: 2227 : Value for response on tmpHR =" + tmpHR);
			
			//Get the error code
			if (tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
			{
				try
				{
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
					
					Log.d("ExampleCo","XPlayer.jpp: 2234 : Last error lastErrorCode: " + lastErrorCode);
				}
				catch  (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
					getValue(http.m_response,1);
				}
			}
			//Success response
			else if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
			{
				lastErrorCode = 0;
			}
			else 
			{
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retValue;
}

/**
 * Handles the new version response
 */
private boolean handleVersionResponse()
{
	boolean result = true;
	
	//Clear the last available version.
	availableVersion = null;

	if (http.isBusy())
	{
		//Check for Timeout
		if (System.currentTimeMillis() - requestStartTime > SHORT_TIMEOUT_MS)
		{
			//Stop the connection
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			result = false;
		}
	}
	else
	{
		Log.d("ExampleCo","XPlayer.jpp: 3291 : Value for response on whttp.m_bError =" + http.m_bError );
		
		if (!http.m_bError)
		{
			Log.d("ExampleCo","XPlayer.jpp: 3293 : Value for response on whttp.m_response =" + http.m_response );
			
			final String resp = http.m_response;

			//Check if the response has both VERSION_AVAILABLE and DOWNLOAD_URL
			if (resp != null && resp.contains("VERSION_AVAILABLE") && resp.contains("DOWNLOAD_URL"))
			{
				availableVersion = resp;
			}
			
			//Check if there was a "Error: No live release" response
			else if (resp != null && resp.contains("Error: No live release"))
			{
				availableVersion = resp;
			}
			else
			{
				//global error
				lastErrorCode = ERROR_CODE_40;
			}
		}
	}
	
	//return a flag to signal if the operation has finished
	return result;
}

public final void sendUserBillRequest()
{
	//Cleanup previous requests
	http.cancel();
	
	//Generate the unique code
	SUtils.getLManager().setRandomCodeNumber(Device.createUniqueCode());

	//Get the notification URL
	pendingUrl = device.getCurrentItem().getNotificationUrl();
	
	String tmp = "b=userbill|" + GLOFTHelper.GetItemId()
			+ "|" + device.getCurrentItem().getProductName()
			+ "|" + device.getCurrentItem().getPrice()
			+ "|" + SUtils.getLManager().getUserId()
			+ "|" + SUtils.getLManager().getPassword()
			+ "|" + SUtils.getLManager().getRandomCodeNumber();
	
	lastErrorCode = ERROR_NOT_SENT;
	
	// Save the initial time
	requestStartTime = System.currentTimeMillis();
	http.sendRequest(pendingUrl, tmp);
}

public final void sendBuildQueryRequest(int type)
{
	sendBuildQueryRequest(type, GLOFTHelper.GetItemId());
}

/**
 * Sends the request of the given type for the given item
 */
public final void sendBuildQueryRequest(int type, String itemId)
{	
	requestType = type;
		  
		    //Cleanup other requests
			http.cancel();
			
			//Generate a random code
			SUtils.getLManager().setRandomCodeNumber(Device.createUniqueCode());
		    
		    //Local variable holder
			String _gameservID = itemId;

		    String Holder = "";
		
		    	switch (type)
			    {
		    	case 1://Normal purchase
		    	{
					Log.d("ExampleCo","XPlayer.jpp: 2759 : Purchasing by HTTP");
					
		    		//Purchasing through HTTP
		    		Holder = "b=ppdwap|" + Device.getDemoCode() + "|" + device.getCurrentItem().getPrice() + "|"+ SUtils.getLManager().getRandomCodeNumber();
		            break;
		    	}
		    	case 9://MRC purchase
		    	{
					Log.d("ExampleCo","XPlayer.jpp: 2763 : Purchasing MRC by HTTP");
					
					//MRC subscription
					Holder = "b=mrcsub|"+ Device.getDemoCode() + "|" + device.getCurrentItem().getPrice() + "|"+ SUtils.getLManager().getRandomCodeNumber();
			    	break;
		    	}
		    	case 3://User login
		    	{
					Log.d("ExampleCo","XPlayer.jpp: 2767 : Build Query Login");
					
					Holder = "b=" + "login|"                            
							+ this.handler.getUserId() + "|"                                //user_id
							+ this.handler.getPassword() + "|"                                //password
									+ SUtils.getLManager().getRandomCodeNumber();          //random_code_number
					break;
		    	}
		    	case 4://User bill
		    	{
					Log.d("ExampleCo","XPlayer.jpp: 2772 : Build Query User Bill");
					
					Holder = "b=" + "userbill|"     // business_method 
							 + _gameservID + "|"       // gameserv_id 
							 + device.getCurrentItem().getProductName() + "|"                          // product_name 
							 + device.getCurrentItem().getPrice() + "|"         		   // product_price
							 + this.handler.getUserId() + "|"                           //user_ID
							 + this.handler.getPassword() + "|"                           //password 
							 + SUtils.getLManager().getRandomCodeNumber();       //Random Code Number       
					break;
		    	}
		    	case 5://New user bill
		    	{
					Log.d("ExampleCo","XPlayer.jpp: 2778 : Build Query New User Bill");
					
					Holder = "b=" + "newuserbill|"   // business_method
						     + _gameservID + "|"     // gameserv_id 
						     + device.getCurrentItem().getProductName()  + "|"       // product_name
						     + device.getCurrentItem().getPrice() + "|"  // product_price 
							 + this.handler.getUserId() +"|"       // userID 
							 + this.handler.getPassword() + "|"  // password
						     + this.handler.getEmail() + "|"      // user email
						     + this.handler.getAddressLine1() + "|"      // user Address Line 1
						     + this.handler.getAddressLine2() + "|"      // user Address Line 2 
							 + SUtils.getLManager().getRandomCodeNumber();
					break;
		    	}
		    	case 6://Single bill
		    	{
					Log.d("ExampleCo","XPlayer.jpp: 2792 : Build Query SingleBill");
					
						Holder = "b=" + "singlebill|" // business_method
							               + _gameservID + "|" // gameserv_id
							               + device.getCurrentItem().getProductName()  + "|" // product_name
							   	    		+ device.getCurrentItem().getPrice() + "|"  // product price 
							   				+ this.handler.getUserId() +"|"
							   			   + this.handler.getEmail() + "|"
							               + this.handler.getAddressLine1() + "|"  // AddressLine 1 
							               + this.handler.getAddressLine2() + "|"   //AddressLine 2 
					                            + SUtils.getLManager().getRandomCodeNumber()
					                            ;        
					break;
		    	}
		    	case 7://Forgot password
		    	{
					Log.d("ExampleCo","XPlayer.jpp: 2798 : Build Query Forgot Password");
					Holder = "b=" + "forgotpw|"                         //Business Method
							+ this.handler.getUserId() + "|"                                //user_id
							+ SUtils.getLManager().getRandomCodeNumber();          //random_code_number
					break;
		    	}
		    	case 8://Add card
		    	{
					Log.d("ExampleCo","XPlayer.jpp: 2785 : Build Query Add Card Bill");
					
					Holder = "b=" + "addcardbill|"+ _gameservID + "|" + device.getCurrentItem().getProductName() + "|" + device.getCurrentItem().getPrice()
							 + "|" + this.handler.getUserId()+ "|"
							 + this.handler.getPassword()+ "|"
							 + this.handler.getEmail()+ "|"
							 + this.handler.getAddressLine1()+ "|"
							 + this.handler.getAddressLine2() + "|"
							 + SUtils.getLManager().getRandomCodeNumber(); 
					break;
				}
		    	default:
		    		break;
			    }
			
			Log.d("ExampleCo","XPlayer.jpp: 2802 : String Query before encoding built for type: " + type);
			
			pendingUrl = device.getCurrentItem().getNotificationUrl();
			
			lastErrorCode = ERROR_NOT_SENT;
			 
			// Save the initial time
			requestStartTime = System.currentTimeMillis();	
			http.sendRequest(pendingUrl, Holder);
	    }

/**
 * Sends the content purchase request for the selected product id
 * @param productID the product id
 */
public final void sendContentPurchaseRequest(final String productID)
{
	//Cleanup previous requests
	http.cancel();
	
	//Generate the unique code
	SUtils.getLManager().setRandomCodeNumber(Device.createUniqueCode());
	
	//Get the notification URL
	pendingUrl = device.getCurrentItem().getNotificationUrl();
	
	String Qry = "b=contentpurchase|" + productID + "|"+ device.getCurrentItem().getPrice() + "|" + SUtils.getLManager().getRandomCodeNumber();
	
	lastErrorCode = ERROR_NOT_SENT;

	// Save the initial time
	requestStartTime = System.currentTimeMillis();	
	http.sendRequest(pendingUrl, Qry);
}

/**
* Sends a billing request
*/
public final void sendBillingRequest(final int amount, final String paymentString, final String randomCode)
{
	requestType = 0;

	//Cleanup previous requests
	http.cancel();
	
	//Generate the unique code
	SUtils.getLManager().setRandomCodeNumber(Device.createUniqueCode());
	
	String Holder = "b=" + paymentString + "|" + Device.ValidateStringforURL(device.getCurrentItem().getContentId()) + "|"
	+ Device.ValidateStringforURL(device.getCurrentItem().getPrice()) + "|"+ Device.ValidateStringforURL(device.getCurrentItem().getMoney()) + "|"
	+ SUtils.getLManager().getRandomCodeNumber() + "|"
	+ Device.ValidateStringforURL(randomCode);
	
	//Add a parameter to indicate that the request is from beta environment
	if(Game.nativeisCurrentEnvGold() == 0)
	{
		Holder += "&beta=1";
	}
	
	pendingUrl = device.getCurrentItem().getNotificationUrl();
	
	lastErrorCode = ERROR_NOT_SENT;
		
	// Save the initial time
	requestStartTime = System.currentTimeMillis();	
	http.sendRequest(pendingUrl, Holder);
}

public final void setHandler(final PaymentCardInfo handler)
{
	this.handler = handler;
}

//======================== UMP R3 ================================

public final void sendUMPR3TIDRequest(final String contentId)
{	
	//Cancel previously started requests
	http.cancel();
	
	//Generate the unique code
	SUtils.getLManager().setRandomCodeNumber(Device.createUniqueCode());
	
	//Get the notification URL
	pendingUrl = device.getCurrentItem().getUmpTidUrl(); 
	
	String tempStr = Device.getDemoCode() + "_" + device.getCurrentItem().getPrice() + "_" + device.getCurrentItem().getMoney() + "_" +
				contentId + "_" + XPlayer.ggiId + "_" + gliveUid + "_" + Device.getIMEI() + "_R3_" +
				System.currentTimeMillis() / 1000 + "_" + SUtils.GetSerialKey() + "_UMPEXAMPLECO";
	
	requestSignature = XPlayer.md5(tempStr) ;
	
	String Qry = "game=" + Device.getDemoCode() +
			"&content=" + contentId + "&price=" + device.getCurrentItem().getPrice() + "&money=" + device.getCurrentItem().getMoney() +
			"&ggi=" + XPlayer.ggiId + "&gliveid=" + gliveUid + "&imei=" +
			Device.getIMEI() + "&umpversion=R3" +
			"&timestamp=" + System.currentTimeMillis() / 1000 +
			"&d=" + SUtils.GetSerialKey() +
			"&sign=" + requestSignature;
	
	Log.d("ExampleCo", "XPlayer.jpp: 532 : sendUMPR3TIDRequest is sending: " + Qry);

	lastErrorCode = ERROR_NOT_SENT;
	// Save the initial time
	requestStartTime = System.currentTimeMillis();	
	http.sendRequest(pendingUrl, Qry);	
	
}

public final void sendCheckBillingRequest(final String checkValue, final String sms_session_id)
{
	//Cleanup previous requests
	http.cancel();
	
    //Get the notification URL
	pendingUrl = device.getCurrentItem().getNotificationUrl();
	
	String Qry = "b=checkbilling|"
		+ sms_session_id + "|"
		+ Device.getDemoCode() + "|"
		+ SUtils.getLManager().getRandomCodeNumber() + "|"
		+ Device.getIMEI() + "|"
		+ checkValue	
		+ "|" + device.getCurrentItem().getCheckBillingValue();
		
	//Set an error to display the wait screen
	lastErrorCode = ERROR_NOT_SENT;
	
	// Save the initial time
	requestStartTime = System.currentTimeMillis();	
	http.sendRequest(pendingUrl, Qry);
}

/**
 * Sends the PSMS request for the ecommerce token (answered as handlePSMSTokenResponse reads it)
 * @param contentId the content id
 */
public final void sendPSMSTokenRequest(final String contentId)
{
	//Cleanup previous requests
	http.cancel();
	
	//Generate the unique code
	SUtils.getLManager().setRandomCodeNumber(Device.createUniqueCode());
	
    //Get the notification URL
	pendingUrl = device.getCurrentItem().getNotificationUrl();
	
	String Qry = "b=psmstoken|"
		+ contentId + "|"
		+ Device.getDemoCode() + "|"
		+ SUtils.getLManager().getRandomCodeNumber() + "|"
		+ Device.getIMEI();
		
	//Set an error to display the wait screen
	lastErrorCode = ERROR_NOT_SENT;
	
	// Save the initial time
	requestStartTime = System.currentTimeMillis();	
	http.sendRequest(pendingUrl, Qry);
}

public final void sendConfirmBillingRequest(final String num, final String sms_session_id, final String pin)
{
	//Cleanup previous requests
	http.cancel();
	
    //Get the notification URL
	pendingUrl = device.getCurrentItem().getNotificationUrl();
	
	String Qry = "b=confirmbilling|"
		+ sms_session_id + "|"
		+ Device.getDemoCode() + "|"
		+ SUtils.getLManager().getRandomCodeNumber() + "|"
		+ Device.getIMEI() + "|"
		+ num + "|"
		+ pin;
		
	//Set an error to display the wait screen
	lastErrorCode = ERROR_NOT_SENT;
	
	// Save the initial time
	requestStartTime = System.currentTimeMillis();	
	http.sendRequest(pendingUrl, Qry);
}

/**
 * Sends the R3 request to verify the transaction id
 * @param transactionId the transaction id
 */
public final void sendUMPR3GetBillingResultRequest(String transactionId)
{
	//Cleanup previous requests
	http.cancel();
	
	//Generate the unique code
	SUtils.getLManager().setRandomCodeNumber(Device.createUniqueCode());
	
	//Get the notification URL
	pendingUrl = device.getCurrentItem().getUmpBillingResultUrl();
	
	String tempStr = transactionId + "_" +
		Device.getIMEI() +
	 	"_" + (System.currentTimeMillis() / 1000) +
		"_UMPEXAMPLECO";
		
	requestSignature = XPlayer.md5(tempStr);
	
	String Qry = "transactionid=" + transactionId +
		"&timestamp=" + (System.currentTimeMillis() / 1000) +
		"&imei=" + Device.getIMEI() +
		"&sign=" + requestSignature;
		
	Log.d("ExampleCo", "XPlayer.jpp: 620 : sendUMPR3GetBillingResultRequest is sending: " + Qry);
	
	lastErrorCode = ERROR_NOT_SENT;
	// Save the initial time
	requestStartTime = System.currentTimeMillis();	
	http.sendRequest(pendingUrl, Qry);	
}

public final boolean handleBillingResultResponse()
{
	boolean retValue = true;
	
	if (http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 60000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retValue = false;
		}
	}
	else if (!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 452 : Value for response on whttp.m_response =" + http.m_response);
		
		//if we don't check for null/empty we get NPE in getValue()
		if(http.m_response != null && http.m_response != "")
		{
			//Decode the response if needed
			if (http.m_response.indexOf("|") == -1)
			{
				http.m_response = Encoder.Blob2String(http.m_response);
			}
			
			Log.d("ExampleCo","XPlayer.jpp: 459 : XPlayer: Decoded Server Response: " + http.m_response);
			
			String tmpHR = getValue(http.m_response, 0);
			
			Log.d("ExampleCo","XPlayer.jpp: 463 : Value for response on tmpHR =" + tmpHR);
			
			//Get the error code
			if (tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
			{
				try
				{
					lastErrorCodeString = getValue(http.m_response, 1);
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
					
					Log.d("ExampleCo","XPlayer.jpp: 471 : Last error lastErrorCodeString: " + lastErrorCodeString);
				}
				catch (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
					String tmpError = getValue(http.m_response,1);
					
					//CHECK IF THE ERROR CODE IS FOR EXAMPLE PB101
					if(tmpError.contains("PB"))
					{
						//Try to get the error code excluding the first 2 characters - they indicate it is a PB error.
						try
						{
							lastErrorCode = Integer.parseInt(tmpError.substring(2, tmpError.length()));
						}
						catch (NumberFormatException ex)
						{
						}
					}
				}
			}
			//Success response
			else if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
			{
				Log.d("ExampleCo","XPlayer.jpp: 495 : handleCCPurchaseRequest Handled Ok. SUCCESS!");
				
				//Decode the unlock key
				if(SUtils.getLManager().checkUnlockCode(Integer.parseInt(getValue(http.m_response, 2))))
				{
					Log.d("ExampleCo","XPlayer.jpp: 499 : Evaluating Random Code Sent :" + SUtils.getLManager().getRandomCodeNumber() );
					Log.d("ExampleCo","XPlayer.jpp: 500 : Evaluating Unlock Key :53412" );
					Log.d("ExampleCo","XPlayer.jpp: 501 : Evaluating " + SUtils.getLManager().getRandomCodeNumber() + " ^ 53412 = " + (SUtils.getLManager().getRandomCodeNumber() ^ 0xd0a4));
					Log.d("ExampleCo","XPlayer.jpp: 502 : Server Response = " + Integer.parseInt(getValue(http.m_response, 2)));
					Log.d("ExampleCo","XPlayer.jpp: 503 : VALID CODE!!!" );
					
					lastErrorCodeString = getValue(http.m_response, 1);
					//Clear the last error message
					lastErrorCode = ERROR_NONE;
				}
				else
				{
					lastErrorCode = ERROR_CODE_40;
				}
			}
			//Unknown response
			else 
			{
				//global error
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retValue;
}


public final void sendRegisterMORequest(String mo)
{
	//Cleanup previous requests
	http.cancel();
	
	//Generate the unique code
	SUtils.getLManager().setRandomCodeNumber(Device.createUniqueCode());
	
	//Get the notification URL
	pendingUrl = device.getCurrentItem().getNotificationUrl();
	
	String tmp = "b=" + "registermo|" + Device.getDemoCode()+ "|" + SUtils.getLManager().getRandomCodeNumber()+ "|" + 
	Device.getIMEI() + "|" + mo + "|" + device.getCurrentItem().getPrice() 
			+ "|" + device.getCurrentItem().getMoney() + "|" + device.getCurrentItem().getOperatorCode() 
			+ "|" + device.getCurrentItem().getMoShortCode() + "|" + device.getCurrentItem().getMoKeyword()
			+ "|" + SUtils.GetSerialKey();
	
	Log.d("ExampleCo", "XPlayer.jpp: 698 : tmp=" + tmp);
	
	lastErrorCode = ERROR_NOT_SENT;
	// Save the initial time
	requestStartTime = System.currentTimeMillis();	
	http.sendRequest(pendingUrl, tmp);	
}

/**
 * Handles the UMP R3 request for the transaction id
 * @return true if process is completed
 */
public final boolean handleUMPR3TIDResponse()
{
	boolean retValue = true;
	
	Log.d("ExampleCo","XPlayer.jpp: 545 : handleUMPR3TIDRequest()" );
	
	if (http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 60000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retValue = false;
		}
	}
	else if (!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 561 : Value for response on whttp.m_response =" + http.m_response);
		
		if(http.m_response != null && http.m_response != "")
		{
			//Decode the response if needed
			if (http.m_response.indexOf("|") == -1)
			{
				http.m_response = Encoder.Blob2String(http.m_response);
			}
			
			Log.d("ExampleCo","XPlayer.jpp: 568 : XPlayer: Decoded Server Response: " + http.m_response);
			
			String tmpHR = getValue(http.m_response, 0);
			
			Log.d("ExampleCo","XPlayer.jpp: 572 : Value for response on tmpHR =" + tmpHR);
			
			//Get the error code
			if (tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
			{
				try
				{
					lastErrorCodeString = getValue(http.m_response, 1);
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
					
					Log.d("ExampleCo","XPlayer.jpp: 580 : Last error lastErrorCodeString: " + lastErrorCodeString);
				}
				catch (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
				}
			}
			//Success response
			else if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
			{
				Log.d("ExampleCo","XPlayer.jpp: 592 : handleUMPR3TIDRequest Handled Ok. SUCCESS!");
				
				lastErrorCodeString = getValue(http.m_response, 1);
				
				umpMo1 = getValue(http.m_response, 2);
				umpMo2 = getValue(http.m_response, 3);

				//Clear the last error message
				lastErrorCode = ERROR_NONE;
				
				Log.d("ExampleCo","XPlayer.jpp: 598 : VALID transaction ID retrieved!");
			}
			//Unknown response
			else 
			{
				//global error
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retValue;
}


/**
 * Handles the UMP R3 request for the BillingResult
 * @return true if process is completed
 */
public final boolean handleUMPR3BillingResultResponse()
{
	boolean retValue = true;
	
	Log.d("ExampleCo","XPlayer.jpp: 633 : handleUMPR3GetBillingResultRequest()");
	
	if (http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 60000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retValue = false;
		}
	}
	else if (!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 649 : Value for response on whttp.m_response =" + http.m_response);
		
		if(http.m_response != null && http.m_response != "")
		{
			String tmpHR = getValue(http.m_response, 0);
			
			Log.d("ExampleCo","XPlayer.jpp: 655 : Value for response on tmpHR =" + tmpHR);
			
			//Get the error code
			if (tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
			{
				try
				{
					lastErrorCodeString = DEFERRED_BILLING_RESULT;
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
					
					Log.d("ExampleCo","XPlayer.jpp: 664 : Last error lastErrorCodeString: " + lastErrorCodeString);
				}
				catch (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
				}
			}
			//Success response
			else if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
			{
				Log.d("ExampleCo","XPlayer.jpp: 676 : handleUMPR3GetBillingResultRequest Handled Ok. SUCCESS!");
				
				lastErrorCodeString = ACCEPTED_RESPONSE;

				//Clear the last error message
				lastErrorCode = ERROR_NONE;
				
				Log.d("ExampleCo","XPlayer.jpp: 680 : Transaction Completed!");
			}
			//Unknown response
			else 
			{
				//global error
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retValue;
}


/**
 * Sends the request for timestamp to the given URL
 * @param url the request URL
 */
public final void sendTimeStampPurchaseRequest2(String url)
{
	Log.d("ExampleCo","XPlayer.jpp: 1762 : sendTimeStampPurchaseRequest()") ;
	
	//Cleanup previous requests
	http.cancel();
	
	//Generate the unique code
	SUtils.getLManager().setRandomCodeNumber(Device.createUniqueCode());
	
	pendingUrl = url;
	
	lastErrorCode = ERROR_NOT_SENT;

	// Save the initial time
	requestStartTime = System.currentTimeMillis();
	http.sendRequest(pendingUrl, "gettimestamprequest=1");
}


/**
 * Handles the PSMS request for the token 
 * @return true if process is completed
 */
public final boolean handlePSMSTokenResponse()
{
	boolean retValue = true;
	
	Log.d("ExampleCo","XPlayer.jpp: 719 : handlePSMSTokenRequest()" );
	
	if (http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 60000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retValue = false;
		}
	}
	else if (!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 735 : Value for response on whttp.m_response =" + http.m_response);
		
		if(http.m_response != null && http.m_response != "")
		{
			//Decode the response if needed
			if (http.m_response.indexOf("|") == -1)
			{
				http.m_response = Encoder.Blob2String(http.m_response);
			}
			
			Log.d("ExampleCo","XPlayer.jpp: 742 : XPlayer: Decoded Server Response: " + http.m_response);
			
			String tmpHR = getValue(http.m_response, 0);

			Log.d("ExampleCo","XPlayer.jpp: 746 : Value for response on tmpHR =" + tmpHR);
			
			//Get the error code
			if (tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
			{
				try
				{
					lastErrorCodeString = getValue(http.m_response, 1);
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
					
					Log.d("ExampleCo","XPlayer.jpp: 754 : Last error lastErrorCodeString: " + lastErrorCodeString);
				}
				catch (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
				}
			}
			//Success response
			else if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
			{
				Log.d("ExampleCo","XPlayer.jpp: 766 : handlePSMSTokenRequest Handled Ok. SUCCESS!");
				
				//Decode the unlock key
				if(SUtils.getLManager().checkUnlockCode(Integer.parseInt(getValue(http.m_response, 2))))
				{
					lastErrorCodeString = getValue(http.m_response, 1);
					//Clear the last error message
					lastErrorCode = ERROR_NONE;
					
					Log.d("ExampleCo","XPlayer.jpp: 772 : VALID code for token");
				}
				else
				{
					lastErrorCode = ERROR_CODE_40;
					
					Log.d("ExampleCo","XPlayer.jpp: 777 : INVALID code for token");
				}
				
				Log.d("ExampleCo","XPlayer.jpp: 779 : lastErrorCode=" + lastErrorCode);
			}
			//Unknown response
			else 
			{
				//global error
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retValue;
}


/**
 * Handles the PSMS request for the purchase 
 * @return true if process is completed
 */
public final boolean handlePSMSPurchaseResponse()
{
	boolean retValue = true;
	
	Log.d("ExampleCo","XPlayer.jpp: 818 : handlePSMSPurchaseRequest()" );
	
	if (http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 60000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retValue = false;
		}
	}
	else if (!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 835 : Value for response on whttp.m_response =" + http.m_response);
		
		if(http.m_response != null && http.m_response != "")
		{
			//Decode the response if needed
			if (http.m_response.indexOf("|") == -1)
			{
				http.m_response = Encoder.Blob2String(http.m_response);
			}
			
			Log.d("ExampleCo","XPlayer.jpp: 842 : XPlayer: Decoded Server Response: " + http.m_response);
			
			String tmpHR = getValue(http.m_response, 0);

			Log.d("ExampleCo","XPlayer.jpp: 846 : Value for response on tmpHR =" + tmpHR);
			
			String encryptedResponse = Encrypter.crypt(tmpHR);
			
			//Get the error code
			if (encryptedResponse != null && encryptedResponse.equals(REJECTED_BILLING_RESULT))
			{
				try
				{
					lastErrorCodeString = "FAILURE";
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));

					Log.d("ExampleCo","XPlayer.jpp: 855 : FAILURE last error lastErrorCode: " + lastErrorCode);
				}
				catch (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
				}
			}
			//Success response
			else if((encryptedResponse != null && (encryptedResponse.equals(PRIMARY_BILLING_RESULT) 
					|| encryptedResponse.equals(ALTERNATE_BILLING_RESULT))))
			{
				Log.d("ExampleCo","XPlayer.jpp: 867 : handlePSMSPurchaseRequest Handled Ok. SUCCESS!");
				
				//Decode the unlock key
				if(SUtils.getLManager().checkUnlockCode(Integer.parseInt(getValue(http.m_response, 1))))
				{
					lastErrorCodeString = PRIMARY_BILLING_RESULT;
					//Clear the last error message
					lastErrorCode = ERROR_NONE;
					
					Log.d("ExampleCo","XPlayer.jpp: 875 : VALID CODE FOR BILLING_SUCCESS!");
				}
				else
				{
					lastErrorCode = ERROR_CODE_40;
					
					Log.e("ExampleCo","XPlayer.jpp: 880 : INVALID CODE FOR BILLING_SUCCESS!");
				}
				
				Log.d("ExampleCo","XPlayer.jpp: 882 : lastErrorCode=" + lastErrorCode);
			}
			else if ((encryptedResponse != null && encryptedResponse.equals(DEFERRED_BILLING_RESULT)))
			{
				Log.d("ExampleCo","XPlayer.jpp: 888 : handlePSMSPurchaseRequest Handled Ok. PENDING!");
				
				if(SUtils.getLManager().checkUnlockCode(Integer.parseInt(getValue(http.m_response, 1))))
				{
					lastErrorCodeString = DEFERRED_BILLING_RESULT;
					
					//Clear the last error message
					lastErrorCode = ERROR_NONE;
					
					Log.d("ExampleCo","XPlayer.jpp: 895 : VALID CODE FOR BILLING_PENDING!");
				}
				else
				{
					lastErrorCode = ERROR_CODE_40;
					
					Log.e("ExampleCo","XPlayer.jpp: 900 : INVALID CODE FOR BILLING_PENDING!");
				}
				
				Log.d("ExampleCo","XPlayer.jpp: 902 : lastErrorCode=" + lastErrorCode);
			}
			//Unknown response
			else 
			{
				//global error
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retValue;
}


/**
 * Handles the PSMS request for the confirmation
 * @return true if process is completed
 */
public final boolean handlePSMSConfirmationResponse()
{
	boolean retValue = true;
	
	Log.d("ExampleCo","XPlayer.jpp: 940 : handlePSMSConfirmationRequest()" );
	
	if (http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 60000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retValue = false;
		}
	}
	else if (!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 957 : Value for response on whttp.m_response =" + http.m_response);
		
		if(http.m_response != null && http.m_response != "")
		{
			//Decode the response if needed
			if (http.m_response.indexOf("|") == -1)
			{
				http.m_response = Encoder.Blob2String(http.m_response);
			}
			
			Log.d("ExampleCo","XPlayer.jpp: 964 : XPlayer: Decoded Server Response: " + http.m_response);
			
			String tmpHR = getValue(http.m_response, 0);

			Log.d("ExampleCo","XPlayer.jpp: 968 : Value for response on tmpHR =" + tmpHR);
			
			String encryptedResponse = Encrypter.crypt(tmpHR);
			
			//Get the error code
			if (encryptedResponse != null && encryptedResponse.equals(REJECTED_BILLING_RESULT))
			{
				try
				{
					lastErrorCodeString = "FAILURE";
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
					
					Log.d("ExampleCo","XPlayer.jpp: 977 : FAILURE last error lastErrorCode: " + lastErrorCode);
				}
				catch (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
				}
			}
			//Success response
			else if(encryptedResponse != null && encryptedResponse.equals(ACCEPTED_RESPONSE))
			{
				Log.d("ExampleCo","XPlayer.jpp: 989 : handlePSMSConfirmationRequest Handled Ok. SUCCESS!");
				
				//Decode the unlock key
				if(SUtils.getLManager().checkUnlockCode(Integer.parseInt(getValue(http.m_response, 1))))
				{
					lastErrorCodeString = PRIMARY_BILLING_RESULT;
					//Clear the last error message
					lastErrorCode = ERROR_NONE;
					
					Log.d("ExampleCo","XPlayer.jpp: 995 : VALID CODE FOR BILLING_SUCCESS!");
				}
				else
				{
					lastErrorCode = ERROR_CODE_40;
					
					Log.e("ExampleCo","XPlayer.jpp: 1000 : INVALID CODE FOR BILLING_SUCCESS!");
				}
				
				Log.d("ExampleCo","XPlayer.jpp: 1002 : lastErrorCode=" + lastErrorCode);
			}
			//Unknown response
			else 
			{
				//global error
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retValue;
}



/**
 * Handles the HTTP request for the purchase 
 * @return true if process is completed
 */
public final boolean handleHTTPPurchaseResponse()
{
	boolean retValue = true;
	
	Log.d("ExampleCo","XPlayer.jpp: 1040 : handleHTTPPurchaseRequest()" );
	
	if (http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 60000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retValue = false;
		}
	}
	else if (!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 1056 : Value for response on whttp.m_response =" + http.m_response);
		
		if(http.m_response != null && http.m_response != "")
		{
			//Decode the response if needed
			if (http.m_response.indexOf("|") == -1)
			{
				http.m_response = Encoder.Blob2String(http.m_response);
			}
			
			Log.d("ExampleCo","XPlayer.jpp: 1063 : XPlayer: Decoded Server Response: " + http.m_response);
			
			String tmpHR = getValue(http.m_response, 0);

			Log.d("ExampleCo","XPlayer.jpp: 1067 : Value for response on tmpHR =" + tmpHR);
			
			//Get the error code
			if (tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
			{
				try
				{
					lastErrorCodeString = getValue(http.m_response, 1);
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
					
					Log.d("ExampleCo","XPlayer.jpp: 1075 : Last error lastErrorCodeString: " + lastErrorCodeString);
				}
				catch (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
					String tmpError = getValue(http.m_response,1);
					
					//CHECK IF THE ERROR CODE IS FOR EXAMPLE PB101
					if(tmpError.contains("PB"))
					{
						//Try to get the error code excluding the first 2 characters - they indicate it is a PB error.
						try
						{
							lastErrorCode = Integer.parseInt(tmpError.substring(2, tmpError.length()));
						}
						catch (NumberFormatException ex)
						{
						}
					}
				}
			}
			//Success response
			else if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
			{
				Log.d("ExampleCo","XPlayer.jpp: 1099 : handleHTTPPurchaseRequest Handled Ok. SUCCESS!");
				
				//Decode the unlock key
				if(SUtils.getLManager().checkUnlockCode(Integer.parseInt(getValue(http.m_response, 2))))
				{
					Log.d("ExampleCo","XPlayer.jpp: 1103 : Evaluating Random Code Sent :" + SUtils.getLManager().getRandomCodeNumber() );
					Log.d("ExampleCo","XPlayer.jpp: 1104 : Evaluating Unlock Key :53412" );
					Log.d("ExampleCo","XPlayer.jpp: 1105 : Evaluating " + SUtils.getLManager().getRandomCodeNumber() + " ^ 53412 = " + (SUtils.getLManager().getRandomCodeNumber() ^ 0xd0a4));
					Log.d("ExampleCo","XPlayer.jpp: 1106 : Server Response = " + Integer.parseInt(getValue(http.m_response, 2)));
					Log.d("ExampleCo","XPlayer.jpp: 1107 : VALID CODE!!!" );
					
					lastErrorCodeString = getValue(http.m_response, 1);
					//Clear the last error message
					lastErrorCode = ERROR_NONE;
				}
				else
				{
					lastErrorCode = ERROR_CODE_40;
				}
			}
			//Unknown response
			else 
			{
				//global error
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retValue;
}

/**
* Initiates a WAP Validation Request
*/
public final void sendWapValidationRequest()
{
	sendWapValidationRequest(GLOFTHelper.getWAPID());
}

/**
* Initiates a WAP Validation Request for the given purchase id
*/
public final void sendWapValidationRequest(String purchaseID)
{	
	//Cleanup previous requests
	http.cancel();

	//Generate the unique code
	SUtils.getLManager().setRandomCodeNumber(Device.createUniqueCode());
	
	pendingUrl = System.getProperty("billing.wap.url", "https://secure.billing.example/freemium/wapbilling/validate.php");
	
	String Qry = "purchase_id=" + purchaseID;
	
	//Add a parameter to indicate that the request is from beta environment
	if(Game.nativeisCurrentEnvGold() == 0)
	{
		Qry += "&beta=" + 1;
	}
	
	lastErrorCode = ERROR_NOT_SENT;
	
	// Save the initial time
	requestStartTime = System.currentTimeMillis();	
	http.sendRequest(pendingUrl,Qry);
}

/**
 * Handles the WAP Validation request for the purchase 
 * @return true if process is completed
 */
public final boolean handleWAPValidationResponse()
{
	boolean retValue = true;
	
	Log.d("ExampleCo","XPlayer.jpp: 1350 : handleWAPValidationRequest()" );
	
	if (http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 60000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retValue = false;
		}
	}
	else if (!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 1366 : WAP Validtaion Value for response on whttp.m_response =" + http.m_response);
			
		if(http.m_response != null && http.m_response != "")
		{
			String tmpHR = getValue(http.m_response, 0);

			Log.d("ExampleCo","XPlayer.jpp: 1377 : WAP Validtaion Value for response on tmpHR =" + tmpHR);
			
			//Get the error code
			if (tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
			{
				try
				{
					lastErrorCodeString = getValue(http.m_response, 1);
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
					
					Log.d("ExampleCo","XPlayer.jpp: 1385 : WAP Validtaion Last error lastErrorCodeString: " + lastErrorCodeString);
				}
				catch (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
					String tmpError = getValue(http.m_response,1);
					
					//CHECK IF THE ERROR CODE IS FOR EXAMPLE PB101
					if(tmpError.contains("PB"))
					{
						//Try to get the error code excluding the first 2 characters - they indicate it is a PB error.
						try
						{
							lastErrorCode = Integer.parseInt(tmpError.substring(2, tmpError.length()));
						}
						catch (NumberFormatException ex)
						{}
					}
				}
			}
			else
			{
				Log.d("ExampleCo","XPlayer.jpp: 1407 : *****************" + tmpHR);
				Log.d("ExampleCo","XPlayer.jpp: 1408 : *****************tmpHR.equals(SUCCESS_RESULT)"
						+ (tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE)));
				
				//Success response
				if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
				{
					Log.d("ExampleCo","XPlayer.jpp: 1411 : WAP Validtaion handleWAPValidationRequest Handled Ok. SUCCESS!");
					
					//Clear the last error message
					lastErrorCode = ERROR_NONE;
				}
				//Unknown response
				else 
				{
					//global error
					lastErrorCode = ERROR_CODE_40;
				}
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retValue;
}

/**
 * Handles the License request for the game 
 * @return true if process is completed
 */
public final boolean handleLicenseResultResponse()
{
	boolean retValue = true;
	
	if (http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 60000)
		{
			cancel();

			//No license - lastError will be used to signal it's a timeout
			lastErrorCode = ERROR_TIMEOUT;
			//Erase the gglive uid and ggi id
			gliveUid = null;
			ggiId = null;
		}
		else
		{
			retValue = false;
		}
	}
	else if (!http.m_bError)
	{
		if(http.m_response != null && http.m_response != "")
		{
			//Decode the response if needed
			if (http.m_response.indexOf("|") == -1)
			{
				http.m_response = Encoder.Blob2String(http.m_response);
			}
			
			Log.d("ExampleCo","XPlayer.jpp: 1461 : XPlayer: Decoded Server Response: " + http.m_response);
			
			String tmpHR = getValue(http.m_response, 0);

			Log.d("ExampleCo","XPlayer.jpp: 1465 : Value for response on tmpHR =" + tmpHR);
			
			//Get the error code
			try
			{
				Log.d("ExampleCo","XPlayer.jpp: 1469 : tmpHR = " + tmpHR);
				Log.d("ExampleCo","XPlayer.jpp: 1470 : Encrypter.crypt(tmpHR).equals(FAILURE_RESULT) = " + Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE));
				Log.d("ExampleCo","XPlayer.jpp: 1471 : Encrypter.crypt(tmpHR) = " + Encrypter.crypt(tmpHR));
				Log.d("ExampleCo","XPlayer.jpp: 1472 : FAILURE_RESULT = RS4zxSt6TWQHptj38oDsSlD1ENkvNoVcrGXq7CvZ1Oo=");
				
				if (tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
				{
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
					
					Log.d("ExampleCo","XPlayer.jpp: 1477 : Last error lastErrorCode: " + lastErrorCode);
					return retValue;
				}
			}
			catch (NumberFormatException e)
			{
				lastErrorCode = ERROR_CODE_40;
				String tmpError = getValue(http.m_response,1);
				
				//CHECK IF THE ERROR CODE IS FOR EXAMPLE E101
				if(tmpError.contains("E"))
				{
					//Try to get the error code excluding the first character
					try
					{
						lastErrorCode = Integer.parseInt(tmpError.substring(1, tmpError.length()));
					}
					catch (NumberFormatException ex)
					{}
				}
				return retValue;
			}
			
			//Success response
			if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
			{
				Log.d("ExampleCo","XPlayer.jpp: 1501 : License Handled Ok. SUCCESS!");
				
				//Decode the unlock key
				if(SUtils.getLManager().checkUnlockCode(Integer.parseInt(getValue(http.m_response, 1))))
				{
					Log.d("ExampleCo","XPlayer.jpp: 1508 : Evaluating Random Code Sent :" + SUtils.getLManager().getRandomCodeNumber() );
					Log.d("ExampleCo","XPlayer.jpp: 1509 : Evaluating Unlock Key :53412" );
					Log.d("ExampleCo","XPlayer.jpp: 1510 : Evaluating " + SUtils.getLManager().getRandomCodeNumber());
					Log.d("ExampleCo","XPlayer.jpp: 1511 : Server Response = " + Integer.parseInt(getValue(http.m_response, 1)));
					Log.d("ExampleCo","XPlayer.jpp: 1512 : VALID CODE!!!" );
					
					//Clear the last error message
					lastErrorCode = ERROR_NONE;					
				}
				else
				{
					lastErrorCode = ERROR_CODE_40;
				}
			}
			//Unknown response
			else
			{
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retValue;
}


/**
 * Handles the time stamped purchase request
 * @return true if process is completed
 */

public final boolean handleTimeStampPurchaseResponse() 
{
	boolean retValue = true;

	Log.d("ExampleCo","XPlayer.jpp: 1785 : handleTimeStampPurchaseRequest()");
	
	if (http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 60000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retValue = false;
		}
	}
	else if (!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 1801 : Value for response on whttp.m_response =" + http.m_response);
		
		if (http.m_response != null && http.m_response != "")
		{
			lastErrorCodeString = http.m_response;
			
			lastErrorCode = ERROR_NONE;		
			
			Log.d("ExampleCo","XPlayer.jpp: 1806 : Last error lastErrorCodeString: " + lastErrorCodeString);
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
    return retValue;
}

/**
* Validates a license key according to the Server response
* @return true if operation completed and false if a retry is required.
*/
public final boolean handleValidateLicenseResponse()
{
	boolean retValue = true;
	
	Log.d("ExampleCo","XPlayer.jpp: 2812 : handleValidateLicense()" );
	
	if (http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 60000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retValue = false;
		}
	}
	else if (!http.m_bError)
	{
		Log.d("ExampleCo","XPlayer.jpp: 2825 : Value for response on whttp.m_response =" + http.m_response);
		
		if(http.m_response != null && http.m_response != "")
		{
			//Decode the response if needed
			if (http.m_response.indexOf("|") == -1)
			{
				http.m_response = Encoder.Blob2String(http.m_response);
			}
			
			Log.d("ExampleCo","XPlayer.jpp: 2830 : XPlayer: Decoded Server Response: " + http.m_response);
			
			String tmpHR = getValue(http.m_response, 0);
			
			Log.d("ExampleCo","XPlayer.jpp: 2834 : Value for response on tmpHR =" + tmpHR);
			
			//Get the error code
			if (tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
			{
				try
				{
					lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));

					Log.d("ExampleCo","XPlayer.jpp: 2841 : Last error lastErrorCode: " + lastErrorCode);
				}
				catch (NumberFormatException e)
				{
					lastErrorCode = ERROR_CODE_40;
					String tmpError = getValue(http.m_response,1);
					
					//CHECK IF THE ERROR CODE IS FOR EXAMPLE PB101
					if(tmpError.contains("PB") || tmpError.contains("L") || tmpError.contains("U"))
					{
						//Try to get the error code excluding the first 2 characters
						try
						{
							lastErrorCode = Integer.parseInt(tmpError.substring(2, tmpError.length()));
						}
						catch (NumberFormatException ex)
						{}
					}
				}
			}
			//Success response
			else if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
			{
				Log.d("ExampleCo","XPlayer.jpp: 2865 : License Handled Ok. SUCCESS!");
				
				//Decode the unlock key (field 1 for the forgot password request 7, field 2 otherwise)
				if(SUtils.getLManager().checkUnlockCode(Integer.parseInt(getValue(http.m_response, requestType == 7 ? 1:2))))
				{
					Log.d("ExampleCo","XPlayer.jpp: 2875 : Evaluating Random Code Sent :" + SUtils.getLManager().getRandomCodeNumber() );
					Log.d("ExampleCo","XPlayer.jpp: 2876 : Evaluating Unlock Key :53412" );
					Log.d("ExampleCo","XPlayer.jpp: 2877 : Evaluating " + SUtils.getLManager().getRandomCodeNumber() + " ^ 53412 = " + (SUtils.getLManager().getRandomCodeNumber() ^ 0xd0a4));
					Log.d("ExampleCo","XPlayer.jpp: 2878 : Server Response = " + Integer.parseInt(getValue(http.m_response, requestType == 7 ? 1:2)));
					Log.d("ExampleCo","XPlayer.jpp: 2879 : VALID CODE!!!" );
					
					//Signal a valid code
					AModel.pinValidated = true;
					
					//User login request
					if (requestType == 3)
					{
						lastErrorCode = Integer.parseInt(getValue(http.m_response,1));
					}
					else
					{
						//Clear the last error message
						lastErrorCode = ERROR_NONE;
					}
				}
				else
				{
					lastErrorCode = ERROR_CODE_40;
				}
			}
			//Unknown response
			else
			{
				//Global error
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	
	return retValue;
}

/**
 * Check simple responses
 * @return true if process completed
 */

public final boolean handleSimpleResponse()
{
	boolean retVal = true;
	
	if(http.isBusy())
	{
		//Check for timeout
		if (System.currentTimeMillis() - requestStartTime > 10000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
		}
		else
		{
			retVal = false;
		}
	}
	else if(!http.m_bError)
	{
		if(http.m_response != null && http.m_response != "")
		{
			lastErrorCode = ERROR_NONE;
			if (http.m_response.contains("error"))
			{
				lastErrorCode = ERROR_CODE_40;
			}
		}
		else
		{
			lastErrorCode = ERROR_CODE_40;
		}
	}
	return retVal;
}

/**
 * Handles the GLive credentials response
 * @return true if process completed
 */
public final boolean handleGLiveCredentialsResponse()
{
	boolean retValue = true;
	
	if (http.isBusy())
	{
		//Check for timeout
		if(System.currentTimeMillis() - requestStartTime > 60000)
		{
			cancel();
			lastErrorCode = ERROR_TIMEOUT;
			//Erase the gglive uid, ggi id and credentials
			gliveUid = null;
			ggiId = null;
			gliveCreds = null;
		}
		else
		{
			retValue = false;
		}
	}
	else
	{
		//Erase the gglive uid, ggi id and credentials
		gliveUid = null;
		ggiId = null;
		gliveCreds = null;
		
		if (!http.m_bError)
		{
			if(http.m_response != null && http.m_response != "")
			{
				//Decode the response if needed
				if (http.m_response.indexOf("|") == -1)
				{
					http.m_response = Encoder.Blob2String(http.m_response);
				}
				
				Log.d("ExampleCo","XPlayer.jpp: 3200 : XPlayer: Decoded Server Response: " + http.m_response);
				
				String tmpHR = getValue(http.m_response, 0);
				
				Log.d("ExampleCo","XPlayer.jpp: 3204 : Value for response on tmpHR =" + tmpHR);
				
				//Get the error code
				if (tmpHR != null && Encrypter.crypt(tmpHR).equals(REJECTED_RESPONSE))
				{
					try
					{
						lastErrorCode = Integer.parseInt(getValue(http.m_response, 1));
						
						Log.d("ExampleCo","XPlayer.jpp: 3211 : Last error lastErrorCode: " + lastErrorCode);
					}
					catch (NumberFormatException e)
					{
						lastErrorCode = ERROR_CODE_40;
						String tmpError = getValue(http.m_response,1);
						
						//CHECK IF THE ERROR CODE IS FOR EXAMPLE PB101
						if(tmpError.contains("PB"))
						{
							//Try to get the error code excluding the first 2 characters - they indicate it is a PB error.
							try
							{
								lastErrorCode = Integer.parseInt(tmpError.substring(2, tmpError.length()));
							}
							catch (NumberFormatException ex)
							{}
						}
					}
				}
				//Success response
				else if(tmpHR != null && Encrypter.crypt(tmpHR).equals(ACCEPTED_RESPONSE))
				{
					Log.d("ExampleCo","XPlayer.jpp: 3235 : License Handled Ok. SUCCESS!");
					
					//Decode the unlock key
					if(SUtils.getLManager().checkUnlockCode(Integer.parseInt(getValue(http.m_response, 2))))
					{
						Log.d("ExampleCo","XPlayer.jpp: 3242 : Evaluating Random Code Sent :" + SUtils.getLManager().getRandomCodeNumber() );
						Log.d("ExampleCo","XPlayer.jpp: 3243 : Evaluating Unlock Key :53412" );
						Log.d("ExampleCo","XPlayer.jpp: 3244 : Evaluating " + SUtils.getLManager().getRandomCodeNumber());
						Log.d("ExampleCo","XPlayer.jpp: 3245 : Server Response = " + Integer.parseInt(getValue(http.m_response, 2)));
						Log.d("ExampleCo","XPlayer.jpp: 3246 : VALID CODE!!!" );
						
						//Clear the last error message
						lastErrorCode = ERROR_NONE;
					}
					else
					{
						lastErrorCode = ERROR_CODE_40;
					}
				}
				//Unknown response
				else
				{
					lastErrorCode = ERROR_CODE_40;
				}
			}
			else
			{
				lastErrorCode = ERROR_CODE_40;
			}
		}
	}
	
	return retValue;
}

}
