/*
 * Runs a native game engine inside an Android activity and keeps the device, storage, network and
 * UI state it needs in static fields, which static helpers reach through the shared instance
 * field. onCreate loads the glf library, gives the engine a screen size in landscape order, and
 * sets up the GL bridge, the sensors, one broadcast receiver and the helper modules. Start-up is
 * gated. onStart launches the installer activity while installerDone holds, and a result code of 1
 * clears that flag in onActivityResult. Only after that does onResume create the social libraries,
 * play the intro video once, and resume rendering and the accelerometer. Edit boxes, ads and
 * popups sit on additionalLayout or adLayout, and key and touch input goes to the engine through
 * the native key calls and GL2JNIView.screenTouch.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.solsatra.GLSocialLib.PlatformAndroid;
import com.solsatra.GLSocialLib.facebook.FacebookAndroidGLSocialLib;
import com.solsatra.GLSocialLib.renren.RenrenAndroidGLSocialLib;
import com.solsatra.GLSocialLib.weiyouxi.SinaWeiboAndroidGLSocialLib;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Base64Coder;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Tracking;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLLiveActivity;
import com.solsatra.android.GAND.GloftHOHP.PushNotification.C2DMAndroidUtils;
import com.solsatra.android.GAND.GloftHOHP.iab.InAppBilling;
import com.solsatra.android.GAND.GloftHOHP.installer.GameInstaller;
import com.solsatra.android.GAND.GloftHOHP.utils.GoogleAnalyticsTracker;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Game extends Activity
{
	/**
	 * showAds gives each child of adLayout this size and also uses it to centre the ad
	 * horizontally and place it against the bottom edge.
	 */
	public static int adWidth, adHeight;

	/**
	 * Bit flags, one per compressed texture family. GetPhoneInfo ORs in each flag whose GL
	 * extension is listed, so a GPU that lists PVRTC and ETC1 gives 0x1 | 0x8 = 9.
	 */
	public static final int FORMAT_NONE = 0x0;
	public static final int FORMAT_PVRTC = 0x1;
	public static final int FORMAT_ATC = 0x2;
	public static final int FORMAT_DXT = 0x4;
	public static final int FORMAT_ETC1 = 0x8;

	private static WifiManager wifiManager;
	/**
	 * onActivityResult matches this request code so it can read the installer activity's result
	 * code.
	 */
	private static final int INSTALLER_REQUEST_CODE = 100;

	/**
	 * showAdLayout gives adLayout this view id when it creates it.
	 */
	private static final int ADLAYOUT_ID = 101;

	public static final int SCREEN_AUTO = 0;
	public static final int SCREEN_PORTRAIT = 1;
	public static final int SCREEN_LANDSCAPE = 2;

	/**
	 * These are the start values of the right and left touchpad speeds, and calculateSpeed keeps
	 * them when the angle computation throws. Both lie outside the 0 to 360 degree range that a
	 * computed angle takes.
	 */
	public static final float INVALID_SPEED_RIGHT = 1000.5f;
	public static final float INVALID_SPEED_LEFT = -1000;

	/**
	 * AppDatabaseLoad and AppDatabaseSave keep their key/value pairs in this private preferences
	 * file.
	 */
	static final String PREFS_NAME = "GamePrefs";

	// Social library instances
	private static PlatformAndroid platformAndroid;
	private static FacebookAndroidGLSocialLib facebookLib;
	private static SinaWeiboAndroidGLSocialLib sinaWeiboLib;
	private static RenrenAndroidGLSocialLib renrenLib;

	/**
	 * onCreate creates this lock. keepScreenOn acquires and releases it, and calls isHeld on it
	 * first, so keepScreenOn must not run before onCreate.
	 */
	static PowerManager.WakeLock fullWakeLock;

	/**
	 * showSplashScreen creates this. launchWelcomeScr and showWelcomeScr dereference it, so
	 * showSplashScreen has to run before either of them.
	 */
	public static SplashScreenActivity splashScreen;

	/**
	 * checkFreeCashReady tests it for null. The other ad helpers rely on their catch blocks,
	 * except showInterstitial, which has none.
	 */
	public static AdServer adServer;

	static final String TAG = "Game";

	/**
	 * The flag is static, so the social libraries are created once per process. onDestroy kills
	 * the process, which means the next launch starts again from false.
	 */
	private static boolean socialLibsInited = false;

	/**
	 * Set through ShowVirtualDpad. updateEditText forces the soft keyboard open only while this
	 * holds 1.
	 */
	static int virtualDpad = 1;

	public static boolean touchpadSupported = false;

	public static int screenHeight = 0, screenWidth = 0;

	public static int screenOrientationFlag = SCREEN_PORTRAIT;

	public static boolean isTablet = false;

	public static boolean videoMute = false;

	public static boolean paused = false;

	public static boolean soundEnabled = true;

	static Context mainContext = null;

	private static boolean trackingStarted = false;

	/**
	 * Every static helper in this class dereferences this handle. It is null until onCreate runs
	 * and is cleared again by Exit.
	 */
	public static Game instance = null;

	private static boolean pendingFlag = false;

	static TelephonyManager telephonyManager = null;

	/**
	 * These static guards make Device.init and SUtils.init run once per process, even when the
	 * activity is created again.
	 */
	private static boolean deviceInitialized = false;
	private static boolean sUtilsInitialized = false;

	public static String manufacturerLower = "";

	public static String modelLower = "";

	public static String productLower = "";

	public static String versionName = "";

	public static float phoneMemory = 0;

	public static boolean isXperia = false;

	public static boolean isDocomo = false;

	/**
	 * onCreate sets this to true. Whichever of onStart or onResume first reaches its intro-video
	 * check clears it, so each created activity tries to launch the video at most once.
	 */
	public static boolean firstResume = true;

	/**
	 * onCreate copies isXperia into this flag. showAdLayout, showAds and hideAds branch on it to
	 * choose between adLayout and additionalLayout.
	 */
	static boolean useAbsoluteLayout = false;

	public static boolean portrait = true;

	// INSTALLER

	private static boolean installerDone = true;
	/**
	 * -1 means no orientation has been chosen yet, and onCreate then requests landscape. Because
	 * the field is static, the choice survives when the activity is recreated in the same process.
	 */
	public static int screenOrientation = -1;

	/**
	 * showWelcomeLayout creates this layout with id 100. The edit boxes, trophy popups and the
	 * splash screen are placed on it.
	 */
	public static RelativeLayout additionalLayout = null;

	/**
	 * adLayout is only created by showAdLayout while useAbsoluteLayout is set. showAds positions
	 * every child of it directly.
	 */
	public static AbsoluteLayout adLayout = null;

	public static boolean debugFlag = false;
	public static int adOffsetX = 0;

	/**
	 * A single shared instance that every password edit box uses as its transformation method.
	 */
	static PasswordTransformationMethod passwordTransform = new PasswordTransformationMethod();

	enum MainThreadMsgType
	{
		MSG_CREATE_EDIT, MSG_REMOVE_EDIT, MSG_EDIT_ON_OFF, MSG_SET_TEXT, MSG_SET_EDIT_MAX, MSG_SHOW_ADS, MSG_HIDE_ADS, MSG_LOAD_FREE_CASH, MSG_SHOW_FREE_CASH, MSG_SHOW_INTERSTITIAL
	}

	public Handler mainHandler = new GameMessageHandler( this );

	/**
	 * onCreate registers this listener for call-state changes, stopPhoneListener unregisters it,
	 * and onDestroy drops the reference.
	 */
	private PhoneStateListener phoneStateListener = new CallStateListener( this );

	private static AlphanumericKeyListener sensorHolder = new AlphanumericKeyListener();

	static String adParam = null;

	/**
	 * onResume fetches the WifiManager only while this value is not 2.
	 */
	static int wifiState = 0;

	static boolean gameRunning = false;
	// 0 none, 1 wifi, 2 mobile (SystemEventReceiver); what IsInternetAvaliable answers
	static int networkType = 1;

	// kept by the view, the receivers and the listeners
	static boolean windowFocused = false, muted = false, firstFocusChange = true;
	/**
	 * Both are computed once in onCreate, from the display rotation and from the auto-rotate
	 * system setting.
	 */
	static boolean naturalLandscape = false, autoRotate = false;
	static boolean screenOffMuteBlocked = false, skipScreenOffMute = false, userPresent = false;
	static int callState = 0;
	int lastOrientation = 0;
	boolean headsetListenerEnabled = false;

	/**
	 * onPause and onResume check this for null before touching rendering. createAdServerView and
	 * setProcessTouchpadAsPointer dereference it directly.
	 */
	GL2JNIView glView;
	String libraryName = "glf";
	int requestState = -1;

	// ====================================================
	// ====================== JNI CALLS ===================
	// ====================================================

	public static long GetCurrentTime()
	{
		// Wall-clock time in milliseconds since the epoch, so it can jump when the user changes
		// the clock.
		return System.currentTimeMillis();
	}

	public static String GetPhoneManufacturer()
	{
		// Holds an empty string until GetPhoneInfo fills it from Build.MANUFACTURER.
		return manufacturer;
	}

	public static String GetPhoneModel()
	{
		// Holds an empty string until GetPhoneInfo runs. After that, the model has its spaces
		// replaced by underscores.
		return model;
	}

	public static int GetPhoneMemory()
	{
		// MemTotal from /proc/meminfo, in kB, truncated to an int. It is 0 before GetPhoneInfo has
		// run.
		return ( int )phoneMemory;
	}

	public static String GetPhoneCPUName()
	{
		// Taken from the last Processor line of /proc/cpuinfo that GetPhoneInfo read. It is empty
		// before that.
		return cpuName;
	}

	public static float GetPhoneBogoMIPS()
	{
		try
		{
			// Scans every line of /proc/cpuinfo and keeps the largest BogoMIPS value it finds,
			// which matters when the kernel prints one line per core. bogoMips is static, so the
			// result never drops below a value stored by an earlier call or by GetPhoneInfo.
			FileReader fstream = new FileReader( new File( "/proc/cpuinfo" ) );
			LineNumberReader in = new LineNumberReader( fstream );

			String str = null;
			while ( null != ( str = in.readLine() ) )
			{
				// indexOf returning 0 means the line starts with the label. For example, "BogoMIPS
				// : 998.40" is cut after the colon and trimmed to "998.40".
				int t = str.indexOf( "BogoMIPS" );
				if ( t == 0 )
				{
					t = str.indexOf( ":" );
					str = str.substring( t + 1 ).trim();

					float bogoMipsTmp = Float.valueOf( str ).floatValue();
					if ( bogoMipsTmp > bogoMips )
					{
						bogoMips = bogoMipsTmp;
					}
				}
			}
			in.close();
			fstream.close();
		}
		catch ( IOException e )
		{
			// On a read error the method logs it and returns the largest value found so far.
			Log.i( "GAME", e.getMessage() );
		}

		return bogoMips;

	}

	public static float GetPhoneCPUFreq()
	{
		// GetPhoneInfo parses this from the first line of cpuinfo_max_freq, in the units the file
		// uses. It is 0 before that.
		return cpuFreq;
	}

	public static String GetPhoneGPUName()
	{
		return gpuName;
	}

	public static String GetPhoneFirmware()
	{
		// CheckPhoneFirmware fills this from the API level when GetPhoneInfo runs.
		return firmware;
	}

	public static int GetTextureFormat()
	{
		// A bitmask built from the FORMAT_ flags. It is 0 when GetPhoneInfo has not found any
		// listed extension.
		Log.i( "GAME", "GetTextureCompress " + textureFormat );
		return textureFormat;
	}

	public static void PrintDebug( String s )
	{
		Log.i( "GAME", s );
	}

	public static int IsRoot()
	{
		int retVal;
		try
		{
			// The exec succeeds only when an executable named su can be started, and that process
			// is destroyed at once. If the process cannot be started, exec throws IOException and
			// the method returns 0.
			Runtime.getRuntime().exec( "su" ).destroy();
			retVal = 1;
		}
		catch ( IOException e )
		{
			retVal = 0;
		}

		return retVal;
	}

	public static int GetPhoneLanguage()
	{
		// Maps the ISO 639-2 three-letter code of the default locale to an index from 0 to 10. For
		// example, "fra" gives 1, "eus" shares index 4 with "spa", and an unknown code gives 0.
		// The initial 4 is always overwritten by the chain below.
		int langIdx = 4;

		Log.i( "GAME", "------- GetPhoneLanguage" );
		Locale l = Locale.getDefault();

		String currentLang = l.getISO3Language();

		Log.i( "GAME", "------- GetPhoneLanguage currentLang=" + currentLang );
		Log.i( "GAME", "11111111111111111111111 GetPhoneLanguage currentLang=" + currentLang );
		Log.i( "GAME", "11111111111111111111111 GetPhoneLanguage currentLang=" + currentLang );

		if ( currentLang.equals( "eng" ) )
		{
			langIdx = 0;
		}
		else if ( currentLang.equals( "fra" ) )
		{
			langIdx = 1;
		}
		else if ( currentLang.equals( "deu" ) )
		{
			langIdx = 2;
		}
		else if ( currentLang.equals( "ita" ) )
		{
			langIdx = 3;
		}
		else if ( currentLang.equals( "spa" ) )
		{
			langIdx = 4;
		}
		// Fix for Portuguese
		else if (currentLang.equals("por") && !l.getCountry().toLowerCase().equals("pt") || currentLang.equals("bra"))
		{
			// && binds tighter than ||, so this branch takes "por" unless the country is "pt", and
			// takes "bra" whatever the country is. "por" with "pt" matches no later branch and
			// ends with 0.
			langIdx = 5;
		}
		else if ( currentLang.equals( "jpn" ) )
		{
			langIdx = 6;
		}
		else if ( currentLang.equals( "kor" ) )
		{
			langIdx = 7;
		}
		// Fix for Chinese&Taiwan
		else if ( currentLang.equals( "zho" ) && !l.getCountry().toLowerCase().equals( "tw" ) )
		{
			// "zho" with the country "tw" skips this branch, matches nothing after it, and ends
			// with 0.
			langIdx = 8;
		}
		else if ( currentLang.equals( "rus" ) )
		{
			langIdx = 9;
		}
		else if ( currentLang.equals( "eus" ) )
		{
			langIdx = 4;
		}
		else if ( currentLang.equals( "tur" ) )
		{
			langIdx = 10;
		}
		else
		{
			// Any language not listed maps to 0, the same index as "eng".
			langIdx = 0;
		}

		Log.i( "GAME", "------- GetPhoneLanguage langIdx=" + langIdx );
		return langIdx;
	}

	public static native String GetGameLanguage();

	// ====================================================
	// ========================= NATIVE ===================
	// ====================================================

	public static native boolean nativeCanRotateScreen();

	public static native int nativeisCurrentEnvGold();

	public static native void nativeInit();

	/**
	 * onCreate calls this right after loading the library, with the width always at least as large
	 * as the height.
	 */
	public static native void nativeSetScreenSize( int virtualWidth, int virtualHeight );

	/**
	 * Key codes reach the engine through this call from onKeyDown. Some back-key scan codes are
	 * sent as 1004 instead.
	 */
	private static native void nativeOnKeyDown( int keyCode );

	private static native void nativeOnKeyUp( int keyCode );

	public static native void nativeSetMute( boolean mute );

	public static native void nativeGetAppVersion( String version );

	// ====================================================
	// ========================= Functions ================
	// ====================================================

	public static int IsXperiaPlay()
	{
		// isXperia is set in onCreate from the manufacturer and model substrings.
		return isXperia ? 1 : 0;
	}

	public static boolean keepScreenOn( boolean bOn )
	{
		// Returns true only when the call acquired or released the lock. Asking for the state the
		// lock is already in returns false. ON_AFTER_RELEASE makes a release count as user
		// activity, so the screen stays on a little longer after release.
		Log.i( "Game", "[jdoe]------- keepScreenOn ------ keep=" + bOn );
		if ( bOn && !fullWakeLock.isHeld() )
		{
			if ( fullWakeLock != null )
			{
				Log.i( "Game", "[jdoe] fullWakeLock.acquire();" );
				fullWakeLock.acquire();
				return true;
			}
		}
		else if ( !bOn && fullWakeLock.isHeld() )
		{
			if ( fullWakeLock != null )
			{
				Log.i( "Game", "[jdoe]fullWakeLock.release();" );

				fullWakeLock.release();
				return true;
			}
		}

		return false;
	}

	public static void setOrientation( boolean orientation )
	{
		// Only records the value. Nothing in this class reads portrait back.
		Game.portrait = orientation;
	}

	public static void startMarketAppication( String packName )
	{
		// if the package name is empty then use the current application package name
		if ( ( packName == null ) || packName.isEmpty() )
		{
			// A null or empty name falls back to the game's own package.
			packName = "com.solsatra.android.GAND.GloftHOHP";
		}

		final String getMarketSchemaURL = "market://details?id=" + packName;
		final String getWebURL = "http://play.google.com/store/apps/details?id=" + packName;

		Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( getMarketSchemaURL ) );

		// verify that we can execute this schema
		if ( instance.getPackageManager().queryIntentActivities( intent, PackageManager.MATCH_DEFAULT_ONLY ).size() == 0 )
		{
			// no market application found: redirect to the web market
			intent = new Intent( Intent.ACTION_VIEW, Uri.parse( getWebURL ) );
		}

		// Starts either the market intent or the web intent chosen above. Nothing is caught here.
		instance.startActivity( intent );

	}

	public static Game getActivityContext()
	{
		return Game.instance;
	}

	public static void sendAppToBackground()
	{

		// Code 5 from getManufacture sends the user to the home screen. Every other device uses
		// moveTaskToBack(true), which moves the whole task back without finishing it.
		if ( getManufacture() == 5 )
		{
			Intent home = new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_HOME );

			Game.instance.startActivity( home );
		}
		else
		{
			instance.moveTaskToBack( true );
		}
	}

	public static void Exit()
	{
		// Finishes the activity and then kills its own process, so no static field keeps its value
		// into the next launch.
		Game.instance.finish();
		android.os.Process.killProcess( android.os.Process.myPid() );

		telephonyManager = null;
		instance = null;
	}

	public static void Pause()
	{
		// Opening the home screen puts the game in the background and triggers onPause and onStop,
		// but does not finish it.
		Intent i = new Intent( Intent.ACTION_MAIN ).addCategory( Intent.CATEGORY_HOME );
		instance.startActivity( i );
	}

	public static int IsInternetAvaliable()
	{
		return networkType;
	}

	public static void ShowVirtualDpad( int show )
	{
		// updateEditText reads this value before it opens the soft keyboard.
		virtualDpad = show;
	}

	public static String AppDatabaseLoad( String key )
	{
		// Mode 0 is MODE_PRIVATE. A key that was never saved returns null.
		return instance.getSharedPreferences( PREFS_NAME, 0 ).getString( key, null );
	}

	public static void AppDatabaseSave( String key, String value )
	{
		// commit writes the change synchronously on the calling thread before it returns.
		SharedPreferences.Editor editor = instance.getSharedPreferences( PREFS_NAME, 0 ).edit();
		editor.putString( key, value );
		editor.commit();
	}

	/**
	 * There are 11 messages, indexed by languageIndex. GetPhoneLanguage only returns 0 to 10, so
	 * onStart always stays in range, but the order of entries must follow the language indices.
	 */
	private int errorMessageIds[] = { R.string.ERROR_NO_FREE_SPACE_0, R.string.ERROR_NO_FREE_SPACE_1, R.string.ERROR_NO_FREE_SPACE_2, R.string.ERROR_NO_FREE_SPACE_3, R.string.ERROR_NO_FREE_SPACE_4, R.string.ERROR_NO_FREE_SPACE_5, R.string.ERROR_NO_FREE_SPACE_6,
		R.string.ERROR_NO_FREE_SPACE_7, R.string.ERROR_NO_FREE_SPACE_8, R.string.ERROR_NO_FREE_SPACE_9, R.string.ERROR_NO_FREE_SPACE_10 };

	/**
	 * The exit-button labels for the dialog, in the same language order as errorMessageIds.
	 */
	private int errorButtonIds[] = { R.string.EXIT_0, R.string.EXIT_1, R.string.EXIT_2, R.string.EXIT_3, R.string.EXIT_4, R.string.EXIT_5, R.string.EXIT_6, R.string.EXIT_7, R.string.EXIT_8, R.string.EXIT_9, R.string.EXIT_10 };

	/**
	 * onStart fills this from GetPhoneLanguage before it may show the low-space dialog.
	 */
	private int languageIndex = 0;

	private static boolean CheckDiskSpace()
	{
		// storage in the internal phone memory
		File path = Environment.getDataDirectory();
		// Measures free space on the internal data partition, in whole megabytes.
		StatFs stat = new StatFs( path.getPath() );
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// The multiplication runs in long before the cast, so large partitions do not overflow.
		// For example, 3000 blocks × 4096 bytes = 12,288,000 bytes, which is 11 MB after the
		// integer division, so the method returns true.
		int totalSpace = ( int )( availableBlocks * blockSize / ( 1024 * 1024 ) );

		Log.e( "Game", "free space =" + totalSpace );

		if ( totalSpace > 8 )
		{ // more than 8 MB free
			return true;
		}
		else
		{ // it does not appear to be enough
			return false;
		}
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	// Check if we have SDcard (or USB mass storage)
	private static int hasSDCard()
	{

		Environment.getExternalStorageDirectory();
		// The earlier getExternalStorageDirectory call discards its result. Only the storage state
		// decides the answer.
		String state = Environment.getExternalStorageState();

		// check if mounted
		if ( Environment.MEDIA_MOUNTED.equals( state ) || Environment.MEDIA_MOUNTED_READ_ONLY.equals( state ) )
		{

			// have SDcard OR phone supported usb mass storage
			return 0;
		}
		else
		{
			// no SDcard
			return 1;
		}

	}

	public static boolean isNeedGcOnFrame()
	{
		return false;

	}

	public static int DisablePlaylist()
	{
		int disablePlaylist = 0;
		// Matches model substrings against modelLower, which stays empty until onCreate runs, so
		// before onCreate every model gets 0.
		if ( modelLower.indexOf( "sgh-t959" ) != -1 )
		{
			disablePlaylist = 1;
		}
		else if ( modelLower.indexOf( "gt-i9000" ) != -1 )
		{
			disablePlaylist = 1;
		}
		else if ( modelLower.indexOf( "sc-02b" ) != -1 )
		{
			disablePlaylist = 1;
		}
		else if ( modelLower.indexOf( "shw-m110s" ) != -1 )
		{
			disablePlaylist = 1;
		}
		return disablePlaylist;
	}

	// Installer
	// ==================================================================================================

	public final void showSplashScreen()
	{
		// additionalLayout is given as the parent, so showWelcomeLayout must create it before this
		// call.
		splashScreen = new SplashScreenActivity( this );
		splashScreen.setParentLayout( additionalLayout );
	}

	private boolean startInstaller()
	{

		// The installer is launched by class name only while GameInstaller.sbStarted is false.
		// true tells onStart that the installer now covers the game. Any exception while starting
		// it gives false.
		if ( GameInstaller.sbStarted == false )
		{
			Log.i( "GAME", "------- Game::onCreate(), start installer ------" );

			// Start the installer class
			try
			{
				Intent myIntent = new Intent();
				myIntent.setClassName( getPackageName(), getPackageName() + ".installer.GameInstaller" );

				Log.i( "GAME", "install start activity start!" );
				startActivityForResult( myIntent, INSTALLER_REQUEST_CODE );
				Log.i( "GAME", "install start activity end!" );

				return true;
			}
			catch ( Exception e )
			{
			}
		}
		return false;
	}

	// END INSTALLER
	// ============================================================================================================

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// The three request-code checks are independent ifs rather than else-ifs, but a request
		// code can match at most one of them.
		Log.d( "Acmesoft", "Game.jpp: 889 : onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode );
		// facebook
		if ( requestCode == 64206 )
		{
			// For request code 64206, only a RESULT_OK result is passed on to
			// FacebookAndroidGLSocialLib. Other results are dropped.
			if ( resultCode == RESULT_OK )
			{
				Log.d( "Acmesoft", "Game.jpp: 895 : [KIM]onActivityResult: requestCode=FacebookAndroidGLSocialLib.LOGIN_REQUEST_CODE resultCode=" + resultCode );

				FacebookAndroidGLSocialLib.onActivityResult( requestCode, resultCode, data );

				Log.d( "Acmesoft", "Game.jpp: 897 : [KIM2]onActivityResult: requestCode=FacebookAndroidGLSocialLib.LOGIN_REQUEST_CODE resultCode=" + resultCode );

			}
		}
		// renren
		if ( requestCode == 1 )
		{

			Log.d( "Acmesoft", "Game.jpp: 901 : [KIM]onActivityResult: requestCode=RenrenAndroidGLSocialLib.LOGIN_REQUEST_CODE resultCode=" + resultCode );

			// RenrenAndroidGLSocialLib receives every result for request code 1, whatever the
			// result code is.
			RenrenAndroidGLSocialLib.onActivityResult( requestCode, resultCode, data );

			Log.d( "Acmesoft", "Game.jpp: 903 : [KIM2]onActivityResult: requestCode=RenrenAndroidGLSocialLib.LOGIN_REQUEST_CODE resultCode=" + resultCode );

		}

		// installer
		if ( requestCode == INSTALLER_REQUEST_CODE )
		{
			// Result 1 clears installerDone. That flag is what onResume waits for before setting
			// up the game, and it also keeps onStart from launching the installer again.
			if ( resultCode == 1 )
			{
				installerDone = false;
			}

			if ( resultCode == 2 )

			{
				// Result 2 closes the game. Returning here skips nothing else, because the
				// installer branch is the last check.
				finish();
				return;
			}

		}
	}

	/**
	 * GetPhoneInfo ORs bits into this field and nothing clears it, so repeated calls keep every
	 * format found earlier.
	 */
	public static int textureFormat = 0;
	public static String manufacturer = "";

	public static String model = "";

	public static String cpuName = "";

	public static float bogoMips = 0;

	public static float cpuFreq = 0;

	public static String gpuName = "";

	public static String firmware = "";

	public static int igpState = 0;
	/**
	 * Holds the language code from the last launchIGP call, after negative codes have been clamped
	 * to 0.
	 */
	public static int igpLaunchArg = 0;

	public static int adState = 0;

	public static boolean exitFlag = false;

	// xPlay | For Touchpad support

	public static boolean touchpadLeftTouched = false;

	/**
	 * onTouchEvent sets the left or right flag while a touchpad pointer lies in that area. The
	 * flags are reset after down and up events are processed.
	 */
	public static boolean touchpadRightTouched = false;

	/**
	 * Holds the last angle in degrees computed for the right touchpad area. It keeps that value
	 * after the finger lifts.
	 */
	public static float cameraSpeedTouchpad = INVALID_SPEED_RIGHT;

	public static float heroSpeedTouchpad = INVALID_SPEED_LEFT;

	public static String trackingUrl = "";

	public static boolean isNeedInvertTouchZone()
	{
		// True when modelLower contains any of the three model substrings. It is false before
		// onCreate fills modelLower.
		return modelLower.indexOf( "droid2" ) != -1 || modelLower.indexOf( "milestone2" ) != -1 || modelLower.indexOf( "motoa953" ) != -1;
	}

	public static boolean isNeedUsedTouchZone()
	{
		// Covers the models of isNeedInvertTouchZone plus one more model substring.
		return isNeedInvertTouchZone() || modelLower.indexOf( "mb525" ) != -1;
	}

	public static int getManufacture()
	{
		Log.i( "GAME", "getManufacture() m_sModel " + modelLower );
		// Manufacturer substrings are tested in the order written, and the first match wins. The
		// first brand gives 7, 8 or 1 depending on the model checks, then come 2, 3 or 6, 4, 5 and
		// 9, and 0 when nothing matches. For example, a model that passes isNeedInvertTouchZone
		// under the first brand returns 7 before the mb525 test is reached.
		return manufacturerLower.indexOf( "motorola" ) != -1 ? ( isNeedInvertTouchZone() ? 7 : ( modelLower.indexOf( "mb525" ) != -1 ? 8 : 1 ) )
			: ( manufacturerLower.indexOf( "samsung" ) != -1 ? 2
				: ( manufacturerLower.indexOf( "htc" ) != -1 ? ( modelLower.indexOf( "t-mobile g2" ) != -1 && productLower.indexOf( "htc_vision" ) != -1 ? 6 : 3 )
					: ( manufacturerLower.indexOf( "sony" ) != -1 ? 4 : ( manufacturerLower.indexOf( "sharp" ) != -1 ? 5 : ( manufacturerLower.indexOf( "amazon" ) != -1 ? 9 : 0 ) ) ) ) );

	}

	private static String CheckPhoneFirmware( int sdk )
	{
		// Maps the API level to a release string and also stores it in the static firmware field.
		// For example, 10 gives "2.3.3". Levels outside 1 to 16 match no case and return whatever
		// firmware already held, which is empty on the first call.
		switch ( sdk )
		{
		case 1:
			firmware = "1.0";
			break;
		case 2:
			firmware = "1.1";
			break;
		case 3:
			firmware = "1.5";
			break;
		case 4:
			firmware = "1.6";
			break;
		case 5:
			firmware = "2.0";
			break;
		case 6:
			firmware = "2.0.1";
			break;
		case 7:
			firmware = "2.1";
			break;
		case 8:
			firmware = "2.2";
			break;
		case 9:
			firmware = "2.3";
			break;
		case 10:
			firmware = "2.3.3";
			break;
		case 11:
			firmware = "3.0";
			break;
		case 12:
			firmware = "3.1";
			break;
		case 13:
			firmware = "3.2";
			break;
		case 14:
			firmware = "4.0";
			break;
		case 15:
			firmware = "4.0.3";
			break;
		case 16:
			firmware = "4.1";
			break;
		}

		return firmware;
	}

	public static String getFirmWare()
	{
		// Returns the platform's own release string, unlike GetPhoneFirmware, which returns the
		// value mapped from the API level.
		return android.os.Build.VERSION.RELEASE;
	}

	public static boolean isTouchpadAreaLeftTouched()
	{
		return touchpadLeftTouched;
	}

	public static boolean isTouchpadAreaRightTouched()
	{
		return touchpadRightTouched;
	}

	public static boolean isGamepadAvailable()
	{
		Configuration configuration = instance.getResources().getConfiguration();
		// Requires both the isXperia flag and a configuration that reports navigation controls as
		// not hidden.
		return isXperia && configuration.navigationHidden == Configuration.NAVIGATIONHIDDEN_NO;
	}

	public static float getCameraSpeedTouchpad()
	{
		return cameraSpeedTouchpad;
	}

	public static float getHeroSpeedTouchpad()
	{
		return heroSpeedTouchpad;
	}

	public static native void glvcSetHeadphoneState( int s );

	public static int GetHeadphoneState()
	{
		// Returns 1 for a wired headset and 0 otherwise.
		AudioManager am = ( AudioManager )instance.getSystemService( Context.AUDIO_SERVICE );
		boolean b = am.isWiredHeadsetOn();
		// from this query on, plugging and unplugging is reported to the engine
		instance.headsetListenerEnabled = true;

		Log.i( "GAME", "[glvc] GetHeadphoneState " + b );

		if ( b )
		{
			return 1;
		}
		else
		{
			return 0;
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{

		Log.i( "GAME", "[jdoe] game oncreate" );
		super.onCreate( savedInstanceState );

		try
		{
			// Logs the Base64 SHA digest of each signing certificate of the package. A failed
			// lookup is swallowed and start-up continues.
			PackageInfo info = getPackageManager().getPackageInfo( "com.solsatra.android.GAND.GloftHOHP", PackageManager.GET_SIGNATURES );
			for ( Signature signature : info.signatures )
			{
				MessageDigest md;
				md = MessageDigest.getInstance( "SHA" );
				md.update( signature.toByteArray() );
				Log.i( "KeyHash:", Base64.encodeToString( md.digest(), Base64.DEFAULT ) );
			}
		}
		catch ( PackageManager.NameNotFoundException e )
		{

		}
		catch ( NoSuchAlgorithmException e )
		{

		}

		isTaskRoot();
		if ( false )
		{
			final Intent intent = getIntent();
			final String intentAction = intent.getAction();
			if ( intentAction != null && intentAction.equals( Intent.ACTION_MAIN ) )
			{
				finish();
				return;
			}
		}

		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD )
		{
			// Screen-size buckets of large or above count as a tablet. Below Gingerbread the flag
			// is always false.
			final boolean isLargeScreen = ( getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK ) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
			isTablet = isLargeScreen;
		}
		else
		{
			isTablet = false;
		}

		firstResume = true;

		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// landscape at rotation 0 or 180 means the device's natural orientation is landscape
		int rotation = display.getRotation();
		// For example, a 1280x800 display at rotation 90 compares false with true, so
		// naturalLandscape is false.
		naturalLandscape = ( rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180 ) == ( screenWidth > screenHeight );
		// A missing setting reads as 0, so autoRotate is false.
		autoRotate = Settings.System.getInt( getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0 ) == 1;

		// =========================================
		// ============= XPLAY & JOYPAD ============
		// =========================================

		// check for touchpad support
		try
		{
			// getSource exists only from API level 9. On older platforms the call raises a
			// LinkageError, which leaves touchpad handling off.
			MotionEvent me = MotionEvent.obtain( 1L, 1L, MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0 );
			me.getSource();
			touchpadSupported = true;
		}
		catch ( LinkageError e )
		{
			touchpadSupported = false;
		}

		// =========================================

		instance = this;

		// Call-state changes now reach phoneStateListener until stopPhoneListener sets
		// LISTEN_NONE.
		telephonyManager = ( TelephonyManager )getSystemService( Context.TELEPHONY_SERVICE );
		telephonyManager.listen( phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE );

		manufacturerLower = Build.MANUFACTURER.toLowerCase();
		modelLower = Build.MODEL.toLowerCase();
		productLower = Build.PRODUCT.toLowerCase();
		// versionName is null when the package lookup fails.
		versionName = getVersionName( instance, getClass() );

		Log.i( "remix", "imei :" + telephonyManager.getDeviceId() );

		// isXperia depends on one manufacturer substring and either of two model substrings.
		// isDocomo below requires the second model.
		if ( manufacturerLower.indexOf( "sony ericsson" ) != -1 && ( modelLower.indexOf( "r800" ) != -1 || modelLower.indexOf( "so-01d" ) != -1 ) )
		{
			isXperia = true;
		}

		// Must follow the isXperia check above; showAdLayout and showAds choose the absolute ad
		// layout from this flag.
		useAbsoluteLayout = isXperia;

		if ( manufacturerLower.indexOf( "sony ericsson" ) != -1 && modelLower.indexOf( "so-01d" ) != -1 )
		{
			isDocomo = true;
		}

		if ( modelLower.indexOf( "nexus s" ) != -1 && Build.VERSION.SDK_INT <= 10 )
		{
			GLSurfaceView.l = 60;

		}

		String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
		String firmware = Build.VERSION.RELEASE;

		// The window flags are set before any content view is added. requestWindowFeature must
		// also come before content, or the platform throws.
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );

		getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );

		requestWindowFeature( Window.FEATURE_NO_TITLE );

		// The hardware volume keys then control the music stream. onKeyDown returns false for them
		// so the platform applies the change.
		setVolumeControlStream( AudioManager.STREAM_MUSIC );

		PowerManager pm = ( PowerManager )instance.getSystemService( Context.POWER_SERVICE );
		// The lock exists from here on but is only held after keepScreenOn(true).
		fullWakeLock = pm.newWakeLock( PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "Game" );

		// Runs only while screenOrientation is still -1, so landscape is requested once per
		// process.
		if ( screenOrientation == -1 )
		{
			screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			screenOrientationFlag = screenOrientation;
			setRequestedOrientation( screenOrientation );
		}

		// ==========3D=============
		sensorManager = ( SensorManager )getSystemService( SENSOR_SERVICE );
		// Only the listener is created here. It is registered only when enableAccelerometer asks
		// for it.
		accelerometer = sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER );
		sensorListener = new AccelerometerListener( this );

		// ======end==================

		IntentFilter iFilter = new IntentFilter();
		// One receiver, batteryReceiver, gets the battery, screen-off, unlock, connectivity and
		// headset-plug broadcasts. receiverRegistered lets onDestroy unregister it exactly once.
		iFilter.addAction( Intent.ACTION_BATTERY_LOW );
		iFilter.addAction( Intent.ACTION_BATTERY_OKAY );
		iFilter.addAction( Intent.ACTION_SCREEN_OFF );
		iFilter.addAction( Intent.ACTION_USER_PRESENT );
		iFilter.addAction( ConnectivityManager.CONNECTIVITY_ACTION );
		iFilter.addAction( Intent.ACTION_HEADSET_PLUG );
		registerReceiver( batteryReceiver, iFilter );
		receiverRegistered = true;

		SUtils.setContext( this );

		Log.i( "GAME", "[jdoe] game startgame" );
		instance = this;

		// The library has to load before any native method is called, starting with
		// nativeSetScreenSize below. nativeLoaded tells onConfigurationChanged that native code is
		// usable.
		System.loadLibrary( "glf" );

		nativeLoaded = true;

		// FIND OUT WHAT HEIGHT AND WIDTH IS
		int virtualWidth = 1280;
		// These fallback values reach the engine only if the display query throws before it
		// assigns them.
		int virtualHeight = 720;
		try
		{
			Display screen = getWindowManager().getDefaultDisplay();
			virtualWidth = screen.getWidth();
			virtualHeight = screen.getHeight();

			// Puts the width first. For example, a 720x1280 portrait reading becomes 1280x720.
			if ( virtualWidth < virtualHeight )
			{
				int tmp = virtualWidth;
				virtualWidth = virtualHeight;
				virtualHeight = tmp;
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			// The finally block makes sure the engine always receives a size, even when the
			// display query fails.
			nativeSetScreenSize( virtualWidth, virtualHeight );
		}

		if ( !glInitialized )
		{

			// glInitialized is an instance field, so each new activity object runs this setup
			// again.
			GL2JNILib.init();
			PortingJNI.Init( instance );

			glInitialized = true;
		}

		if ( !deviceInitialized )
		{
			// Device.init and SUtils.init are guarded by static flags, so they run once per
			// process.
			Device.init();
			deviceInitialized = true;
		}
		if ( !sUtilsInitialized )
		{
			SUtils.init();
			sUtilsInitialized = true;
		}

		// C2DMAndroidUtils.Init is called again on each onResume that gets past the installer
		// gate.
		C2DMAndroidUtils.Init( this );

		InAppBilling.init( this );

		mainContext = this;

		if ( SUtils.getContext() == null )
		{
			SUtils.setContext( this );
		}

		// Tracking is started last, after SUtils already has this activity as its context.
		Tracking.init();
	}

	private void initDeviceInfo()
	{
		// Repeats the device checks from onCreate. It dereferences telephonyManager, so it needs
		// onCreate to have set that first.
		manufacturerLower = Build.MANUFACTURER.toLowerCase();
		modelLower = Build.MODEL.toLowerCase();
		productLower = Build.PRODUCT.toLowerCase();
		versionName = getVersionName( instance, getClass() );

		Log.i( "remix", "imei :" + telephonyManager.getDeviceId() );

		if ( manufacturerLower.indexOf( "sony ericsson" ) != -1 && ( modelLower.indexOf( "r800" ) != -1 || modelLower.indexOf( "so-01d" ) != -1 ) )
		{
			isXperia = true;
		}

		useAbsoluteLayout = isXperia;

		if ( manufacturerLower.indexOf( "sony ericsson" ) != -1 && modelLower.indexOf( "so-01d" ) != -1 )
		{
			isDocomo = true;
		}

		if ( modelLower.indexOf( "nexus s" ) != -1 && Build.VERSION.SDK_INT <= 10 )
		{
			GLSurfaceView.l = 60;
		}

		String deviceName = Build.MANUFACTURER + "_" + Build.MODEL;
		String firmware = Build.VERSION.RELEASE;
	}

	private void setupWindow()
	{
		// requestWindowFeature here must also come before any content is added to the window.
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
	}

	private void startGame()
	{
		// Repeats the library loading and screen-size steps of onCreate. GL setup still runs only
		// while glInitialized is false.
		Log.i( "GAME", "[jdoe] game startgame" );
		instance = this;

		System.loadLibrary( "glf" );

		nativeLoaded = true;

		int virtualWidth = 1280;
		int virtualHeight = 720;
		try
		{
			Display display = getWindowManager().getDefaultDisplay();
			virtualWidth = display.getWidth();
			virtualHeight = display.getHeight();

			if ( virtualWidth < virtualHeight )
			{
				int tmp = virtualWidth;
				virtualWidth = virtualHeight;
				virtualHeight = tmp;
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			nativeSetScreenSize( virtualWidth, virtualHeight );
		}

		if ( !glInitialized )
		{
			GL2JNILib.init();
			PortingJNI.Init( instance );

			glInitialized = true;
		}
	}

	public final void redirectWelcome( String url )
	{
		Log.i( "Game", "[Welcome Screen] Redirecting to: " + url );
		// Passes the URL unchanged to the native splash-screen function.
		splashScreenFuncNative( url );
	}

	public native void splashScreenFuncNative( String url );

	/**
	 * onCreate sets this, and onConfigurationChanged checks it.
	 */
	boolean glInitialized = false;

	private SensorEventListener sensorListener;
	private SensorManager sensorManager;

	private Sensor accelerometer;
	/**
	 * The state the engine last asked for. Pausing leaves it unchanged so that onResume can
	 * restore it.
	 */
	private boolean accelerometerOn;

	public final void enableAccelerometer( boolean isEnabled, float speed )
	{
		// speed is only logged. The listener always registers at SENSOR_DELAY_GAME.
		System.out.print( "enableAccelerometer " + isEnabled + ": " + speed + " Hz" );

		registerAccelerometer( isEnabled );

		accelerometerOn = isEnabled;

	}

	private void registerAccelerometer( boolean isEnabled )
	{
		// Unregistering first means that each call leaves at most this one registration of the
		// listener.
		sensorManager.unregisterListener( sensorListener );
		if ( isEnabled )
		{
			Log.i( "jdoe", "register the sensormanager!!!!!!!!!!!!!!!!!!!!!!!" );
			sensorManager.registerListener( sensorListener, accelerometer, SensorManager.SENSOR_DELAY_GAME );
		}
	}

	// Resumes the accelerometer with its last requested state, or stops it
	private void setAccelerometerActive( boolean resume )
	{
		if ( resume )
		{
			registerAccelerometer( accelerometerOn );
		}
		else
		{
			// Pausing passes false without touching accelerometerOn, so the next resume brings
			// back whatever the engine last asked for.
			registerAccelerometer( false );
		}
	}

	public static boolean checkFreeCashReady()
	{
		try
		{
			// Returns false when no ad server exists yet.
			if ( adServer != null )
			{
				return adServer.freeCashReady;

			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return false;

	}

	/**
	 * Stores the URL and then posts to glView's queue, so glView must already exist. AdServerInitializer
	 * runs later on the UI thread.
	 */
	public static void createAdServerView( String url )
	{
		adParam = url;

		instance.glView.post( new AdServerInitializer() );
	}

	public final void showWelcomeLayout()
	{
		// The first call creates the layout. Later calls detach it and add it again, which puts it
		// back on top of any content views added since.
		if ( additionalLayout == null )
		{
			try
			{
				additionalLayout = new RelativeLayout( instance );
				// isLayoutAttached looks for id 100 to decide whether the edit-box helpers may
				// act.
				additionalLayout.setId( 100 );
				addContentView( additionalLayout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
		else
		{
			ViewGroup parent = ( ViewGroup )additionalLayout.getParent();
			// A view that still has a parent cannot be added again, so it is removed from its old
			// parent first.
			parent.removeView( additionalLayout );
			addContentView( additionalLayout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
		}
	}

	public final void showAdLayout()
	{
		// Does nothing unless useAbsoluteLayout is set. Re-attaching detaches the layout from its old
		// parent first, as in showWelcomeLayout.
		if ( useAbsoluteLayout )
		{
			if ( adLayout == null )
			{
				try
				{
					adLayout = new KeyInterceptLayout( this, instance );
					adLayout.setId( ADLAYOUT_ID );
					// The layout is placed at 0,0 with wrap-content size. showAds later sets the
					// absolute position of each child.
					AbsoluteLayout.LayoutParams a_layoutParams = new AbsoluteLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0 );
					addContentView( adLayout, a_layoutParams );
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
			}
			else
			{
				ViewGroup parent = ( ViewGroup )adLayout.getParent();
				parent.removeView( adLayout );
				AbsoluteLayout.LayoutParams a_layoutParams = new AbsoluteLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0 );
				addContentView( adLayout, a_layoutParams );
			}
		}
	}

	// ====================================================
	// ====================== EDIT TEXTS ==================
	// ====================================================

	final boolean isLayoutAttached()
	{
		// True only when additionalLayout exists and a view with id 100 can be found in the
		// window. Each edit-box helper below does nothing when this is false.
		boolean attached = false;
		if ( additionalLayout == null )
		{
			Log.d( "Game", "mAdditionalLayout is null" );
		}
		else if ( findViewById( 100 ) == null )
		{
			Log.d( "Game", "Layout isn't attached to window" );
		}
		else
		{
			attached = true;
		}
		return attached;
	}

	void createEditText( Bundle bundle )
	{
		if ( isLayoutAttached() )
		{
			try
			{
				// Reads the keys w, h, x, y, id and psd. An absent int reads as 0 and an absent
				// boolean as false.
				int width = bundle.getInt( "w" );
				int height = bundle.getInt( "h" );
				int x = bundle.getInt( "x" );
				int y = bundle.getInt( "y" );
				int id = bundle.getInt( "id" );
				boolean isPassword = bundle.getBoolean( "psd" );

				EditText editText = new EditText( this );
				editText.setFocusable( true );
				editText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER );
				editText.setImeOptions( EditorInfo.IME_ACTION_DONE );
				editText.setTextSize( 11.0f );

				// device specific font sizes
				if ( screenWidth >= 1024 )
				{
					// Screens at least 1024 pixels wide get 15 whatever the model is. The model
					// checks below apply only to narrower screens.
					editText.setTextSize( 15.0f );
				}
				else if ( manufacturerLower.indexOf( "samsung" ) != -1 && modelLower.indexOf( "i9000" ) != -1 || modelLower.indexOf( "i9100" ) != -1 || modelLower.indexOf( "i9020" ) != -1 )
				{
					// && binds tighter than ||, so the i9100 and i9020 model checks apply whatever
					// the manufacturer is.
					editText.setTextSize( 8.0f );
				}
				else if ( manufacturerLower.indexOf( "lg" ) != -1 && modelLower.indexOf( "p990" ) != -1 )
				{
					editText.setTextSize( 8.0f );
				}
				else if ( manufacturerLower.indexOf( "htc" ) != -1 && modelLower.indexOf( "pg58100" ) != -1 )
				{
					editText.setTextSize( 10.0f );
				}
				else if ( manufacturerLower.indexOf( "asus" ) != -1 && modelLower.indexOf( "transformer prime tf201" ) != -1 )
				{
					editText.setTextSize( 20.0f );
				}

				editText.setBackgroundColor( Color.WHITE );
				editText.setSingleLine();

				if ( isPassword )
				{
					// For password boxes, this replaces the filter input type set above and masks
					// the text with the shared passwordTransform.
					editText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
					editText.setTransformationMethod( passwordTransform );
				}

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( width, height );
				// Margins inside the RelativeLayout place the box by absolute x and y, measured
				// from the layout's top-left corner.
				params.leftMargin = x;
				params.topMargin = y;
				editText.setId( id );
				// Boxes start hidden. updateEditText with show set is what makes one visible.
				editText.setVisibility( View.INVISIBLE );
				editText.setLayoutParams( params );
				editText.setGravity( Gravity.FILL_VERTICAL );
				editText.setPadding( 0, 0, 0, 0 );
				// The box is later found again by findViewById(id) inside additionalLayout, so the
				// ids passed in need to be unique there.
				additionalLayout.addView( editText );
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
	}

	void removeEditText( int id )
	{
		if ( isLayoutAttached() )
		{
			try
			{
				// An id with no view behind it is simply ignored.
				View view = additionalLayout.findViewById( id );
				if ( view != null )
				{
					additionalLayout.removeView( view );
				}
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
	}

	void updateEditText( Bundle bundle )
	{
		int visibility = View.VISIBLE;
		if ( isLayoutAttached() )
		{
			try
			{
				// Reads the keys id, w, h, x, y, show and isPassword. The password key here is
				// isPassword, while createEditText reads psd.
				int id = bundle.getInt( "id" );
				int width = bundle.getInt( "w" );
				int height = bundle.getInt( "h" );
				int x = bundle.getInt( "x" );
				int y = bundle.getInt( "y" );
				boolean show = bundle.getBoolean( "show" );
				boolean isPassword = bundle.getBoolean( "isPassword" );

				EditText editText = ( EditText )additionalLayout.findViewById( id );
				if ( editText != null )
				{
					// Each update installs a fresh listener on the box.
					editText.setOnEditorActionListener( new HideKeyboardOnEnterListener( this ) );

					RelativeLayout.LayoutParams layoutParams = ( RelativeLayout.LayoutParams )editText.getLayoutParams();
					layoutParams.width = width;
					layoutParams.height = height;
					layoutParams.leftMargin = x;
					layoutParams.topMargin = y;
					// The layout params are changed in place, and requestLayout makes the new size
					// and position take effect.
					editText.requestLayout();

					if ( !show )
					{
						visibility = View.INVISIBLE;
					}

					InputMethodManager imm = ( InputMethodManager )getSystemService( Context.INPUT_METHOD_SERVICE );
					if ( show )
					{
						if ( virtualDpad == 1 )
						{
							// toggleSoftInput flips the keyboard's current state. It is used only
							// when virtualDpad is 1.
							imm.toggleSoftInput( InputMethodManager.SHOW_FORCED, 0 );
						}
					}
					else
					{
						// Hiding the keyboard needs the box's window token, so it works only while
						// the box is attached.
						imm.hideSoftInputFromWindow( editText.getWindowToken(), 0 );
					}

					if ( isPassword )
					{
						editText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
						editText.setTransformationMethod( passwordTransform );
					}
					else
					{
						editText.setInputType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER );
						// For a non-password box, HideReturnsTransformationMethod shows the text
						// plainly and undoes any earlier masking.
						editText.setTransformationMethod( HideReturnsTransformationMethod.getInstance() );
					}

					// Visibility is applied last, after the size, keyboard and input type have
					// been set.
					editText.setVisibility( visibility );
				}
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
	}

	void setEditTextContent( Bundle bundle )
	{
		if ( isLayoutAttached() )
		{
			try
			{
				int id = bundle.getInt( "id" );
				// A missing msg key gives null, which TextView shows as empty text.
				String msg = bundle.getString( "msg" );
				EditText editText = ( EditText )additionalLayout.findViewById( id );
				if ( editText != null )
				{
					editText.setText( msg );
				}
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
	}

	void setEditTextMaxLength( int id, int maxLength )
	{
		if ( isLayoutAttached() )
		{
			try
			{
				EditText editText = ( EditText )additionalLayout.findViewById( id );
				if ( editText != null )
				{
					// This replaces every existing input filter with a single length limit.
					editText.setFilters( new InputFilter.LengthFilter[] { new InputFilter.LengthFilter( maxLength ) } );
				}
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}
	}

	private void stopPhoneListener()
	{
		// Clearing wifiManager makes getMac fall back and enableWifi do nothing until onResume
		// fetches the manager again.
		wifiManager = null;
		try
		{
			if ( telephonyManager != null )
			{
				// LISTEN_NONE stops all call-state callbacks to the listener.
				telephonyManager.listen( phoneStateListener, PhoneStateListener.LISTEN_NONE );
			}
		}
		catch ( Exception e )
		{
		}
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		super.onConfigurationChanged( newConfig );
		// Runs GL setup only when the native library is loaded but GL was not yet initialised for
		// this activity.
		if ( !glInitialized && nativeLoaded )
		{
			GL2JNILib.init();
			glInitialized = true;
		}
	}

	@Override
	protected void onDestroy()
	{

		Log.i( "GAME", "[jdoe] game ondestroy" );

		// The flag prevents a second unregister, which the platform rejects with an exception.
		if ( receiverRegistered )
		{
			unregisterReceiver( batteryReceiver );
			receiverRegistered = false;
		}

		phoneStateListener = null;

		super.onDestroy();

		isTaskRoot();
		// Killing the process after super.onDestroy means every static flag, such as
		// socialLibsInited, starts fresh on the next launch.
		android.os.Process.killProcess( android.os.Process.myPid() );
	}

	public static void nativeCrashed()
	{
		// Prints a Java stack trace without throwing, so the Java calls leading here show up in
		// the log.
		new RuntimeException( "crashed here (native trace should follow after the Java trace)" ).printStackTrace();
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// Volume keys and the camera key return false, which leaves them to the platform. Every
		// other key is sent to the engine and consumed.
		boolean handled = false;
		if ( keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP )
		{
			if ( keyCode != KeyEvent.KEYCODE_CAMERA )
			{
				if ( keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH )
				{
					// startTracking lets a long press of menu or search reach onKeyLongPress.
					event.startTracking();
				}

				// On isXperia devices, the back key with scan code 304 (isDocomo) or 305
				// (otherwise) is sent as 1004 instead of as the back key.
				if ( isXperia )
				{
					Log.i( "GAME", " OnKeyDown msg.getScanCode() = " + event.getScanCode() );
					Log.i( "GAME", " OnKeyDown KeyCode = " + keyCode );
					if ( isDocomo )
					{
						Log.i( "GAME", " Detect Docomo" );
						if ( keyCode == KeyEvent.KEYCODE_BACK && event.getScanCode() == 304 )
						{
							nativeOnKeyDown( 1004 );
							return true;
						}
					}
					else if ( keyCode == KeyEvent.KEYCODE_BACK && event.getScanCode() == 305 )
					{
						nativeOnKeyDown( 1004 );
						return true;
					}
				}

				// Every other key, back included, is passed on unchanged. Returning true keeps the
				// platform's default handling from running.
				nativeOnKeyDown( keyCode );
				handled = true;
			}
		}
		else
		{
			// A volume press sets videoMute unless a video is playing. With sound disabled, the
			// press clears videoMute and mutes the engine at once.
			if ( !videoPlaying )
			{
				videoMute = true;
			}
			if ( !soundEnabled )
			{
				videoMute = false;
				nativeSetMute( true );
			}
		}
		return handled;
	}

	@Override
	public boolean onKeyLongPress( int keyCode, KeyEvent event )
	{
		// Consumes long presses of every key except menu and camera.
		return keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CAMERA;
	}

	@Override
	public boolean onKeyUp( int keyCode, KeyEvent event )
	{
		// Every key except volume and camera is reported as handled.
		boolean handled = true;
		if ( keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_CAMERA )
		{
			// Matches the scan-code remapping of onKeyDown, but is skipped while the splash screen
			// is showing.
			if ( isXperia && !SplashScreenActivity.isShowing )
			{
				Log.i( "GAME", " OnKeyUp msg.getScanCode() = " + event.getScanCode() );
				if ( isDocomo )
				{
					Log.i( "GAME", " Detect Docomo" );
					if ( keyCode == KeyEvent.KEYCODE_BACK && event.getScanCode() == 304 )
					{
						nativeOnKeyUp( 1004 );
						return handled;
					}
				}
				else if ( keyCode == KeyEvent.KEYCODE_BACK && event.getScanCode() == 305 )
				{
					nativeOnKeyUp( 1004 );
					return handled;
				}
			}

			// Keys other than back, and not carrying the remapped scan codes, go straight to the
			// engine. Back, and the remapped keys while the splash shows, fall through to the
			// branches below.
			if ( keyCode != KeyEvent.KEYCODE_BACK && ( !isXperia || !isDocomo || event.getScanCode() != 304 ) && ( !isXperia || isDocomo || event.getScanCode() != 305 ) )
			{
				nativeOnKeyUp( keyCode );
			}
			else if ( SplashScreenActivity.isShowing )
			{
				// Back, or a remapped key, pressed while the splash screen is showing closes the
				// splash instead of reaching the engine.
				Game.splashScreen.dismiss();
			}
			else
			{
				nativeOnKeyUp( keyCode );
			}
		}
		else
		{
			// Volume and camera key releases are left to the platform.
			handled = false;
		}
		return handled;
	}

	@Override
	protected void onPause()
	{
		Log.i( "GAME", "[jdoe] game onpause" );

		super.onPause();

		// onResume reads paused to decide whether it must reset the mute and video flags.
		paused = true;
		if ( videoMute )
		{
			Log.i( "kindle", "nativeSetMute #1" );
			nativeSetMute( true );
		}

		if ( glView != null )
		{
			// Rendering and the accelerometer stop only when a GL view exists.
			glView.pauseRendering();
			// Pause accelerometer
			setAccelerometerActive( false );
		}
	}

	@Override
	protected void onRestart()
	{
		Log.i( "GAME", "[jdoe] game onrestart" );

		super.onRestart();

	}

	/**
	 * onCreate sets these flags. onConfigurationChanged reads nativeLoaded, and onDestroy reads
	 * receiverRegistered.
	 */
	boolean nativeLoaded = false;
	boolean receiverRegistered = false;

	@Override
	protected void onResume()
	{
		Log.i( "GAME", "[jdoe] game onresume" );
		super.onResume();

		// With sound enabled, the engine is unmuted on every resume. Either way, the paused and
		// videoPlaying flags are reset here.
		if ( paused || soundEnabled )
		{
			if ( soundEnabled )
			{
				Log.i( "kindle", "nativeSetMute(false) #1" );
				nativeSetMute( false );
			}
			videoPlaying = false;
			paused = false;
		}

		// The game setup below runs only after onActivityResult has seen installer result 1.
		if ( !installerDone )
		{

			if ( !socialLibsInited )
			{
				// Each social library is constructed and then gets its native init call. The
				// static flag limits this to once per process.
				platformAndroid = new PlatformAndroid( this );
				PlatformAndroid.nativeInit();

				facebookLib = new FacebookAndroidGLSocialLib( this, this );

				FacebookAndroidGLSocialLib.nativeInit();

				sinaWeiboLib = new SinaWeiboAndroidGLSocialLib( this );
				SinaWeiboAndroidGLSocialLib.nativeInit();

				renrenLib = new RenrenAndroidGLSocialLib( this );
				RenrenAndroidGLSocialLib.nativeInit();

				socialLibsInited = true;
			}

			String model = android.os.Build.MODEL;
			Log.i( "GAME", "[jdoe] game m_model: " + model.toLowerCase() );

			// If the intro video is launched, returning early leaves rendering and the
			// accelerometer paused while the video activity covers the game.
			if ( firstResume )
			{
				firstResume = false;
				boolean blocking = startIntroVideo();
				if ( blocking )
				{
					return;
				}
			}

			C2DMAndroidUtils.Init( this );
			// Start the accelerometer
			if ( glView != null )
			{
				setAccelerometerActive( true );
				// Resume the rendering thread
				glView.resumeRendering();
			}

			// Fetching the manager here is what allows getMac, enableWifi and isWifiEnabled to
			// work until onStop clears it.
			if ( wifiState != 2 )
			{
				if ( wifiManager == null )
				{
					wifiManager = ( WifiManager )getSystemService( Context.WIFI_SERVICE );
				}

				System.gc();
			}
		}
	}

	@Override
	public boolean onSearchRequested()
	{
		// Returning false disables the search button.
		return false;
	} // Disable search button

	@Override
	protected void onStart()
	{
		Log.i( "GAME", "[jdoe] game onstart" );
		super.onStart();

		// The tracker is started before the installer check, so it runs on every start.
		GoogleAnalyticsTracker.activityStart( this );

		GoogleAnalyticsTracker.Init( this.getApplicationContext() );

		// Because && short-circuits, startInstaller is only tried while installerDone is true,
		// which means before installer result 1 has been seen.
		boolean blocking = installerDone && startInstaller();

		if ( !blocking )
		{
			if ( !trackingStarted )
			{
				// Both launch events are sent once per process.
				Tracking.onLaunchGame( 3 );
				Tracking.onLaunchGame( 2 );
				trackingStarted = true;
			}

			languageIndex = GetPhoneLanguage();

			File file = Environment.getDataDirectory();
			boolean enought = true;
			StatFs stat = new StatFs( file.getPath() );
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Same calculation as CheckDiskSpace. For example, 2000 blocks × 4096 bytes =
			// 8,192,000 bytes, which is 7 MB, at most 8, so the exit dialog is shown.
			int totalSpace = ( int )( availableBlocks * blockSize / ( 1024 * 1024 ) );
			Log.e( "Game", "free space =" + totalSpace );

			if ( totalSpace <= 8 )
			{ // 8 MB or less: not enough space
				enought = false;
			}

			if ( !enought )
			{
				// The message and button are picked by language index. ExitDialogListener gets
				// this activity.
				new AlertDialog.Builder( instance ).setMessage( instance.errorMessageIds[instance.languageIndex] ).setPositiveButton( instance.errorButtonIds[instance.languageIndex], new ExitDialogListener( this ) ).create().show();
			}
			else if ( !C2DMAndroidUtils.isAutostart() )
			{
				// The intro video is tried here only when C2DM did not autostart the game.
				if ( firstResume )
				{
					firstResume = false;

					boolean bShowingVideo = startIntroVideo();
					if ( bShowingVideo )
					{
						return;
					}
				}
			}

		}

	}

	@Override
	protected void onStop()
	{
		Log.i( "GAME", "onStop" );

		// getMac and enableWifi lose the manager until the next onResume.
		wifiManager = null;

		super.onStop();
		GoogleAnalyticsTracker.activityStop( this );

	}

	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		int action = event.getAction();
		// Splits the packed action. For example, a pointer-down for the second pointer is 0x0105,
		// which gives masked action 5 and pointer index 1.
		int actionMasked = action & MotionEvent.ACTION_MASK;
		int pointerCount = event.getPointerCount();
		int pointerIndex = ( MotionEvent.ACTION_POINTER_INDEX_MASK & action ) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		event.getEventTime();

		if ( touchpadSupported )
		{
			// Only touchpad events update the area flags. Touches from any other source go to
			// GL2JNIView.screenTouch.
			if ( event.getSource() == InputDevice.SOURCE_TOUCHPAD )
			{
				switch ( actionMasked )
				{
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					// Down events record only which area was touched. They do not compute a speed.
					if ( touchpadAreaTouch( event.getX() ) == 1 )
					{
						touchpadLeftTouched = true;
					}
					else if ( touchpadAreaTouch( event.getX() ) == 2 )
					{
						touchpadRightTouched = true;
					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					break;
				case MotionEvent.ACTION_MOVE:
					// Each pointer updates the flag and the angle of the area it lies in. Pointers
					// in the gap between the areas are ignored.
					for ( int i = 0; i < pointerCount; i++ )
					{
						if ( touchpadAreaTouch( event.getX( i ) ) == 1 )
						{
							touchpadLeftTouched = true;
							heroSpeedTouchpad = calculateSpeed( event.getX( i ), event.getY( i ), 1 );
						}
						else if ( touchpadAreaTouch( event.getX( i ) ) == 2 )
						{
							touchpadRightTouched = true;
							cameraSpeedTouchpad = calculateSpeed( event.getX( i ), event.getY( i ), 2 );
						}
					}
					// Move events return before the reset below, so the flags stay set while
					// fingers move.
					return true;
				default:
					return true;
				}
				// Only the down and up cases get here. All other actions return inside the switch.
				touchpadLeftTouched = false;
				touchpadRightTouched = false;
			}
			else
			{
				GL2JNIView.screenTouch( event, action, actionMasked, pointerCount, pointerIndex, 0 );
			}
		}
		else
		{
			GL2JNIView.screenTouch( event, action, actionMasked, pointerCount, pointerIndex, 0 );
		}
		return true;
	}

	public static void setProcessTouchpadAsPointer( boolean withChild )
	{
		try
		{
			// The native call is given the parent of the GL view's root view. Any failure is
			// caught and logged.
			View gameScene = instance.glView.getRootView();

			if ( gameScene != null )
			{
				ViewParent root = gameScene.getParent();
				if ( root != null )
				{
					if ( processTouchpadAsPointer( 0, root, withChild ) == true )
					{
						System.out.println( "success processTouchpadAsPointer" );
						Log.i( "xplay", "success processTouchpadAsPointer" );
					}
					else
					{
						System.out.println( "failure processTouchpadAsPointer" );
						Log.i( "xplay", "failure processTouchpadAsPointer" );
					}
				}
			}
		}
		catch ( Exception e )
		{
			System.out.println( "Unable to set processTouchpadAsPointer: " + e.toString() );
			e.printStackTrace();
		}
	}

	public static native boolean processTouchpadAsPointer( int sourceDevice, ViewParent root, boolean withChild );

	// SPLASH SCREEN
	boolean videoPlaying = false;

	private boolean startIntroVideo()
	{
		// Launching the video activity needs MyVideoView.isVideoCompleted to report 0.
		Log.d( "Acmesoft", "Game.jpp: 969 : " + MyVideoView.isVideoCompleted() );

		String myPack = getPackageName() + ".MyVideoView";

		if ( MyVideoView.isVideoCompleted() == 0 )
		{

			Log.i( "MyVideoView", "Start video from game" );

			try
			{
				Intent myIntent = new Intent();
				myIntent.setClassName( getPackageName(), myPack );

				// Request code 200 starts the video activity. videoPlaying then keeps volume
				// presses from setting videoMute.
				startActivityForResult( myIntent, 200 );

				videoPlaying = true;

				Log.i( "kindle", "isVideoPlay = true" );

				return true;
			}
			catch ( Exception e )
			{

			}

		}

		// When the video cannot be launched or has already finished, the flag is cleared and the
		// caller carries on with normal start-up.
		videoPlaying = false;
		return false;
	}

	// ==================================================================================================
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		Log.d( "Game", "onLowMemory" );

	}

	@Override
	protected void onNewIntent( Intent intent )
	{

		// The new intent goes to C2DM handling only. setIntent is not called, so getIntent still
		// returns the launch intent.
		C2DMAndroidUtils.onNewIntent( intent );

	}

	public static void enableWifi( int enabled )
	{
		try
		{
			// Does nothing unless onResume has fetched wifiManager and onStop has not cleared it
			// yet. Exceptions are swallowed.
			if ( wifiManager != null )
				if ( enabled != 0 )
				{
					wifiManager.setWifiEnabled( true );
				}
				else
				{
					wifiManager.setWifiEnabled( false );
				}
		}
		catch ( Exception e )
		{
		}

	}

	private static boolean getIsTablet( Context context )
	{
		// Same test as in onCreate, on any context: large or bigger screen layouts from
		// Gingerbread onward.
		boolean isTablet = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && ( context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK ) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

		return isTablet;
	}

	public static String getAndroidID()
	{
		// An empty Android ID is returned as null.
		String no = Settings.Secure.getString( instance.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID );
		if ( no.length() <= 0 )
		{
			no = null;
		}
		return no;
	}

	public static String getMac()
	{
		try
		{
			// With wifiManager cleared, the resulting exception is caught and logged. Both that
			// case and an empty address return the fixed placeholder string.
			WifiInfo wiFi = wifiManager.getConnectionInfo();
			String mac = wiFi.getMacAddress();
			if ( mac != null && mac.length() > 0 )
			{
				return mac;
			}
		}
		catch ( Exception e )
		{
			Log.w( TAG, "Error in getMac" + e.toString() );
		}
		return "00:00:00:00:00:00";
	}

	public static String getCoderImei()
	{
		// Base64-encodes the device id, and returns null when getIMEI finds none.
		String no = getIMEI();
		if ( no == null )
		{
			return null;
		}
		return Base64Coder.encodeString( no );
	}

	public static String getIMEI()
	{
		String no = null;
		try
		{
			// A null id throws on length(), which is caught, and an empty id is turned into null,
			// so callers only ever see a non-empty id or null.
			no = Device.getDeviceId();
			if ( no.length() <= 0 )
			{
				no = null;
			}

		}
		catch ( Exception e )
		{
		}
		return no;
	}

	public static String getCountry()
	{
		// May be empty when the default locale has no country.
		String country = Locale.getDefault().getCountry();

		return country;
	}

	public static String getIdentifier()
	{
		// Tries sources in order until one is non-null: device id, Build.SERIAL, the ro.serialno
		// property, the CPU serial, the Wi-Fi MAC, then the Android ID.
		String id = getIMEI();
		if ( id == null )
		{
			id = getSerial();
			if ( id == null )
			{
				id = getSerialNo();
			}
			if ( id == null )
			{
				id = getCPUSerial();
			}
			if ( id == null )
			{
				id = getMac();
			}
			if ( id == null )
			{
				id = getAndroidID();
			}
		}
		return id;
	}

	/**
	 * The text after the first Serial label of cpuinfo whose value is not all zeros, as
	 * PortingJNI reads it.
	 */
	public static String getCPUSerial()
	{
		return PortingJNI.getCPUSerial();
	}

	public static String getSerial()
	{
		// "unknown" is treated as having no serial.
		String no = Build.SERIAL;
		if ( "unknown".equals( no ) )
		{
			no = null;
		}
		return no;
	}

	public static String getSerialNo()
	{
		try
		{
			// Reads the ro.serialno system property through reflection on SystemProperties.get.
			// Any reflection failure returns null.
			Class<?> c = Class.forName( "android.os.SystemProperties" );
			Method get = c.getMethod( "get", String.class );
			String no = ( String )get.invoke( c, "ro.serialno" );
			// An empty value or "unknown" falls through to return null.
			if ( no.length() <= 0 || "unknown".equals( no ) )
			{
			}
			else
			{
				return no;
			}
		}
		catch ( Exception e )
		{
		}
		return null;
	}

	public static String getDevice()
	{
		// The same manufacturer_model format that onCreate builds for deviceName.
		return Build.MANUFACTURER + "_" + Build.MODEL;
	}

	public static String getSDFolder()
	{
		return SUtils.getSDFolder();
	}

	public static String getVersionName( Context context, Class cls )
	{
		// Looks up this package's versionName, and returns null when the package cannot be found.
		String ret = null;
		try
		{
			ComponentName comp = new ComponentName( context, cls );
			PackageInfo pinfo = context.getPackageManager().getPackageInfo( comp.getPackageName(), 0 );
			ret = pinfo.versionName;
		}
		catch ( android.content.pm.PackageManager.NameNotFoundException e )
		{
		}
		return ret;
	}

	/**
	 * Created with the object. onCreate registers it and onDestroy unregisters it.
	 */
	private BroadcastReceiver batteryReceiver = new SystemEventReceiver( this );

	public static void GetPhoneInfo()
	{
		Log.i( "GAME", "GetPhoneInfo" );

		try
		{
			// glGetString needs a current GL context on the calling thread. Without one, the
			// resulting exception is caught and textureFormat keeps its earlier bits.
			String ext = GLES10.glGetString( GLES10.GL_EXTENSIONS );

			Log.i( "GAME", ext );

			// Each listed extension ORs its own flag into textureFormat, so several formats can be
			// reported at once.
			if ( ext.indexOf( "GL_IMG_texture_compression_pvrtc", 0 ) >= 0 )
			{
				Log.i( "GAME", "Using PVR compress" );
				textureFormat |= FORMAT_PVRTC;
			}

			if ( ext.indexOf( "GL_AMD_compressed_ATC_texture", 0 ) >= 0 )
			{
				Log.i( "GAME", "Using ATC compress" );
				textureFormat |= FORMAT_ATC;
			}

			if ( ext.indexOf( "GL_EXT_texture_compression_dxt1", 0 ) >= 0 )
			{
				Log.i( "GAME", "Using DXT compress" );
				textureFormat |= FORMAT_DXT;
			}

			// ETC1
			if ( ext.indexOf( "GL_OES_compressed_ETC1_RGB8_texture", 0 ) >= 0 )
			{
				Log.i( "GAME", "Using EXT compress" );
				textureFormat |= FORMAT_ETC1;
			}

		}
		catch ( Exception e )
		{
			Log.i( "GAME", "GetPhoneTextureCompress Error " + e.getMessage() );
		}

		manufacturer = Build.MANUFACTURER;
		Log.i( "GAME", "Manufacturer: " + manufacturer );

		model = Build.MODEL;
		// For example, a model "My Phone" becomes "My_Phone".
		model = model.replace( ' ', '_' );

		Log.i( "GAME", "Model: " + model );
		Log.i( "GAME", "Device: " + Build.DEVICE );

		// The firmware string comes from the API-level table, not from Build.VERSION.RELEASE.
		firmware = Game.CheckPhoneFirmware( Build.VERSION.SDK_INT );

		Log.i( "GAME", "Firmware: " + firmware );

		gpuName = GLES10.glGetString( GLES10.GL_RENDERER );
		Log.i( "GAME", "GL_RENDERER: " + gpuName );
		Log.i( "GAME", "GL_VENDOR: " + GLES10.glGetString( GLES10.GL_VENDOR ) );
		Log.i( "GAME", "GL_VERSION: " + GLES10.glGetString( GLES10.GL_VERSION ) );

		try
		{
			FileReader fstream = new FileReader( new File( "/proc/cpuinfo" ) );
			LineNumberReader in = new LineNumberReader( fstream );

			String str = null;
			while ( null != ( str = in.readLine() ) )
			{
				// If several Processor lines appear, the last one sets cpuName.
				int t = str.indexOf( "Processor" );
				if ( t == 0 )
				{
					t = str.indexOf( ":" );
					cpuName = str.substring( t + 1 ).trim();
					Log.i( "GAME", "CPU: " + cpuName );
				}
				else
				{
					t = str.indexOf( "BogoMIPS" );
					if ( t == 0 )
					{
						t = str.indexOf( ":" );
						str = str.substring( t + 1 ).trim();
						// Here the last BogoMIPS line wins, unlike GetPhoneBogoMIPS, which keeps
						// the largest.
						bogoMips = Float.valueOf( str ).floatValue();
						Log.i( "GAME", "BogoMIPS: " + bogoMips );
					}
				}
			}
			in.close();
			fstream.close();

		}
		catch ( IOException e )
		{
			Log.i( "GAME", e.getMessage() );
		}

		try
		{
			FileReader fstream = new FileReader( new File( "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq" ) );
			LineNumberReader in = new LineNumberReader( fstream );
			Log.i( "GAME", "scaling_cur_freq: " + cpuFreq );

			in.close();
			fstream.close();
		}
		catch ( IOException e )
		{
			Log.i( "GAME", e.getMessage() );
		}

		try
		{
			FileReader fstream = new FileReader( new File( "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq" ) );
			LineNumberReader in = new LineNumberReader( fstream );
			// The minimum frequency is only logged and not stored.
			Log.i( "GAME", "cpuinfo_min_freq: " + in.readLine() );

			in.close();
			fstream.close();
		}
		catch ( IOException e )
		{
			Log.i( "GAME", e.getMessage() );
		}

		try
		{
			FileReader fstream = new FileReader( new File( "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" ) );
			LineNumberReader in = new LineNumberReader( fstream );
			// Only the first line is parsed into cpuFreq. The second readLine logs whatever
			// follows, usually null.
			cpuFreq = Float.valueOf( in.readLine().trim() ).floatValue();
			Log.i( "GAME", "cpuinfo_max_freq: " + in.readLine() );

			in.close();
			fstream.close();
		}
		catch ( IOException e )
		{
			Log.i( "GAME", e.getMessage() );
		}

		try
		{
			FileReader fstream = new FileReader( new File( "/proc/meminfo" ) );
			LineNumberReader in = new LineNumberReader( fstream );

			String str = null;
			while ( null != ( str = in.readLine() ) )
			{
				int t = str.indexOf( "MemTotal: " );
				if ( t == 0 )
				{
					t = str.indexOf( "kB" );

					// For example, "MemTotal:  1024000 kB" is cut between the colon and one
					// character before "kB" and trimmed to "1024000", giving 1024000.0.
					phoneMemory = Float.valueOf( str.substring( str.indexOf( ":" ) + 1, t - 1 ).trim() ).floatValue();
					Log.i( "GAME", "Phone memory: " + phoneMemory );
					Log.i( "GAME", str );
				}
			}
			in.close();
			fstream.close();

		}
		catch ( IOException e )
		{
			Log.i( "GAME", e.getMessage() );
		}

		Log.i( "GAME", "GetPhoneInfo: End" );

	}

	public static void openBrowser( String URL )
	{
		Log.i( "GAME", " ################openBrowser " + URL );
		try
		{
			// A null or empty URL is ignored. Errors such as no matching viewer are caught and
			// printed.
			if ( ( URL != null ) && ( URL.length() > 0 ) )
			{
				Intent i = new Intent( Intent.ACTION_VIEW, Uri.parse( URL ) );
				instance.startActivity( i );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	public static void popupTrophy( int id )
	{
		// Does nothing until showWelcomeLayout has created additionalLayout.
		if ( additionalLayout != null )
		{
			GLLiveActivity.popupTrophy( instance, additionalLayout, id, new TrophyNotifyLogger() );
		}
	}

	public static void popupWelcomeUser()
	{
		Log.i( "GAME", "popupWelcomeUser  begin" );
		if ( additionalLayout != null )
		{
			GLLiveActivity.popupWelcomeUser( instance, additionalLayout );
		}
		Log.i( "GAME", "popupWelcomeUser  end" );
	}

	public static void launchGLive_new( String gginame, String trophies, String usr, String pwd, boolean createAccount )
	{
		// The credentials are passed as plain intent extras. createaccount is only added when it
		// is true.
		Intent i = new Intent( instance, GLLiveActivity.class );
		i.putExtra( "gginame", gginame );
		i.putExtra( "trophies", trophies );
		i.putExtra( "username", usr );
		i.putExtra( "password", pwd );

		if ( createAccount )
		{
			i.putExtra( "createaccount", true );
		}

		instance.startActivity( i );
	}

	public static void setGLiveUserInfo( String usr, String pwd )
	{
		SharedPreferences.Editor editor = instance.getSharedPreferences( "GLPrefsFile", 0 ).edit();
		// Both values go through Encrypter.crypt before they are stored in GLPrefsFile.
		editor.putString( "username", Encrypter.crypt( usr ) );
		editor.putString( "password", Encrypter.crypt( pwd ) );
		editor.commit();
		Log.i( "GAME", "[user] " + usr );
	}

	public static String getGLiveUsername()
	{
		return GLLiveActivity.getUsername();
	}

	public static String getGLivePassword()
	{
		return GLLiveActivity.getPassword();
	}

	public static void launchIGP( int languageCode )
	{

		// Negative language codes are clamped to 0 before they are stored and passed on.
		if ( languageCode < 0 )
		{
			languageCode = 0;
		}

		igpLaunchArg = languageCode;

		Intent i = new Intent( instance, IGPFreemiumActivity.class );
		i.putExtra( "language", languageCode );
		// The activity is always told the game is in landscape.
		i.putExtra("isPortrait", false);

		instance.startActivity( i );
	}

	public static void launchWelcomeScr( int languageCode )
	{
		// Clamps the code like launchIGP, then relies on splashScreen having been created by
		// showSplashScreen.
		if ( languageCode < 0 )
		{
			languageCode = 0;
		}

		splashScreen.launch( languageCode );
	}

	public static void showWelcomeScr()
	{
		splashScreen.show();
	}

	public static int GLiveCheckQuit()
	{
		return GLLiveActivity.GetExitGlive();
	}

	public static void GLiveSetQuit( int exit )
	{
		GLLiveActivity.SetExitGlive( exit );
	}

	// FEDERATION RELATED

	public static void setFederationParams( String pandora, String clientID )
	{
		// The static fields take the values even when they are null or empty, but only non-empty
		// values are saved.
		C2DMAndroidUtils.pandoraBaseUrl = pandora;
		C2DMAndroidUtils.clientId = clientID;
		Log.i( "GAME", "[Pandora] " + pandora + ", [clientID] " + clientID );

		SharedPreferences settings = instance.getSharedPreferences( "federation_pref", 0 );
		SharedPreferences.Editor editor = settings.edit();

		// A null or empty argument leaves the previously saved preference as it was.
		if ( pandora != null && !pandora.isEmpty() )
		{
			editor.putString( "pandora", pandora );
		}

		if ( clientID != null && !clientID.isEmpty() )
		{
			editor.putString( "clientid", clientID );
		}
		editor.commit();

	}

	public static String getFederationClientID()
	{
		SharedPreferences settings = instance.getSharedPreferences( "federation_pref", 0 );
		// Returns an empty string when no client id has ever been saved.
		String sClientID = settings.getString( "clientid", "" );

		return sClientID;
	}

	public static String getPromoDescription()
	{
		// Returns a new String copy of the promo field. promoInfo must already be set.
		return new String( InAppBilling.promoInfo.getDescription() );
	}

	public static String getPromoEndTime()
	{
		return new String( InAppBilling.promoInfo.getEndTime() );
	}

	public static String getPromoServerTime()
	{
		return new String( InAppBilling.promoInfo.getServerTime() );
	}

	private static int touchpadAreaTouch( float x )
	{
		int res = 0;

		// Two fixed x bands make up the touchpad areas. For example, x = 700 gives 2 and x = 400
		// gives 0, because it falls in the 361 to 605 gap.
		if ( x >= 0 && x <= 360 )
		{
			res = 1;
		}
		else if ( x >= 606 && x <= 966 )
		{
			res = 2;
		}

		return res;
	}

	static void loadFreeCash( int nAdType )
	{
		try
		{
			// The static ad type is set before the load. A missing adServer throws, and the
			// exception is caught and printed.
			AdServer.adType = nAdType;
			adServer.loadFreeCash();
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	static void showFreeCash()
	{
		try
		{
			// Shows free cash only when the server reports it ready.
			if ( adServer.freeCashReady )
			{
				adServer.showFreeCash();
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	static void showAds( int nAdType )
	{
		try
		{
			// The ad type is stored first, so the server reads it for this call.
			AdServer.adType = nAdType;

			if ( useAbsoluteLayout )
			{
				// Every child is resized to adWidth by adHeight and centred in the space right of
				// adOffsetX. For example, width 854, offset 0 and ad width 320 give x = 267.
				for ( int i = 0; i < adLayout.getChildCount(); i++ )
				{
					View view = adLayout.getChildAt( i );
					ViewGroup.LayoutParams a_layoutParams = ( ViewGroup.LayoutParams )view.getLayoutParams();
					( ( AbsoluteLayout.LayoutParams )a_layoutParams ).width = adWidth;
					( ( AbsoluteLayout.LayoutParams )a_layoutParams ).height = adHeight;
					( ( AbsoluteLayout.LayoutParams )a_layoutParams ).x = ( ( screenWidth - adOffsetX - adWidth ) / 2 ) + adOffsetX;
					// The ad sits flush with the bottom edge, for example y = 480 - 50 = 430,
					// except on screens exactly 1024 wide, where it is raised 23 more pixels.
					if ( screenWidth == 1024 )
					{
						( ( AbsoluteLayout.LayoutParams )a_layoutParams ).y = screenHeight - adHeight - 23;
					}
					else
					{
						( ( AbsoluteLayout.LayoutParams )a_layoutParams ).y = screenHeight - adHeight;
					}
					view.setLayoutParams( a_layoutParams );
				}

				adServer.showAds( adLayout );

			}
			else
			{
				// Without the absolute layout, the ads go onto additionalLayout.
				adServer.showAds( additionalLayout );
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}

	}

	static void hideAds()
	{
		try
		{
			// Both branches make the same call.
			if ( useAbsoluteLayout )
			{
				adServer.hideAds();
			}
			else
			{
				adServer.hideAds();
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	static void showInterstitial()
	{
		// Nothing is caught here, unlike the other ad helpers.
		adServer.showInterstitial();
	}

	private static void setResourcePath( String path )
	{
		// Hands the resource path straight to the GL bridge.
		GL2JNILib.setResourcePath( path );
	};

	public static void setMPLogout()
	{
		GLLiveActivity.setMPLogout();
	}

	public static float calculateSpeed( float mX, float mY, int dir )
	{

		float retVal = 0;

		// Returns an angle in degrees from 0 to under 360 around (786,180) for the right area.
		// xDiff is the centre minus the point and yDiff is the point minus the centre. For
		// example, (686,180) gives 0, (786,280) gives 90 and (786,80) gives -90 + 360 = 270. Any
		// dir other than 1 or 2 returns 0.
		if ( dir == 2 )
		{
			retVal = INVALID_SPEED_RIGHT;

			double xDiff = 786 - mX;
			double yDiff = 180 - ( 360 - mY );

			try
			{
				// Adding 360 before taking the modulo turns the range of atan2, -180 to 180, into
				// 0 up to 360.
				retVal = ( float )( Math.toDegrees( Math.atan2( yDiff, xDiff ) ) + 360 ) % 360;
			}
			catch ( Exception e )
			{

			}
		}
		else if ( dir == 1 )
		{
			// The left area uses the same formula around (180,180). For example, (80,180) gives 0.
			retVal = INVALID_SPEED_LEFT;
			double yDiff = 180 - ( 360 - mY );

			double xDiff = 180 - mX;

			try
			{
				retVal = ( float )( Math.toDegrees( Math.atan2( yDiff, xDiff ) ) + 360 ) % 360;
			}
			catch ( Exception e )
			{

			}
		}

		return retVal;
	}

	public static int isWifiEnabled()
	{
		// Needs wifiManager to have been fetched by onResume.
		return wifiManager.isWifiEnabled() ? 1 : 0;
	}

	// Use Below Methods to send the tracking messages

	private static void SendUrl( String url )
	{
		Log.i( "Tracking", "SendURl enter" );
		// Stores the URL in the static trackingUrl and returns at once. A new thread running
		// TrackingUrlSender is started for each call.
		trackingUrl = url;
		new Thread( new TrackingUrlSender() ).start();

	}

}
