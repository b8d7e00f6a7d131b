/*
 * Static bridge between native code and the Renren SDK. The constructor stores the activity and
 * fetches the connect center, so it must run before the static calls; the setters store
 * credentials that Init hands to the connect center, so they must run before Init, which also
 * starts a worker thread. The request methods build an SDK request and, in a listener, turn the
 * response into a string, mostly hand-built JSON, for nativeOnRRDataLoad, or an error message for
 * nativeOnRRFailWithError. Share-dialog and login outcomes go to the two dialog callbacks, and
 * onActivityResult uses shareDialogOpen to decide where an activity result belongs.
 */
package com.solsatra.GLSocialLib.renren;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.meltavex.mobile.rmsdk.app.GetFriendsInAppRequest;
import com.meltavex.mobile.rmsdk.component.share.ShareActivity;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.base.UserInfo;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.friends.GetFriendsRequest;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse$FriendItem;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareRequest;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareResponse;
import com.meltavex.mobile.rmsdk.user.GetUserInfoRequest;
import com.meltavex.mobile.rmsdk.user.GetUserInfoResponse;

/**
 * Renren SDK.
 * 
 */
public class RenrenAndroidGLSocialLib
{
	// Parameters
	private static String apiKey;
	private static String appId;
	private static String appSecret;
	
	/**
	 * Obtained in the constructor and package-visible so LoginRunnable can use it; nearly every
	 * static call below dereferences it, so it must be set first.
	 */
	static RMConnectCenter connectCenter;
	public static final int FIRST_PAGE = 1;
	
    private static LooperThread workerThread;
    
    /**
     * Set by the constructor; used as the host for the share dialog and for login.
     */
    public static Activity activity = null; 
    /**
     * Set by shareLink so that the next onActivityResult is treated as the share dialog's result
     * instead of being passed to the connect center; cleared after that one result.
     */
    private static Boolean shareDialogOpen = false;
    
	public RenrenAndroidGLSocialLib(Activity activity)
	{
		Log.d("RenrenAndroidGLSocialLib","RenrenAndroidGLSocialLib(Activity activity)");
		RenrenAndroidGLSocialLib.activity = activity;
		connectCenter = RMConnectCenter.getInstance(activity);
	}
	
	/**
	 * Setter functions
	 */
	public static void SetApiKey(String apiKey) 
	{
		Log.d("RenrenAndroidGLSocialLib","SetApiKey()" + apiKey);
		RenrenAndroidGLSocialLib.apiKey = apiKey;
	}
	
	public static void SetAppId(String appId) 
	{
		Log.d("RenrenAndroidGLSocialLib","SetAppId()" + appId);
		RenrenAndroidGLSocialLib.appId = appId;
	}
	
	public static void SetAppSecret(String appSecret) 
	{
		Log.d("RenrenAndroidGLSocialLib","SetAppSecret()");
		RenrenAndroidGLSocialLib.appSecret = appSecret;
	}
	
	/**
	 * Initializes the connect center and starts the worker thread.
	 */
	public static void Init()
	{
		// The stored credentials are read by setClientInfo at this point, so values set after Init
		// do not reach the connect center.
		Log.d("RenrenAndroidGLSocialLib","Init()");
		
		// initiate ConnectCenter
		connectCenter.setClientInfo(apiKey, appSecret, appId);
		
		// create and start the LooperThread
		workerThread = new LooperThread();
		workerThread.start();
	}
	
	/**
	 * Login.
     **/
    public static void Login() 
    {
    	// login runs on the worker thread's handler
    	LooperThread.handler.post(new LoginRunnable());
    }

	/**
	 * Logout.
	 **/
	public static void Logout()
	{
		Log.d("RenrenAndroidGLSocialLib","Logout()");
		connectCenter.logout();
	}
	
	/**
	 * Shows if the user is logged in.
	 */
	public static boolean IsLoggedIn()
	{
		Log.d("RenrenAndroidGLSocialLib","isLoggedIn()");
		return connectCenter.hasLogin();
	}
	
