/*
 * Shows a promotional web page inside a framed window centred on the screen, sized from the
 * display against a 912x598 design size (598x912 in portrait). onCreate reads the language,
 * orientation and game code from the launching intent and builds the views. It then calls
 * startIgp, which fills the URL template with device data, encrypts its query and loads it. The
 * public static flags running and hasFocus can be read by other classes, and close clears running
 * before finishing. Static helpers read a redirect target or an encrypted GET response without any
 * UI, and retrieveItems runs a RewardsFetcher on a new thread.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class IGPFreemiumActivity extends Activity {

	/**
	 * Set true at the end of onCreate and false in close; being static, it reflects the most
	 * recent instance.
	 */
	public static boolean running = false;
	public static boolean hasFocus = false;
	/**
	 * The language number from the intent indexes this array, and the same index picks from every
	 * per-language id array below, so all of them must keep 11 entries in this order.
	 */
	public static String languageCodes[] = { "EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU", "TR" };
	
	// UI
	private Display display;
	private RelativeLayout rootLayout;
	private WebView webView;
	private RelativeLayout webContainer;
	private ImageButton closeButton;
	
	int languageIndex = 0;
	private boolean portrait = false;
	boolean canGoBack = false;
	
	
	/**
	 * These defaults are overwritten from the display in both branches of onCreate whenever
	 * Game.instance is set.
	 */
	private int screenWidth = 800;
	private int screenHeight = 480;
	
	// the promo server; the setting ads.server points it elsewhere
	String igpHost = server("http://ingameads.example");

	/**
	 * Field initializers run in textual order, so igpHost must stay declared above every field
	 * built from it. The uppercase words are placeholders replaced by startIgp, and both VERSION
	 * occurrences get the same value.
	 */
	private String urlTemplate = igpHost + "/redir/freemium/hdfreemium.php?from=GAME_CODE&country=COUNTRY_DETECTED&lg=LANG&udid=UDIDPHONE&ver=VERSION&d=DEVICE&f=FIRMWARE&game_ver=VERSION&os=android&igp_rev=1005";

	private String currentUrl = "";

	// other links
	String signalBackUrl = "http://callback.example";
	String gameInfoUrl = igpHost + "/redir/android/index.php?page=gameinformation";
	String redirectUrlPrefix = igpHost + "/redir/?from=";
	String pendingUrl = null;
	
	// per-language string resource ids
	int[] textIds = {
		2131100117, 2131100118, 2131100119, 2131100120, 2131100121, 2131100122,
		2131100123, 2131100124, 2131100125, 2131100126, 2131100127};
	
	/**
	 * Indexed by the language number, like languageCodes.
	 */
	int[] descriptionIds = {
	        2131100128, 2131100129, 2131100130, 2131100131, 2131100132, 2131100133,
	        2131100134, 2131100135, 2131100136, 2131100137, 2131100138};
	
	int[] buttonTextIds = {
	        2131100139, 2131100140, 2131100141, 2131100142, 2131100143, 2131100144,
	        2131100145, 2131100146, 2131100147, 2131100148, 2131100149 };

	// per-language drawable resource ids
	private int[] landscapeBackgrounds = 
	{   
		2130837630, 2130837631, 2130837629, 2130837632, 2130837647, 2130837633,
	    2130837634, 2130837628, 2130837627, 2130837646, 2130837648,
	};
	
	/**
	 * Chosen instead of landscapeBackgrounds when the portrait flag is set, indexed by
	 * languageIndex.
	 */
	private int[] portraitBackgrounds = 
	{   
		2130837638, 2130837639, 2130837637, 2130837640, 2130837644, 2130837641,
	    2130837642, 2130837636, 2130837635, 2130837643, 2130837645,
	}; 

	/** The address the setting ads.server gives, or the code's own. */
	public static String server(String own)
	{
		// System.getProperty returns the given default when the property is unset, so the built-in
		// host applies unless ads.server is defined.
		return System.getProperty("ads.server", own);
	}

	/**
	 * Redirect following is turned off, so the server's Location header is read rather than
	 * followed. Returns null when the header is absent or any exception occurs, and the connection
	 * is disconnected in every case.
	 */
	static String GetRedirectUrl(String url) 
	{
		String ret = null;
		HttpURLConnection conn = null;

		try 
		{
			URL urlobj = new URL(url);

			conn = (HttpURLConnection) urlobj.openConnection();
			conn.setAllowUserInteraction(false);
			conn.setInstanceFollowRedirects(false);
			conn.setRequestMethod("GET");
			conn.connect();

			ret = conn.getHeaderField("Location");
		} 
		catch (MalformedURLException e) 
		{
		} catch (Exception e) 
		{
		} finally 
		{
			if (conn != null) 
			{
				conn.disconnect();
			}
		}

		System.gc();

		return ret;
	}
	
	public native static void nativeInit();
	
	public IGPFreemiumActivity() 
	{
		// Hands this instance to SUtils as soon as it is constructed, before any lifecycle
		// callback runs.
		SUtils.setContext(this);
	}
	
	/**
	 * Returns at once; the callback goes to a RewardsFetcher running on a new thread, so whatever
	 * it receives happens off the caller's thread.
	 */
	public static void retrieveItems(int lang, String gameCode, FreemiumCallback callback)
	{
		RewardsFetcher itemsThread = new RewardsFetcher(gameCode, lang, callback);
		new Thread(itemsThread).start();
	}
	
	/**
	 * running is cleared before finish so that it reads false even if finish throws; the exception
	 * is swallowed.
	 */
	public final void close()
	{
		try
		{
			running = false;
			finish();
		}
		catch ( Exception e ) 
		{
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// The requested orientation is copied from Game.instance, so without it the activity
		// closes immediately.
		if(Game.instance != null)
		{
			this.display = ( (WindowManager) getSystemService(WINDOW_SERVICE) ).getDefaultDisplay();

			Intent intent = getIntent();
			int lang;
			String gamecode = "TEST";
			int screenOrientation = Game.instance.getRequestedOrientation();
			
			if(intent.getExtras() != null)
			{
				lang = intent.getExtras().getInt("language");
				// A missing key reads as 0 from the Bundle, and out-of-range values also fall back
				// to 0 (EN); for example, 11 becomes 0.
				if(lang < 0 || lang >= languageCodes.length)
					lang = 0;
				portrait = intent.getExtras().getBoolean("isPortrait");
				gamecode = intent.getExtras().getString("gamecode");
				// With extras but no game code the default is HOHP, while with no extras at all it
				// stays TEST.
				if(gamecode == null)
					gamecode = "HOHP";
				
				Log.d("IgpStudio","IGPFreemiumActivity.jpp: 259 : ++++++++++++++++ getExtras():");
				Log.d("IgpStudio","IGPFreemiumActivity.jpp: 260 : ++++++++++++++++ isPortrait: " + portrait);
				Log.d("IgpStudio","IGPFreemiumActivity.jpp: 261 : ++++++++++++++++ lang: " + lang);
				
				// Portrait forces portrait orientation; otherwise the game's own requested
				// orientation is reused.
				if(portrait)
				{
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					screenHeight = display.getHeight();
					screenWidth = display.getWidth();
				}
				else
				{
					setRequestedOrientation(screenOrientation);
					screenHeight = display.getHeight();
					screenWidth = display.getWidth();
				}
			}
			else
			{
				Log.d("IgpStudio","IGPFreemiumActivity.jpp: 279 : ++++++++++++++++ no extras bundle on intent");
				// On a fresh instance languageIndex is still 0, so this path uses EN.
				lang = languageIndex;
				portrait = false;
				setRequestedOrientation(screenOrientation);
				screenHeight = display.getHeight();
				screenWidth = display.getWidth();
			}
			
			rootLayout = new RelativeLayout(IGPFreemiumActivity.this);
			webView = new WebView(IGPFreemiumActivity.this);
			webContainer = new RelativeLayout(IGPFreemiumActivity.this);
			closeButton = new ImageButton(IGPFreemiumActivity.this);
			
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setAppCacheEnabled(false);
			
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setDefaultTextEncodingName("utf-8");
			webView.getSettings().setLightTouchEnabled(true);
			
			webView.getSettings().setLoadsImagesAutomatically(true);
			
			if(Build.VERSION.SDK_INT >= 16)
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			
			webView.setWebViewClient(new IgpFreemiumWebClient(IGPFreemiumActivity.this, (byte) 0));
			webView.setWebChromeClient(new GameChromeClient(IGPFreemiumActivity.this));
			
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.setHorizontalScrollBarEnabled(false);
		    webView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		    
			setContentView(rootLayout);
			int rewardLangIndex = lang;
			// Repeats the range check so that the no-extras path, which takes languageIndex
			// unchecked, is covered as well.
			if(rewardLangIndex < 0 || rewardLangIndex >= languageCodes.length)
				rewardLangIndex = 0;
			
			// The root layout is still empty here; startIgp adds the container, web view and close
			// button before loading.
			startIgp(rewardLangIndex, gamecode);
			running = true;
		}
		else
			close();
	}
	
	@Override
	protected void onDestroy() 
	{
		// Detaches drawable callbacks and removes children across the whole tree so drawables stop
		// referring back to the views.
		if (rootLayout != null)
			releaseView(rootLayout);
		System.gc();
		super.onDestroy();
	}

	/**
	 * Children are released before removeAllViews, because removing them first would leave
	 * getChildCount at 0 and skip the recursion.
	 */
	private void releaseView(View v) 
	{
		if (v.getBackground() != null) 
		{
			try 
			{
				v.getBackground().setCallback(null);
				v.setBackgroundResource(0);
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}

		if (v instanceof ImageButton) 
		{
			try 
			{
				if (((ImageButton) v).getDrawable() != null) 
				{
					((ImageButton) v).getDrawable().setCallback(null);
					((ImageButton) v).setImageResource(0);
				}
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}

		if (v instanceof ViewGroup) 
		{
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); ++i) 
			{
				releaseView(((ViewGroup) v).getChildAt(i));
			}

			try 
			{
				((ViewGroup) v).removeAllViews();
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only Menu is consumed, and startTracking lets onKeyLongPress fire for it. All other keys
	 * return false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{

		switch(keyCode) 
		{
		case KeyEvent.KEYCODE_MENU:
			event.startTracking();
			return true;
		}

		return false;
	}
	
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) 
	{
		switch(keyCode) 
		{
		case KeyEvent.KEYCODE_MENU:
			return false;
		}
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		// Back steps through the web view's history while canGoBack is true and otherwise closes
		// the activity; all other key releases are reported handled.
		switch(keyCode) 
		{
		case KeyEvent.KEYCODE_BACK:
			if(canGoBack)
				webView.goBack();
			else
				close();
			return false;
		}
		return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		// The parameter shadows the static field, so the class name is needed to store it.
		IGPFreemiumActivity.hasFocus = hasFocus;
	}
	
	/**
	 * Order matters here: the URL is built and encrypted, the window is sized, the views are
	 * added, and only then is the page loaded.
	 */
	private void startIgp(int lang, String gamecode) 
	{
		Log.d("IgpStudio","IGPFreemiumActivity.jpp: 528 : Starting igp..");
		IGPFreemiumActivity.hasFocus = true;
		languageIndex = lang;

		String udid = "";
		getSystemService(TELEPHONY_SERVICE);
		udid = Device.getDeviceId();
		
		String country = Locale.getDefault().getCountry();

		String device = Build.MANUFACTURER + "_" + Build.MODEL;
		String firmware = Build.VERSION.RELEASE;
		String gameCode = gamecode;
		String version = "1.2.0";
		
		// On Kindle devices a device id of at most one character is replaced by the system
		// ANDROID_ID.
		if(device.toLowerCase().contains("kindle") && udid.length() <= 1)
		{
			udid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 
		}
		
        Log.d("IgpStudio", "IGPFreemiumActivity.jpp: 544 : UDID = " + udid);
        Log.d("IgpStudio", "IGPFreemiumActivity.jpp: 546 : device settings detected..");

		// Replacements run in sequence over the whole string, so a value inserted earlier is also
		// scanned by the later ones.
		currentUrl = urlTemplate.replace("LANG", languageCodes[languageIndex]);
		currentUrl = currentUrl.replace("GAME_CODE", gameCode);
		currentUrl = currentUrl.replace("COUNTRY_DETECTED", country);
		currentUrl = currentUrl.replace("UDIDPHONE", udid);
		currentUrl = currentUrl.replace("DEVICE", device);
		currentUrl = currentUrl.replace("FIRMWARE", firmware);
		currentUrl = currentUrl.replace("VERSION", version);
		
		// Removes spaces left by device or model names; for example, Maker_Tab 7 becomes
		// Maker_Tab7.
		currentUrl = currentUrl.replaceAll(" ", "");
		
		currentUrl += "&type=GOOGLEMP";
		
		Log.d("IgpStudio", "IGPFreemiumActivity.jpp: 569 : +++++++++++++++++ K_LINK_IGP = " + currentUrl);
		
		Log.d("IgpStudio","IGPFreemiumActivity.jpp: 570 : +++++++++++++++++ Encrypting query parameters......");
		
		// Everything after the '?' is passed through Encrypter.crypt and sent as the single data
		// parameter with enc=1.
		final String[] url = currentUrl.split("[?]");
		currentUrl = url[0] + "?data=" + Encrypter.crypt(url[1]) + "&enc=1";
		
		Log.d("IgpStudio","IGPFreemiumActivity.jpp: 573 : +++++++++++++++++ K_LINK_IGP encrypted: " + currentUrl);
		
		// Takes 48 px off the height on API 11 and 12 and 20 px on Kindle devices before any
		// scaling.
		if(Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB || Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1){
			screenHeight-=48;
		}
		else if(device.toLowerCase().contains("kindle"))
		{
			screenHeight -= 20;
		}
		
	    boolean isTablet = true;
	    // A user agent without "mobile" is treated as a tablet.
	    if (webView.getSettings().getUserAgentString().toLowerCase().contains("mobile")) {
	    	isTablet = false;
	    }
	    else {
	    	isTablet = true;
	    }

    	Log.d("IgpStudio","IGPFreemiumActivity.jpp: 584 : isTablet = " + isTablet);
    	int DEFAULT_IGP_WIDTH = portrait ? 598 : 912;
    	int DEFAULT_IGP_HEIGHT = portrait ? 912 : 598;

    	float xScale = (float) screenWidth / DEFAULT_IGP_WIDTH;
    	float yScale = (float) screenHeight / DEFAULT_IGP_HEIGHT;

    	// Phone window: the screen minus 30 design pixels, scaled. For example, at 800x480
    	// landscape, xScale is about 0.877 and yScale about 0.803, giving 774x456.
    	int WIN_W = screenWidth - (int) (30 * xScale);
    	int WIN_H = screenHeight - (int) (30 * yScale);

    	if (isTablet == true) {
    		// Tablet window: 67% of the screen but never below the design size; for example,
    		// 1280x800 gives 857 and 536, which are raised to 912x598.
    		WIN_W = (int) (screenWidth * 0.67) > DEFAULT_IGP_WIDTH ? (int) (screenWidth * 0.67) : DEFAULT_IGP_WIDTH;
    		WIN_H = (int) (screenHeight * 0.67) > DEFAULT_IGP_HEIGHT ? (int) (screenHeight * 0.67) : DEFAULT_IGP_HEIGHT;
    	}

    	float scale = (float) 0;

    	int winW = 0;
    	int winH = 0;

    	// grow the scale in steps of 0.01 while the window still fits
    	while ((scale + 0.01f) * DEFAULT_IGP_WIDTH <= WIN_W && (scale + 0.01f) * DEFAULT_IGP_HEIGHT <= WIN_H) {
    		scale += 0.01f;

    		winW = (int) (DEFAULT_IGP_WIDTH * scale);
    		winH = (int) (DEFAULT_IGP_HEIGHT * scale);
    	}

    	Log.d("IgpStudio","IGPFreemiumActivity.jpp: 616 : SCR_W = " + screenWidth + "; SCR_H = " + screenHeight);
    	Log.d("IgpStudio","IGPFreemiumActivity.jpp: 617 : WIN_W = " + winW + "; WIN_H = " + winH);
    	Log.d("IgpStudio","IGPFreemiumActivity.jpp: 618 : scale = " + scale);

		if(portrait)
			webContainer.setBackgroundResource(portraitBackgrounds[languageIndex]);
		else
			webContainer.setBackgroundResource(landscapeBackgrounds[languageIndex]);
		
		// The framed container has the computed window size and is centred in the root layout.
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(winW, winH);
		p.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(webContainer, p);
		
		RelativeLayout.LayoutParams pWv;
		if(!portrait)
		{
			// Both orientations inset the page by 24 design px left and right, 93 top and 19
			// bottom, scaled, and shrink it by 48 and 112 to match. At scale 0.76 that is 657x369,
			// with the same values applied again as inner padding.
			pWv = new RelativeLayout.LayoutParams(winW - (int) (48 * scale), winH - (int) (112 * scale));
			pWv.setMargins((int) (24 * scale), (int) (93 * scale), (int) (24 * scale), (int) (19 * scale));
			webView.setPadding((int) (24 * scale), (int) (93 * scale), (int) (24 * scale), (int) (19 * scale));// (int)left, (int)top, (int)rigth, (int)bottom
		} else {
			pWv = new RelativeLayout.LayoutParams(winW - (int) (48 * scale), winH - (int) (112 * scale));
			pWv.setMargins((int) (24 * scale), (int) (93 * scale), (int) (24 * scale), (int) (19 * scale));
			webView.setPadding((int) (24 * scale), (int) (93 * scale), (int) (24 * scale), (int) (19 * scale));
		}
		
		pWv.addRule(RelativeLayout.CENTER_HORIZONTAL);
		pWv.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		webContainer.addView(webView, pWv);
		
		closeButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		closeButton.setImageResource(2130837505);
		closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
		closeButton.setPadding(0,0,0,0);
		closeButton.setId(9876);
		
		closeButton.setOnTouchListener(new FreemiumButtonTouchListener(this));
		
		RelativeLayout.LayoutParams pCb;
		if(!portrait)
		{
			// The close button is 74x66 design px in landscape and 69x62 in portrait, pinned top
			// right with scaled margins.
			pCb = new RelativeLayout.LayoutParams((int) (74 * scale), (int) (66 * scale));
			pCb.setMargins(0, (int) (15 * scale), (int) (13 * scale), 0);
		}
		else
		{
			pCb = new RelativeLayout.LayoutParams((int) (69 * scale), (int) (62 * scale));
			pCb.setMargins(0, (int) (17 * scale), (int) (8 * scale), 0);
		}
		
		pCb.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		pCb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		webContainer.addView(closeButton ,pCb);
		
		webView.loadUrl(currentUrl);
	}
	
	void openYoutubeVideo(String link)
	{
		// When no activity resolves the link, for example a vnd.youtube: link with no handler, it
		// is rebuilt as a web watch URL with that prefix stripped, so vnd.youtube:abc becomes
		// watch?v=abc.
		Intent videoIntent = new Intent("android.intent.action.VIEW", Uri.parse(link));
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(videoIntent, PackageManager.MATCH_DEFAULT_ONLY);
	        
	    if(list.size() == 0)
	        videoIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=" + link.replace("vnd.youtube:", "")));
	        
	    startActivity(videoIntent);
	}
	
	/**
	 * Encrypts the query exactly as startIgp does and returns the body, or null on any exception.
	 * A URL without '?' makes enc[1] throw, and that path also ends in null.
	 */
	static String getHttpResponse(String url)
	{
		HttpResponse response = null;
		BufferedReader reader = null;
		
		String result = null;
		try {

			Log.d("IgpStudio","IGPFreemiumActivity.jpp: 933 : +++++++++++++++++ Encrypting query parameters......");
			
			final String[] enc = url.split("[?]");
			String final_link = enc[0] + "?data=" + Encrypter.crypt(enc[1]) + "&enc=1";
			
			Log.d("IgpStudio","IGPFreemiumActivity.jpp: 936 : +++++++++++++++++ Executing encrypted request: " + final_link);
			
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(final_link);
			response = client.execute(request);

			reader = new BufferedReader(
					new InputStreamReader(response.getEntity().getContent()));

			StringBuffer sb = new StringBuffer("");
			String line = "";
			
			// readLine drops the line breaks, so the lines are concatenated without separators.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			reader.close();
			
			result = sb.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the reader again for the path where an exception skipped the close inside the
			// try.
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}
	
}
