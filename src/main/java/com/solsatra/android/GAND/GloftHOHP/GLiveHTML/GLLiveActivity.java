/*
 * Shows the game portal's web page in a full-screen activity and keeps most session state in
 * static fields shared with its helper classes. onCreate reads the launch extras, measures the
 * screen and starts native billing. It then calls startGLive2, which fills in the URL template and
 * posts WebViewSetup to the UI thread. Rotation, return to the foreground and the back key reload
 * or close the page; an exit clears cookies before a delayed finish. Static helpers cache bitmaps,
 * fetch images and HTTP text, and read the stored encrypted credentials.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab.InAppBilling;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GLLiveActivity extends Activity {
	/**
	 * Same numbering as lastOrientation, which onConfigurationChanged sets to 0 for landscape and
	 * 1 for portrait; pendingOrientation also uses 2, which reloads on both rotations.
	 */
	private static final int ORIENTATION_LANDSCAPE = 0;

	private static final int ORIENTATION_PORTRAIT = 1;

	private static final int ORIENTATION_BOTH = 2;

	KeyInterceptLayout webContainer;

	WebView webView = null;

	static Bitmap iconBitmap = null;

	static Bitmap headerBitmap = null;

	/**
	 * Default height only; onCreate replaces it with 60 density-independent pixels converted to
	 * pixels.
	 */
	static int barHeight = 70;

	private Display display;

	private static int screenHeight;
	static int screenWidth; // Screen dimensions

	/**
	 * Replaced in onCreate, where any earlier activity is finished, and again in onResume; static
	 * helpers and runOnUiThread posts go through it.
	 */
	static GLLiveActivity instance = null; // Instance of the activity

	/**
	 * The uppercase tokens (UDID, LANG, DEVICE_ANDROID and so on) are replaced by startGLive2, and
	 * portalUrl swaps the host prefix first.
	 */
	private static String liveUrlTemplate = "https://portal.example/glive3d/?udid=UDID&lg=LANG&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&apptype=_html5&GGI=GGI_GAME&game_ver=GAMEVERSION&height=HEIGHT&width=WIDTH&leftframe=yes";

	static String currentUrl = "";

	static String settingsUrl = "https://portal.example/scripts/settings.php?udid=UDID&lg=LANG&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&version=1.0.1";

	static String checkLoginUrl = "https://portal.example/scripts/ckecklogin.php?identifier=UDID&lg=LANG&version=1.0.1&username=_USER_&password=_PASS_&GGI=GGI_GAME";

	static String unlockUrl = "https://portal.example/scripts/unlock.php?trophy=NUMTROPHY&identifier=UDID&lg=LANG&d=DEVICE_ANDROID&f=FIRMWARE_ANDROID&GGI=GGI_GAME&igp_code=GLIA&game_ver=GAMEVERSION&username=_USER_&password=_PASS_";

	// The system property glive.portal.url, when set, stands for the portal server's address
	static String portalUrl(String url) {
		// String.replace swaps every occurrence of the prefix. With the property unset, the
		// default equals the prefix, so the URL comes back unchanged.
		return url.replace("https://portal.example", System.getProperty("glive.portal.url", "https://portal.example"));
	}

	/**
	 * Index into languageCodes and into every label array, so it must stay within 0 to 10.
	 */
	static int languageIndex = 0; // The current language

	static String ggiGame = ""; // The GGI ID for the game

	static String gameVersion = "1.2.0"; // Game version

	static String userName = ""; // Candidate username

	static String password = ""; // Candidate password

	static boolean autoLogin = false; // Current remember me state

	static String userId = ""; // Current candidate id

	/**
	 * Compared with 0, 1 and 2 in onConfigurationChanged to decide whether a rotation hides the
	 * keyboard and reloads.
	 */
	int pendingOrientation = 0;

	private int lastOrientation = 0;

	/**
	 * onStop sets this only when the screen is still on. onStart then reloads with popup=no and
	 * clears it, and onConfigurationChanged skips reloads while it is set.
	 */
	private boolean resumeFromScreenOff = false;

	/**
	 * confirmExit compares the running package name with this to choose between two dialog
	 * messages.
	 */
	private String legacyPackageName = "com.solsatra.android.GLiveHTML"; // The legacy Glive package name

	private static String trophies = ""; // The trophies string

	public static boolean isActive = false; // Whether the activity is active

	/**
	 * Reset to 0 in onCreate and set to 1 by confirmExit(false); read from outside through
	 * GetExitGlive.
	 */
	private static int exitGlive = 0;

	public static int GetExitGlive() {
		return exitGlive;
	}

	public static void SetExitGlive(int i) {
		exitGlive = i;
	}

	static PopupQueue sharedState = new PopupQueue();

	static boolean enabled = true;

	private static boolean quickLogin = false;

	public static final String PREFS_FILE_NAME = "GLPrefsFile";

	static {
		// The static initializer runs when the class loads, before init, getItemList and buyItem,
		// whose native code lives in this library, can be called.
		System.loadLibrary("GLiveIAP_HOHP");
	}

	/**
	 * Runs before onCreate, so SUtils.getContext already returns this activity when the static
	 * credential and cache helpers are used.
	 */
	public GLLiveActivity() {
		// pass the activity into the SUtils singleton
		SUtils.setContext(this);
	}

	/**
	 * OrientationConfigTask runs on a new background thread, not the UI thread.
	 */
	final void startWorker() {
		new Thread(new OrientationConfigTask(this)).start();
	}

	void launchLive(String args) {
		startGLive2(args, null, null);
	}

	private void launchLiveWithCredentials(String username, String password) {
		startGLive2("", username, password);
	}

	/**
	 * Eleven codes whose order fixes the meaning of languageIndex for every label array. Codes
	 * such as "SP" or "JP" never equal a locale code, so startGLive2 maps those languages
	 * separately.
	 */
	private static String[] languageCodes = new String[] { "EN", "FR", "DE",
			"IT", "SP", "JP", "KR", "CN", "BR", "RU", "ZT" };

	/**
	 * Each label array holds eleven string resource ids in languageCodes order and is read with
	 * getString(array[languageIndex]).
	 */
	static int[] titleLabels = new int[] { 2131099864, 2131099865,
			2131099866, 2131099867, 2131099868, 2131099869, 2131099870,
			2131099871, 2131099872, 2131099873, 2131099874 };

	static int[] hintLabels = new int[] { 2131099875, 2131099876,
			2131099877, 2131099878, 2131099879, 2131099880, 2131099881,
			2131099882, 2131099883, 2131099884, 2131099885 };

	static int[] positiveButtonLabels = new int[] { 2131099798, 2131099799,
			2131099800, 2131099801, 2131099802, 2131099803, 2131099804,
			2131099805, 2131099806, 2131099807, 2131099808 };

	static int[] negativeButtonLabels = new int[] { 2131099809, 2131099810,
			2131099811, 2131099812, 2131099813, 2131099814, 2131099815,
			2131099816, 2131099817, 2131099818, 2131099819 };

	static int[] pageLabels = new int[] { 2131099820, 2131099821,
			2131099822, 2131099823, 2131099824, 2131099825, 2131099826,
			2131099827, 2131099828, 2131099829, 2131099830 };

	static int[] loadingLabels = new int[] { 2131099831, 2131099832,
			2131099833, 2131099834, 2131099835, 2131099836, 2131099837,
			2131099838, 2131099839, 2131099840, 2131099841 };

	static int[] errorLabels = new int[] { 2131099842, 2131099843,
			2131099844, 2131099845, 2131099846, 2131099847, 2131099848,
			2131099849, 2131099850, 2131099851, 2131099852 };

	static int[] progressLabels = new int[] { 2131099853, 2131099854,
			2131099855, 2131099856, 2131099857, 2131099858, 2131099859,
			2131099860, 2131099861, 2131099862, 2131099863 };

	private static int[] loggedInMessages = new int[] { 2131099886,
			2131099887, 2131099888, 2131099889, 2131099890, 2131099891,
			2131099892, 2131099893, 2131099894, 2131099895, 2131099896 };

	private static int[] loggedOutMessages = new int[] { 2131099897,
			2131099898, 2131099899, 2131099900, 2131099901, 2131099902,
			2131099903, 2131099904, 2131099905, 2131099906, 2131099907 };

	static int[] launchFailedMessages = new int[] { 2131099908, 2131099909,
			2131099910, 2131099911, 2131099912, 2131099913, 2131099914,
			2131099915, 2131099916, 2131099917, 2131099918 };

	static int[] retryLabels = new int[] { 2131099919, 2131099920,
			2131099921, 2131099922, 2131099923, 2131099924, 2131099925,
			2131099926, 2131099927, 2131099928, 2131099929 };

	static int[] cancelLabels = new int[] { 2131099930, 2131099931,
			2131099932, 2131099933, 2131099934, 2131099935, 2131099936,
			2131099937, 2131099938, 2131099939, 2131099940 };

	static int[] okLabels = new int[] { 2131099941, 2131099942, 2131099943,
			2131099944, 2131099945, 2131099946, 2131099947, 2131099948,
			2131099949, 2131099950, 2131099951 };

	static int[] doneButtonLabels = new int[] { 2131099952, 2131099953,
			2131099954, 2131099955, 2131099956, 2131099957, 2131099958,
			2131099959, 2131099960, 2131099961, 2131099962 };

	/**
	 * Builds the full portal URL and posts WebViewSetup to load it. The steps are: detect the
	 * language, fill the template tokens, optionally add encrypted credentials, add quick login,
	 * trophies, the caller's extra parameters, billing data and the logout flag, then strip
	 * spaces. Pre-filled credentials are used only when both are non-null and non-empty.
	 */
	final void startGLive2(String intentParams, String username, String password) {
		// Upper-cased locale language, e.g. "es" becomes "ES". This raw code, not the mapped
		// index, is what replaces LANG.
		String language = Locale.getDefault().getLanguage().toUpperCase();
		Log.d("Acme", "GLLiveActivity.jpp: 1314 : Detected language: "
				+ language);

		boolean foundLang = false;
		for (int i = 0; i < languageCodes.length; i++)
			if (language.equals(languageCodes[i])) {
				foundLang = true;
				languageIndex = i;
				break;
			}

		// Fallback for locale codes that differ from the table: "ES" gives 4 ("SP"), "PT" gives 8
		// ("BR"), "ZH" or "CH" gives 7, and anything unmatched, e.g. "NL", gives 0.
		if (!foundLang) {
			if (language.equals("PT"))
				languageIndex = 8; // Portuguese

			else if (language.equals("ES"))
				languageIndex = 4; // Spanish

			else if (language.equals("JA"))
				languageIndex = 5; // Japanese

			else if (language.equals("KO"))
				languageIndex = 6; // Korean

			else if (language.equals("CH") || language.equals("ZH"))
				languageIndex = 7; // Chinese

			else
				languageIndex = 0;
		}

		String uname = "";
		String pass = "";
		// If either value is null, both stay empty and no credentials are added.
		if ((username != null) && (password != null)) {
			uname = username;
			pass = password;
		}

		// A device id that parses to zero is replaced by the secure ANDROID_ID. A non-numeric or
		// null id makes parseLong throw, which is swallowed, so the original value is kept.
		String udid = Device.getDeviceId();
		try {
			long ulID = Long.parseLong(udid);
			if (ulID == 0) {
				udid = Settings.Secure.getString(getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
		} catch (Exception ex) {
		}
		// The URL carries the encrypted id, not the raw one.
		udid = Encrypter.crypt(udid);

		currentUrl = portalUrl(liveUrlTemplate);
		// Only the uppercase tokens match, so lowercase parameter names such as udid= and lg= are
		// left intact.
		currentUrl = currentUrl.replace("UDID", udid);
		currentUrl = currentUrl.replace("LANG", language);

		currentUrl = currentUrl.replace("DEVICE_ANDROID", Build.MANUFACTURER
				+ "_" + Build.MODEL);
		currentUrl = currentUrl.replace("FIRMWARE_ANDROID", Build.VERSION.RELEASE);

		// The one-argument encode uses the platform default charset; ggiGame is "50168" unless the
		// launch intent supplied gginame.
		currentUrl = currentUrl.replace("GGI_GAME", URLEncoder.encode(ggiGame));
		currentUrl = currentUrl.replace("GAMEVERSION", gameVersion);

		// Uses the pixel sizes from the latest onCreate or onConfigurationChanged, so a reload
		// after rotation sends the new dimensions.
		currentUrl = currentUrl.replace("WIDTH", String.valueOf(screenWidth));
		currentUrl = currentUrl.replace("HEIGHT", String.valueOf(screenHeight));

		// Encrypted only after the both-non-empty check, so an empty value never adds either
		// parameter.
		if (!uname.equals("") && !pass.equals("")) {
			uname = Encrypter.crypt(uname);
			pass = Encrypter.crypt(pass);
			Log.d("Acme",
					"GLLiveActivity.jpp: 1385 : ******** Username and password pre-filled.");

			currentUrl += ("&username=" + uname);
			currentUrl += ("&password=" + pass);
		}

		if (quickLogin)
			currentUrl += "&quicklogin=yes";

		else
			currentUrl += "&quicklogin=no";

		String trophyString = "";
		try {
			trophyString = URLEncoder.encode(trophies, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.d("Acme",
					"GLLiveActivity.jpp: 1399 : Error encoding trophy string, unsuported encoding");
			e.printStackTrace();
		}
		currentUrl += "&trophies=";
		currentUrl += trophyString;

		// Appended as is, so callers pass a leading "&", e.g. "&popup=no" or "&scrollto=mywall".
		if (intentParams != null)
			currentUrl += intentParams;

		// Handle billing data
		currentUrl += "&billingdata=";
		// The whole billing query is encoded into the value of one billingdata parameter.
		currentUrl += URLEncoder.encode(getBillingQuery("GLIA"));

		// Handle MP logout param
		SharedPreferences prefs = getSharedPreferences(PREFS_FILE_NAME, 0);
		// "yes" is written by setMPLogout and removed by the bridge's getUserName when remember-me
		// is on.
		String ts = prefs.getString("mplogout", "");
		if (ts.equals("yes"))
			currentUrl += "&ismplogout=yes";

		currentUrl += "&enc=1";
		// Removes every space from the whole URL, including those in the device model, e.g.
		// "Maker_Model X" becomes "Maker_ModelX".
		currentUrl = currentUrl.replaceAll(" ", "");
		Log.d("Acme",
				"GLLiveActivity.jpp: 1461 : ********************** || startGLive(): *******************************");
		Log.d("Acme", "GLLiveActivity.jpp: 1462 : K_LINK_GLIVE: "
				+ currentUrl);

		// On the UI thread, for example from onCreate, runOnUiThread runs WebViewSetup at once;
		// from other threads it is queued.
		GLLiveActivity.instance.runOnUiThread(new WebViewSetup(this));
	}

	/**
	 * Holds alertDialog and loadFailed, which onStop dismisses and resets.
	 */
	LiveWebViewClient popupState = null;

	/**
	 * With true, it only shows a confirmation dialog whose listeners decide what follows, and
	 * returns. With false, it marks the exit, clears the session cookies and finishes on a
	 * background thread. A failure while building or showing the dialog is printed and ignored.
	 */
	void confirmExit(boolean showDialog) {
		if (showDialog) {
			DialogClickListener exitListener = new DialogClickListener(this);
			try {
				AlertDialog dialog = new AlertDialog.Builder(this)
						.setNegativeButton(getString(
								negativeButtonLabels[languageIndex]),
								exitListener)
						.setPositiveButton(
								getString(positiveButtonLabels[languageIndex]),
								exitListener)
						.setTitle("Acme LIVE!")
						.setMessage(
								getPackageName().equals(legacyPackageName) ? getString(loggedInMessages[languageIndex])
										: getString(loggedOutMessages[languageIndex]))
						.setOnCancelListener(new DialogCancelListener(this))
						.setOnKeyListener(new DialogKeyListener(this)).create();

				// Touches outside the dialog do not close it; the cancel and key listeners handle
				// other dismissals.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return;
		}

		// Set before the finish starts, so GetExitGlive already reports the exit while the
		// activity winds down.
		exitGlive = 1;
		Log.d("Acme",
				"GLLiveActivity.jpp: 2021 : ***************exitGLive() ");

		// Removes all cookies, then writes an empty session id with an expiry in the past for the
		// portal host, and syncs so the web view drops the session.
		CookieManager cm = CookieManager.getInstance();
		cm.removeAllCookie();
		cm.setCookie("portal.example",
				"PHPSESSID=;expires=Tue, 6 Jun 2006 11:11:11 UTC;");
		CookieSyncManager.getInstance().sync();

		// DelayedFinish runs on its own thread, so this method returns before the activity closes.
		new Thread(new DelayedFinish(this)).start();
	}

	String gameIdToLaunch = "";

	String pendingUrl = "";

	boolean pageLoaded = false;

	boolean inited = false; // a purchase is in progress

	ProgressDialog progressDialog = null;

	@Override
	public boolean dispatchTrackballEvent(MotionEvent buffNone) {
		return true;
	}

	/**
	 * Re-measures the screen first, so any reload sends the new size. Rotations arriving while
	 * resumeFromScreenOff is set are ignored. Landscape from portrait hides the keyboard and
	 * reloads when pendingOrientation is 0 or 2. Portrait from landscape hides the keyboard when
	 * it is 1 or 2, but reloads only for 2. Example: with pendingOrientation 1, turning to
	 * portrait just hides the keyboard.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("Acme",
				"GLLiveActivity.jpp: 1554 : *************||**** onConfigurationChanged ******");

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.d("Acme",
					"GLLiveActivity.jpp: 1563 : *************||**** LANDSCAPE ******");

			if (!resumeFromScreenOff && lastOrientation == 1) {
				if (pendingOrientation == 0 || pendingOrientation == 2) {
					// Clear keyboard if visible
					softKeyboard.hide();

					// Reload page
					if (pendingOrientation == 2 || pendingOrientation == 0)
						startGLive2("&popup=no",
								null, null);
				}
			}

			// Recorded on every landscape change, even when nothing was reloaded, so the next
			// portrait change compares against it.
			lastOrientation = 0;

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.d("Acme",
					"GLLiveActivity.jpp: 1577 : *************||**** PORTRAIT ******");

			if (!resumeFromScreenOff && lastOrientation == 0)
				if (pendingOrientation == 1 || pendingOrientation == 2) {
					// Clear keyboard if visible
					softKeyboard.hide();

					// Reload page
					if (pendingOrientation == 2)
						startGLive2("&popup=no",
								null, null);
				}

			lastOrientation = 1;
		}

		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Registers itself as the single instance and reads the launch extras. Screen size must be
	 * known before startGLive2 builds the URL, and billing is started before the page is loaded.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("Acme", "GLLiveActivity.jpp: 1180 : *************||**** onCreate() ******");

		super.onCreate(savedInstanceState);

		exitGlive = 0;

		// Only one activity is kept: an older instance is finished, and any failure while
		// finishing it is ignored.
		if ((instance != null) && (instance != this)) {
			try {
				instance.finish();
			} catch (Exception e) {
			}
		}

		instance = this;
		isActive = true;

		final Intent launchIntent = getIntent();
		// trophies is sent URL-encoded in every launch URL, so null becomes an empty string.
		trophies = launchIntent.getStringExtra("trophies");

		if (trophies == null)
			trophies = "";

		ggiGame = launchIntent.getStringExtra("gginame");

		if (ggiGame == null)
			ggiGame = "50168";

		// A true createaccount extra wins, and goto_page is then not read at all.
		boolean createAccountMode = launchIntent.getBooleanExtra(
				"createaccount", false);
		String target = createAccountMode ? null : launchIntent
				.getStringExtra("goto_page");

		// See if we were called with a page we can jump to - if so, check it's
		// a real page and set flags appropriately. Otherwise, do nothing.
		String targetPage = null;
		boolean resetMode = false;
		// Only myfriends, mywall and mytrophies scroll to a page; "createaccount" and
		// "resetpassword" switch mode, and any other value is ignored.
		if (target != null) {
			if (target.equals("myfriends") || target.equals("mywall")
					|| target.equals("mytrophies"))
				targetPage = target;

			else if (target.equals("createaccount")) {
				resetMode = false;
				createAccountMode = true;

			} else if (target.equals("resetpassword"))
				resetMode = true;
		}

		// Optional credentials used to pre-fill the login form
		String username = launchIntent.getStringExtra("username");
		String password = launchIntent.getStringExtra("password");
		quickLogin = launchIntent.getBooleanExtra("quicklogin", false);

		// Get screen size
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// The worker thread starts before the page loads, and its task runs in parallel with the
		// rest of onCreate.
		startWorker();
		init(this);
		InAppBilling.init(this);
		getItemList("cash");

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// e.g. a display density of 2.0 gives 120 pixels.
		barHeight = (int) (60 * getResources().getDisplayMetrics().density);
		webContainer = new KeyInterceptLayout(this, this);

		webContainer.setBackgroundResource(2130837554);

		popupState = new LiveWebViewClient(this, (byte) 0);

		setContentView(webContainer);

		// sync cookies
		CookieSyncManager.createInstance(this);
		// createInstance on the line above must come before any getInstance call; onPause,
		// onResume and confirmExit rely on this.
		CookieSyncManager.getInstance().startSync();
		CookieManager cm = CookieManager.getInstance();
		cm.removeExpiredCookie();

		// Priority is account creation, then password reset, then page scroll, then a plain
		// launch. Only the last two pass the pre-fill credentials.
		if (createAccountMode) {
			Log.d("Acme",
					"GLLiveActivity.jpp: 1276 : ******** Account creation selected");
			startGLive2("&createaccount=yes&ismplogout=yes",
					null, null);

		} else if (resetMode) {
			Log.d("Acme",
					"GLLiveActivity.jpp: 1280 : ******** Password reset selected");
			startGLive2("&resetpassword=yes&ismplogout=yes", null, null);

		} else if (targetPage != null) {
			Log.d("Acme",
					"GLLiveActivity.jpp: 1284 : ******** Scroll to page selected: "
							+ targetPage);
			startGLive2("&scrollto=" + targetPage,
					username, password);

		} else {
			Log.d("Acme",
					"GLLiveActivity.jpp: 1288 : ******** No special page selected...");
			startGLive2("", username, password);
		}

		// Created after startGLive2. On the UI thread, runOnUiThread ran WebViewSetup at once,
		// before this field was set; onConfigurationChanged and onStop use it afterwards.
		softKeyboard = new GLLiveActivity$SoftKeyboard(this, instance, webContainer);

	}

	/**
	 * Marks the activity inactive and tears down the container and web view. webView may already
	 * be null if onStop destroyed it.
	 */
	@Override
	public void onDestroy() {
		Log.d("Acme", "GLLiveActivity.jpp: 1672 : *************||**** onDestroy() ******");

		isActive = false;
		webContainer.removeAllViews();
		webContainer.destroyDrawingCache();
		if (webView != null) {
			webView.destroy();
			webView.destroyDrawingCache();
			System.gc();
		}

		super.onDestroy();
	}

	GLLiveActivity$SoftKeyboard softKeyboard;

	/**
	 * Same native init and billing start pair that onCreate runs.
	 */
	private void initBilling() {
		init(this);
		InAppBilling.init(this);
	}

	/**
	 * Tracking the menu key lets a long press reach onKeyLongPress. The call key and key code 27
	 * are consumed, and every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU)
			event.startTracking();
		else if (keyCode != KeyEvent.KEYCODE_CALL && keyCode != 27)
			return super.onKeyDown(keyCode, event);
		return true;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyLongPress(keyCode, event);
	}

	/**
	 * Back opens the exit confirmation instead of closing the activity. The call key and key code
	 * 27 are only logged and consumed.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The user pressed back, so display the exit dialog
			Log.d("Acme",
					"GLLiveActivity.jpp: 1708 : ********** KEY PRESSED: BACK");

			confirmExit(true);

		} else if (keyCode == KeyEvent.KEYCODE_CALL) {
			Log.d("Acme",
					"GLLiveActivity.jpp: 1713 : ********** KEY PRESSED: CALL KEY");

		} else if (keyCode == 27) {
			Log.d("Acme",
					"GLLiveActivity.jpp: 1717 : ********** KEY PRESSED: CALL KEY");

		} else
			return super.onKeyUp(keyCode, event);

		return true;
	}

	@Override
	public void onPause() {
		Log.d("Acme", "GLLiveActivity.jpp: 1596 : *************||**** onPause() ******");

		super.onPause();
		// Paired with the startSync in onResume.
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	public void onResume() {
		Log.d("Acme", "GLLiveActivity.jpp: 1663 : *************||**** onResume() ******");

		super.onResume();
		CookieSyncManager.getInstance().startSync();
		// Re-registers on resume so posted work and static helpers target the visible activity.
		instance = this;
	}
	
	@Override
	public void onStart(){
		Log.d("Acme", "GLLiveActivity.jpp: 1640 : *************||**** onStart() ******");
		super.onStart();
		// After the activity was left with the screen on, the page reloads without popups.
		if(resumeFromScreenOff)
			startGLive2("&popup=no", null, null );
		resumeFromScreenOff = false;
		
	}
	@Override
	public void onStop() {
		Log.d("Acme", "GLLiveActivity.jpp: 1604 : *************||**** onStop() ******");

		super.onStop();
		
		// The screen still being on means the activity was left rather than the screen switched
		// off. The keyboard is hidden either way.
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		if(pm.isScreenOn())
		{
		resumeFromScreenOff = true;
		softKeyboard.hide();
		// The web view is destroyed only when an alert dialog was showing; otherwise it stays, and
		// onStart reloads the page in both cases.
		if (popupState.alertDialog != null) {
			try {
				popupState.alertDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Set to not displaying
			popupState.alertDialog = null;
			popupState.loadFailed = false;

			webContainer.removeAllViews();
			if (webView != null)
				webView.destroy();
			webView = null;
			System.gc();

			}
		}
	}

	void relaunchLive() {
		startGLive2("", null, null);
	}

	/**
	 * Starts the launcher activity of an installed package. A package without a launch intent
	 * yields null, so addCategory throws and control reaches the catch block. There, if
	 * gameIdToLaunch is set, a dialog asks whether to continue.
	 */
	void launchGame(String pkgName) {
		Log.d("Acme", "GLLiveActivity.jpp: 2046 : ***************LaunchApp: " + pkgName);

		try {
			Intent launchIntent = new Intent(Intent.ACTION_MAIN);
			launchIntent = getPackageManager().getLaunchIntentForPackage(
					pkgName);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			startActivity(launchIntent);

		} catch (Exception ex) {
			Log.d("Acme", "GLLiveActivity.jpp: 2056 : ***************LaunchApp: gameid_to_launch: " + gameIdToLaunch);

			// With no game id, the failure is only printed, with no dialog.
			if (!gameIdToLaunch.equals("")) {
				JumpConfirmListener jumpListener = new JumpConfirmListener(this);
				new AlertDialog.Builder(this)
						.setNegativeButton(getString(
								negativeButtonLabels[languageIndex]),
								jumpListener)
						.setPositiveButton(
								getString(positiveButtonLabels[languageIndex]),
								jumpListener)
						.setTitle("Acme LIVE!")
						.setMessage(
								getString(launchFailedMessages[languageIndex]))
						.setOnKeyListener(new KeyConsumeListener(this)).show();
			}
			ex.printStackTrace();
		}
	}

	/**
	 * A null or empty URL is ignored, and a missing handler app is caught and printed.
	 */
	void openUrl(String url) {
		if (url == null || url.length() <= 0)
			return;

		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If no activity handles the video URI, the scheme prefix is stripped and a web watch-page
	 * link is built, e.g. "vnd.youtube:abc" gives a link ending in v=abc.
	 */
	void openVideo(String url) {
		Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

		// Fall back to the web page when no app handles the video link
		if (getPackageManager().queryIntentActivities(videoIntent,
				PackageManager.MATCH_DEFAULT_ONLY).size() == 0)
			videoIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.youtube.com/watch?v="
							+ url.replace("vnd.youtube:", "")));

		startActivity(videoIntent);
	}

	/**
	 * Static forwarders that other classes call with the activity; for example, the bridge's quick
	 * login calls access$3900 with false.
	 */
	static void access$300(GLLiveActivity activity, String args) {
		activity.launchLive(args);
	}

	static void access$3900(GLLiveActivity activity, boolean showDialog) {
		activity.confirmExit(showDialog);
	}

	static void access$4500(GLLiveActivity activity, String url) {
		activity.openVideo(url);
	}

	static void access$4600(GLLiveActivity activity, String pkgName) {
		activity.launchGame(pkgName);
	}

	static void access$4700(GLLiveActivity activity, String url) {
		activity.openUrl(url);
	}

	static void access$5000(GLLiveActivity activity) {
		activity.relaunchLive();
	}

	/**
	 * Implemented in the native library loaded by the static initializer; init is given the
	 * activity itself.
	 */
	private static native void init(Object obj);

	static native void getItemList(String pGroup_id);

	static native void buyItem(String pItem_id, int pItem_price,
			String pBut_code);

	/**
	 * Runs the welcome popup task on a new thread, so the call returns at once.
	 */
	public static void popupWelcomeUser(final Activity activity,
			final RelativeLayout container) {
		new Thread(new WelcomePopupTask(activity, container)).start();
	}

	public static void popupTrophy(final Activity activity,
			final RelativeLayout container, final int trophy,
			final StatusListener resultListener) {
		new Thread(new TrophyPopupTask(activity, trophy, container,
				resultListener)).start();
	}

	/**
	 * Logs the message, then builds the popup on a new thread with the given icon and header
	 * bitmaps.
	 */
	static void showPopupMessage(Activity activity, RelativeLayout container,
			String message, boolean buffNone2, Bitmap icon, Bitmap header) {
		Log.d("Acme",
				"GLLiveActivity.jpp: 581 : +++++++++++++++++ showPopupMessage(): "
						+ message);
		new Thread(new PopupShower(activity, icon, header, buffNone2,
				message, container)).start();
	}

	/**
	 * Builds the query for the billingdata parameter from device, network and SIM fields. It needs
	 * instance set, which onCreate does before startGLive2. Most values go through
	 * ValidateStringforURL, but the operator names, the device name and the model are appended as
	 * returned. startGLive2 then encodes the whole string.
	 */
	private static String getBillingQuery(String sourceId) {
		Device abstractDevice = new Device();
		Locale currentLocale = Locale.getDefault();

		int binVer = 0;

		try {
			// If the package lookup fails, binVer stays 0.
			binVer = instance.getPackageManager().getPackageInfo(
					instance.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String billingData = "game="
				+ Device.ValidateStringforURL(sourceId)
				+ "&network_country_ISO="
				+ Device.ValidateStringforURL(Device
						.getNetworkCountryIso())
				+ "&network_operator="
				+ Device.ValidateStringforURL(Device.getNetworkOperator())
				+ "&network_operator_name="
				+ Device.getNetworkOperatorName()
				+ "&sim_country_iso="
				+ Device.ValidateStringforURL(Device.getSimCountryIso())
				+ "&sim_operator="
				+ Device.ValidateStringforURL(Device.getSimOperator())
				+ "&sim_operator_name="
				+ Device.getSimOperatorName()
				+ "&line_number="
				+ Device.ValidateStringforURL(Device.getLineNumber())
				+ "&is_network_roaming="
				+ Device.getIsRoaming()

				+ "&android_build_device="
				+ Device.getDevice()
				+ "&android_build_model="
				+ Device.getPhoneModel()
				+ "&supportswap=1&supports_sms=1&d="
				+ SUtils.GetSerialKey()
				+ "&game_version=1.2.0"
				+ "&lang="
				+ Device.ValidateStringforURL(currentLocale.getLanguage()
						.toLowerCase());
		Log.d("Acme", "GLLiveActivity.jpp: 509 : BILLING DATA: "
				+ billingData);

		return billingData;
	}

	/**
	 * Null until the first onCreate.
	 */
	public static Activity getActivityContext() {

		return instance;
	}

	public static boolean isAutoLogin() {
		return autoLogin;
	}

	/**
	 * Returns "" when the key is missing or decryption throws. Otherwise it returns the decrypted
	 * name with all spaces removed.
	 */
	public static String getUsername() {
		String username = "";
		try {
			String encodedUsername = SUtils.getContext()
					.getSharedPreferences(PREFS_FILE_NAME, 0)
					.getString("username", null);
			if (encodedUsername != null)
				username = Encrypter.decrypt(encodedUsername).replaceAll(" ",
						"");

		} catch (Exception ex) {
		}

		return username;
	}

	public static String getPassword() {
		String password = "";
		try {
			String encodedPassword = SUtils.getContext()
					.getSharedPreferences(PREFS_FILE_NAME, 0)
					.getString("password", null);
			if (encodedPassword != null)
				password = Encrypter.decrypt(encodedPassword).replaceAll(" ",
						"");

		} catch (Exception ex) {
		}

		return password;
	}

	/**
	 * The value set by the bridge's getUserId, or "" before any call.
	 */
	public static String getUserId_2() {
		Log.d("Acme",
				"GLLiveActivity.jpp: 401 : *****************************|| UserId read: "
						+ userId);
		return userId;
	}

	/**
	 * Shows the result dialog on the UI thread, with the error code passed unchanged to
	 * MessageDialogTask.
	 */
	private static void showBuyResult(final int error) {
		Log.d("Acme",
				"GLLiveActivity.jpp: 408 : *************** SHOW BILLING RESULT: Error code = "
						+ error);

		GLLiveActivity.instance.runOnUiThread(new MessageDialogTask(error));
	}

	/**
	 * Writes the bitmap as PNG into the app cache directory. Failures are only logged, so callers
	 * cannot tell whether the file was written.
	 */
	static void saveToCache(Bitmap bitmap, String fileName) {
		try {
			Context ctx = SUtils.getContext();
			File cacheFile = new File(ctx.getCacheDir(), fileName);
			FileOutputStream output = new FileOutputStream(cacheFile);
			try {
				// PNG is lossless, so the quality value 100 does not affect the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
				output.flush();
			} finally {
				output.close();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			Log.d("Acme",
					"GLLiveActivity.jpp: 923 : ++++++++++ Exception while writing to cache: "
							+ ex.getMessage());
		}
	}

	static boolean existsInCache(String fileName) {

		Context ctx = SUtils.getContext();

		File cacheFile = new File(ctx.getCacheDir(), fileName);
		return cacheFile.exists();
	}

	/**
	 * Returns null when the file is missing, cannot be decoded or reading fails; the stream is
	 * closed in every case.
	 */
	static Bitmap readFromCache(String fileName) {
		Bitmap cachedFile = null;
		try {
			Context ctx = SUtils.getContext();
			File cacheFile = new File(ctx.getCacheDir(), fileName);

			if (cacheFile.exists()) {
				InputStream input = new FileInputStream(cacheFile);
				try {
					cachedFile = BitmapFactory.decodeStream(input);
				} finally {
					input.close();
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			Log.d("Acme",
					"GLLiveActivity.jpp: 943 : +++++++++ Exception while reading from cache: "
							+ ex.getMessage());
		}

		return cachedFile;
	}

	/**
	 * Blocking HTTP download decoded into a bitmap. It returns null for a malformed URL, any IO
	 * error or data that is not an image, and disconnects in every case.
	 */
	static Bitmap fetchImage(String imageUrl) {
		Bitmap newBitmap = null;
		try {
			URL url = new URL(imageUrl);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			try {
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				try {
					newBitmap = BitmapFactory.decodeStream(input);
				} finally {
					input.close();
				}
			} finally {
				connection.disconnect();
			}

		} catch (MalformedURLException ex) {
			Log.d("Acme",
					"GLLiveActivity.jpp: 1958 : RemoteImageHandler: fetchImage passed invalid URL: "
							+ imageUrl);

		} catch (IOException ex) {
			Log.d("Acme",
					"GLLiveActivity.jpp: 1962 : RemoteImageHandler: fetchImage IO exception: "
							+ ex);
		}

		return newBitmap;
	}

	/**
	 * The next startGLive2 reads this and appends ismplogout=yes until the bridge's getUserName
	 * removes it.
	 */
	public static void setMPLogout() {
		SharedPreferences.Editor editor = SUtils.getContext()
				.getSharedPreferences(PREFS_FILE_NAME, 0).edit();
		editor.putString("mplogout", "yes");
		editor.commit();
	}

	/**
	 * Blocking GET that returns the body with each line ended by "\n", e.g. "a\r\nb" becomes
	 * "a\nb\n". Any failure, including a missing entity, returns null.
	 */
	static String getHttpResponse(String target) {
		HttpClient client;
		HttpGet request;
		HttpResponse response;

		String readable = null;
		BufferedReader reader = null;
		try {
			// https uses the default certificate and host name checks
			client = new DefaultHttpClient();
			request = new HttpGet(target);
			response = client.execute(request);

			reader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));

			StringBuffer buffer = new StringBuffer(""); //$NON-NLS-1$
			String line = "";
			// readLine drops the original line endings, which is why each line gets "\n" again.
			while ((line = reader.readLine()) != null) {
				buffer.append(line + "\n"); //$NON-NLS-1$
			}

			reader.close();
			readable = buffer.toString();

		} catch (Exception ex) {
			ex.printStackTrace();

		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		return readable;
	}

}