	/**
	 * Publishing a link on the Renren page through the share dialog.
	 * @param msg
	 * @param link
	 * @param title
	 * @param thumbUrl
	 * @param descr
	 **/
	public static void shareLink(String msg, String link, String title, String thumbUrl, String descr)
	{
		Log.d("RenrenAndroidGLSocialLib","shareLinkWithDialog: msg=" + msg + " link=" + link + " title=" + title + " thumbUrl=" + thumbUrl + " descr=" + descr);
			
		PublishLinkShareRequest request = new PublishLinkShareRequest(link, title);
		request.setThumbUrl(thumbUrl);
		request.setComment(msg);
		request.setDesc(descr);
		// Set before ShareActivity.share starts the dialog, because onActivityResult uses it to
		// route the dialog's result back here.
		shareDialogOpen = true;
		ShareActivity.share(activity, request);
		
	}
	
    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	Log.d("RenrenAndroidGLSocialLib","onActivityResult() requestCode=" + requestCode + " resultCode=" + resultCode);
    	
    	// While the flag is set the requestCode is not checked. RESULT_OK maps to a completed
    	// dialog and RESULT_CANCELED to one that did not complete; any other code becomes an
    	// error, so resultCode 5 is reported as "Renren error, result_code: 5".
    	if(shareDialogOpen)
    	{
	        switch (resultCode) 
	        {
	            case android.app.Activity.RESULT_OK:
	                // the share dialog completed
	                nativeOnRRDialogDidComplete();
	                break;
	            case android.app.Activity.RESULT_CANCELED:
	                // the share dialog was cancelled
	            	nativeOnRRDialogDidNotComplete();
	                break;
	            default:
	                nativeOnRRFailWithError("Renren error, result_code: " + resultCode);
	                break;
	        }
	        
	        // Clearing the flag makes later activity results go to the connect center again.
	        shareDialogOpen = false;
    	}
        else
        {
        	// pass activity result through the connect center
        	connectCenter.onActivityResult(requestCode, resultCode, data);
        }
    }
	
	/**
	 * Publishing a link on the Renren page without a dialog.
	 * @param msg
	 * @param link
	 * @param title
	 * @param thumbUrl
	 * @param descr
	 **/
	public static void shareLinkWithoutDialog(String msg, String link, String title, String thumbUrl, String descr)
	{
		Log.d("RenrenAndroidGLSocialLib","shareLink: msg=" + msg + " link=" + link + " title=" + title + " thumbUrl=" + thumbUrl + " descr=" + descr);

        PublishLinkShareRequest request = new PublishLinkShareRequest(link, title);
        request.setThumbUrl(thumbUrl);
        request.setComment(msg);
        request.setDesc(descr);
        
        // Posts the link without showing a dialog. On success native code receives
        // {"result":<value>}, with the value from getResult written unquoted.
        connectCenter.request(request, new ResponseListener(){
        
            @Override
            public void onComplete(final ResponseBase res)
            {
            	PublishLinkShareResponse response = (PublishLinkShareResponse) res;
                String responseString = "{\"result\":" + response.getResult() + "}";  
                nativeOnRRDataLoad(responseString);              
            }

            @Override
            public void onRRException(RRException e) 
            {
                nativeOnRRFailWithError("Renren error: " + e.getMessage());
            }
        });
	}
	
	/**
	 * Get the username.
	 */
	public static void GetMyName()
	{
		Log.d("RenrenAndroidGLSocialLib","GetMyName()");
		
		String userName = connectCenter.getUsername();
		
		// The name is reported as a plain string, not JSON; a null name is reported as an error
		// instead.
		if(userName != null)
		{
			nativeOnRRDataLoad(userName);
		}
		else
		{
			nativeOnRRFailWithError("Renren error: username is null");
		}
	}
	
	/**
	 * Get the user picture.
	 */
	public static void GetPicture()
	{
		Log.d("RenrenAndroidGLSocialLib","GetPicture()");
		
		UserInfo user = connectCenter.getUserInfo();
		
		// Missing user info and a missing picture URL are reported as two different errors; on
		// success the plain URL string is the payload.
		if(user == null)
		{
			nativeOnRRFailWithError("Renren error: user is null");
		}
		else
		{
			String HeadUrl = user.getHeadUrl();
		
			if(HeadUrl != null)
			{
				nativeOnRRDataLoad(HeadUrl);
			}
			else
			{
				nativeOnRRFailWithError("Renren error: HeadUrl is null");
			}
		}
	}
	

	/**
	 * Get the user id.
	 */
	public static void GetUserId() {		Log.d("RenrenAndroidGLSocialLib","GetUserId()");
		long userId = connectCenter.getUserId();
		
		// Any non-negative id is sent as its decimal text, so 12345 becomes "12345"; a negative id
		// is treated as no user.
		if(userId >= 0)
		{
			String UserIdString = userId + "";
			nativeOnRRDataLoad(UserIdString);
		}
		else
		{
			nativeOnRRFailWithError("Renren error: user id is null");
		}
	}
	
	/**
	 * Get the Access token.
	 * @return string containing Access Token
	 */
	public static String getAccessToken()
	{
		Log.d("RenrenAndroidGLSocialLib","getAccessToken()");
		
		String AccessToken = null;
		
		// Unlike the other getters, this returns its result directly and does not call native
		// code; it returns null when no user info is available.
		UserInfo user = connectCenter.getUserInfo();
		
		if(user != null)
		{
			AccessToken = user.getAccessToken();
		}
		
		return AccessToken;
	}
	
	/**
	 * Get the list of friends.
	 */
	public static void GetFriends()
	{
		GetFriendsRequest request = new GetFriendsRequest();
		// Only the first page is requested, and each entry carries just the id, in the same
		// {"users":[...]} shape that FriendsInAppListener builds.
		request.setPage(FIRST_PAGE);
		
		connectCenter.request(request, new ResponseListener(){
			@Override
            public final void onComplete(final ResponseBase res)
            {
				GetFriendsResponse response = (GetFriendsResponse) res;

                String responseString = "{\"users\":[";
                GetFriendsResponse$FriendItem[] friends = response.getFriends();
                
                // A null or empty list still yields the valid JSON {"users":[]}.
                if (friends != null && friends.length > 0)
                {
                	int count = friends.length;
                	// for all friends except the last add simply id
                	for(int i = 0; i < count-1; ++i)
					{
                		responseString += "{\"idstr\":\"" + friends[i].getUserId() + "\"},";
					}
                	
                	responseString += "{\"idstr\":\"" + friends[count-1].getUserId() + "\"}";
                }
		
                responseString += "]}";
                nativeOnRRDataLoad(responseString);
			}
			
			@Override
            public void onRRException(RRException e)
			{
                 nativeOnRRFailWithError("Renren error: " + e.getMessage());
            }
		});
	}
	
	public static void GetFriendsData(int firstPage, int lastPage)
	{
		Log.d("RenrenAndroidGLSocialLib", "GetFriendsData");
		GetFriendsRequest request = new GetFriendsRequest();
		// firstPage selects the page and lastPage is passed as the page size, so arguments (1, 50)
		// set page 1 and page size 50.
		request.setPage(firstPage);
		request.setPageSize(lastPage);
		
		connectCenter.request(request, new ResponseListener(){
			@Override
            public final void onComplete(final ResponseBase res)
            {
				GetFriendsResponse response = (GetFriendsResponse) res;
				
		        Log.d("RenrenAndroidGLSocialLib", "GetFriendsData response=" + response.toString());
                String responseString = "{\"users\":[";
                GetFriendsResponse$FriendItem[] friends = response.getFriends();
                
                if (friends != null && friends.length > 0)
                {
                	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData friends!=null");
                	int count = friends.length;
                	
                	Log.d("RenrenAndroidGLSocialLib", "GetFriendsData count=" + count);
                	
                	// all friends except the last are followed by a separator
                	for(int i = 0; i < count-1; ++i)
					{
                		// Each entry has the id, picture URL, gender and escaped name; gender is
                		// written as a quoted string whatever type getGender returns.
                		responseString += "{\"idstr\":\"" + friends[i].getUserId() + "\", ";
                		responseString += "\"profile_image_url\":\"" + friends[i].getHeadUrl() + "\", ";
                		responseString += "\"gender\":\"" + friends[i].getGender() + "\", ";
                		responseString += "\"name\":\"" + escapeJson(friends[i].getUserName()) + "\"}, ";
						
                		Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString=" + responseString);
					}
                	
                	// The last entry is written after the loop without the trailing separator, so
                	// the array stays valid JSON.
                	responseString += "{\"idstr\":\"" + friends[count-1].getUserId() + "\", ";
            		responseString += "\"profile_image_url\":\"" + friends[count-1].getHeadUrl() + "\", ";
            		responseString += "\"gender\":\"" + friends[count-1].getGender() + "\", ";
            		responseString += "\"name\":\"" + escapeJson(friends[count-1].getUserName()) + "\"}";
            		
            		Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString" + responseString);
                }
		
                responseString += "]}";
                
                nativeOnRRDataLoad(responseString);
			}
			
			@Override
            public void onRRException(RRException e)
			{
                 nativeOnRRFailWithError("Renren error: " + e.getMessage());
            }
		});
	}
	
	/**
	 * Get user data from renren, given a user ID.
	 * @param uid: for which we receive info.
	 */
	public static void GetUserData(String uid)
	{
		Log.d("RenrenAndroidGLSocialLib","GetUserData uid = " + uid);
		
		try
		{
			GetUserInfoRequest request = new GetUserInfoRequest();
			// Long.parseLong rejects a non-numeric or out-of-range uid such as "abc"; the catch
			// below then reports the error and no request is sent.
			request.setUid(Long.parseLong(uid));
			connectCenter.request(request, new ResponseListener(){
				@Override
	            public final void onComplete(final ResponseBase res)
	            {
					GetUserInfoResponse response = (GetUserInfoResponse) res;
	                                       
					Log.d("RenrenAndroidGLSocialLib", "GetFriendsData response = " + response.toString());
            		            		
            		// The payload is a single user object with the same fields as a GetFriendsData
            		// entry, not wrapped in a users array.
            		String responseString = "{\"idstr\":\"" + response.getUid() + "\", ";
            		responseString += "\"profile_image_url\":\"" + response.getHeadUrl() + "\", ";
            		responseString += "\"gender\":\"" + response.getGender() + "\", ";
            		responseString += "\"name\":\"" + escapeJson(response.getUserName()) + "\"}";
            		
            		Log.d("RenrenAndroidGLSocialLib", "GetFriendsData responseString" + responseString);
                
            		nativeOnRRDataLoad(responseString);
	                
				}
				
				@Override
	            public void onRRException(RRException e)
				{
	                 nativeOnRRFailWithError("Renren error: " + e.getMessage());
	            }
			});
		}
		catch(NumberFormatException e)
		{
			nativeOnRRFailWithError("Renren NumberFormatException: " + e.getMessage());
		}
	}
	
	/**
	 * Checks which of the user's friends have installed the app.
	 */
	public static void GetFriendsInAppRequest(boolean bGetRealFriendData)
	{
		Log.d("RenrenAndroidGLSocialLib","GetFriendsInAppsRequest");
		
		GetFriendsInAppRequest request = new GetFriendsInAppRequest();
		
		// appId must hold a decimal integer for Integer.valueOf; unlike GetUserData, a
		// NumberFormatException here is not caught.
		request.setAppId(Integer.valueOf(appId));
		// The user id from the connect center is narrowed to int for this request.
		request.setUid((int)connectCenter.getUserId());
		
		// The flag travels with the listener, which builds and reports the JSON once the response
		// arrives.
		connectCenter.request(request, new FriendsInAppListener(bGetRealFriendData));
	}
	
    //-----------------------------------------------------------------------------------------------------------------
    
    static String escapeJson(String s)
    {
    	// A null input yields the four characters null, so a missing name shows as the string
    	// "null" inside the surrounding quotes.
    	if (s == null) return "null";
    	StringBuilder sb = new StringBuilder();
    	for (char c : s.toCharArray())
    	{
    		if (c == '"' || c == '\\') sb.append('\\').append(c);
    		else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
    		else sb.append(c);
    	}
    	return sb.toString();
    }
    
    public static native void nativeInit();
    
    /**
     * Native callbacks implemented outside Java: request results arrive as strings through
     * nativeOnRRDataLoad, and failures as messages through nativeOnRRFailWithError.
     */
    public static native void nativeOnRRDataLoad(String response);
    public static native void nativeOnRRFailWithError(String error);
    
    /**
     * Dialog outcomes, reported from both the login callback and the share dialog's activity
     * result.
     */
    public static native void nativeOnRRDialogDidComplete();
    public static native void nativeOnRRDialogDidNotComplete();
}
