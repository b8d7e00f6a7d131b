/*
 * Static helpers that share one Context, which setContext stores and release clears, so setContext
 * must come before any method that reads it. The helpers read raw resources, assets and files,
 * write files, and read or rewrite key=value lines in plain text settings files. They also wrap
 * SharedPreferences and report device, package, storage and network state. Other helpers switch
 * airplane mode, post to the UI thread and start a share chooser. One LManager is created lazily
 * and shared by every caller of getLManager.
 */
package com.solsatra.android.GAND.GloftHOHP.GLUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.Config;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.LManager;
import com.solsatra.android.GAND.GloftHOHP.installer.GameInstaller;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.Random;
import java.util.Vector;

public class SUtils implements Config {
	/**
	 * Many methods read this field directly rather than through getContext, and those get no log
	 * line when it is null.
	 */
	private static Context context = null;
	/**
	 * Created on the first getLManager call and reused after that.
	 */
	private static LManager billingManager = null;
	
	

	/**
	 * Returns the first line of the raw key resource, decoded as UTF-8. An empty resource or any
	 * failure, including an unset context, yields the four-letter string "null" rather than a null
	 * reference.
	 */
	public static String GetSerialKey()
    {
		String Base64Key = "null";
		try{
			InputStream is = getContext().getResources().openRawResource(com.solsatra.android.GAND.GloftHOHP.R.raw.key);
			BufferedReader reader		= new BufferedReader( new InputStreamReader(is,   Charset.forName("UTF-8")));
			
			Base64Key = reader.readLine();
			
			if (Base64Key == null)
				Base64Key = "null";		    
			
		}  catch(Exception e) {
		}
		return Base64Key;
    }
    
	/**
	 * Copies the raw resource one byte at a time, then decodes it with the platform default
	 * charset. On an IOException the bytes read so far are still returned.
	 */
	public static String ReadFile(int id) {
		InputStream is = context.getResources().openRawResource(id);
		ByteArrayOutputStream byteArrayBuffer = new ByteArrayOutputStream();
		int current;
		try {
			current = is.read();
			while (current != -1) {
				byteArrayBuffer.write(current);
				current = is.read();
			}
			is.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return byteArrayBuffer.toString();
	}

	/**
	 * Sizes the array from the file length and decodes it with the default charset; a missing or
	 * unreadable file returns null.
	 */
	public static String ReadFile(String file) {
		String content = null;
		try {
			File myfile = new File(file);

			byte[] byteArray = new byte[(int) myfile.length()];
			FileInputStream fis = new FileInputStream(myfile);

			fis.read(byteArray);

			fis.close();
			content = new String(byteArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Same byte-by-byte copy as ReadFile(int), but the raw bytes are returned with no decoding.
	 */
	public static byte[] ReadFileByte(int id) {
		InputStream is = context.getResources().openRawResource(id);

		ByteArrayOutputStream byteArrayBuffer = new ByteArrayOutputStream();

		int current;

		try {
			current = is.read();
			while (current != -1) {
				byteArrayBuffer.write(current);
				current = is.read();
			}

			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return byteArrayBuffer.toByteArray();
	}

	/**
	 * Returns null on any failure, for example a missing file, because the catch resets the array.
	 */
	public static byte[] ReadFileByte(String path) {
		byte[] byteArray = null;
		try {
			File myfile = new File(path);

			byteArray = new byte[(int) myfile.length()];
			FileInputStream fis = new FileInputStream(myfile);

			fis.read(byteArray);

			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
			byteArray = null;
		}
		return byteArray;
	}

	/**
	 * Creates missing parent folders and the file, then writes the text. It returns false when the
	 * text cannot be written; failures are also printed.
	 */
	public static boolean WriteFile(String file, String data) {
		try {
			Log.d("GameStudio","SUtils.jpp: 250 : WriteFile(), File = " + file);
			File _file = new File(file);

			if (_file.exists() == false) {
				// For a bare name with no parent, getParent is null and this constructor throws.
				// The catch below swallows it, and the write still runs against the working
				// directory.
				File parent_file = new File(_file.getParent());
				parent_file.mkdirs();

				_file.createNewFile();
			}

		} catch (Exception e) {
		}

		try {
			// Opening the stream truncates any existing content, so the file ends up holding only
			// the new data.
			FileOutputStream file_os = new FileOutputStream(file);

			// No charset is given, so the text is encoded with the platform default.
			OutputStreamWriter myOutWriter = new OutputStreamWriter(file_os);

			myOutWriter.append(data);

			myOutWriter.flush();
			myOutWriter.close();
			file_os.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	/**
	 * Byte version of WriteFile. A null array throws inside the second block, which is caught, and
	 * false is returned.
	 */
	public static boolean WriteFile(String file, byte[] data) {
		try {
			Log.d("GameStudio","SUtils.jpp: 285 : WriteFile(), File = " + file);
			File _file = new File(file);

			if (_file.exists() == false) {
				File parent_file = new File(_file.getParent());
				parent_file.mkdirs();

				_file.createNewFile();
			}

		} catch (Exception e) {
		}

		try {
			FileOutputStream file_os = new FileOutputStream(file);

			DataOutputStream myOutWriter = new DataOutputStream(file_os);

			myOutWriter.write(data, 0, data.length);

			myOutWriter.flush();
			myOutWriter.close();
			file_os.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public static void setContext(Context currContext) {
		Log.d("GameStudio","SUtils.jpp: 74 : Set context");
		context = currContext;
	}

	public static void init() {
		nativeInit();
	}

	public static native void nativeInit();

	public static void release() {
		Log.d("GameStudio","SUtils.jpp: 94 : Release context");
		context = null;
	}

	/**
	 * Only logs when the context is unset; it still returns null, so callers fail on their first
	 * use of it.
	 */
	public static Context getContext() {
		if (context == null) {
			Log.e("GameStudio","SUtils.jpp: 87 : getContext currentContext NOT PREVIOUSLY SET!!!");
		}
		return context;
	}

	public static float getFreeSpace(String path) {
		float bytesAvailable = 0;

		try {
			File file;

			// An internal path is cut just before the package name, e.g.
			// "/data/data/com.solsatra.android.GAND.GloftHOHP/files" becomes "/data/data/", so the
			// figures come from the partition that holds it.
			if (path.contains(getPackage())) // create file for internal memory of device
			{
				int endIndex = path.indexOf(getPackage());
				file = new File(path.substring(0, endIndex));
			}

			else if (path == "/sdcard/solsatra/games/GloftHOHP") // create file for external memory of device
			{
				file = new File("/sdcard/");
			} else {
				file = new File(path);
			}

			// StatFs needs an existing path, so a missing folder is created first.
			if (!file.exists())
				file.mkdirs();

			StatFs stat = new StatFs(file.getAbsolutePath());
			long blockSize = (long) stat.getBlockSize();
			// getAvailableBlocks is an int but blockSize is a long, so the product is computed in
			// long. For example, 250000 blocks of 4096 bytes give 1024000000 / 1024 = 1000000 KB.
			// Any exception leaves 0.
			bytesAvailable = stat.getAvailableBlocks() * blockSize / 1024L; // in kilobytes
		} catch (Exception e) {
		}

		return bytesAvailable;
	}

	public static LManager getLManager() {
		if(billingManager == null)
			billingManager = new LManager();		
		return billingManager;
	}	
	
	// reads the value of an overridden setting from a text file
	public static String getOverriddenSetting(String filePath, String setting) {
		String value = null;

		try {
			FileReader reader = new FileReader(filePath);
			BufferedReader busyBufferedReader = new BufferedReader(reader);
			String dataReadFromFile = null;
			while ((dataReadFromFile = busyBufferedReader.readLine()) != null) {
				// The first line that starts with the setting text is used. The value is
				// everything after its first '=', trimmed, so "debug = true" gives "true". A line
				// with no '=' has indexOf -1, so the whole line, trimmed, is returned.
				if (dataReadFromFile.startsWith(setting)) {
					int pos = dataReadFromFile.indexOf("=");
					value = dataReadFromFile.substring(pos + 1);
					value = value.trim();// Extra Blanks being removed
					break;
				}
			}
			busyBufferedReader.close();
			reader.close();
		} catch (Exception e) {
			// A missing file or any read error returns null.
			Log.d("GameStudio","SUtils.jpp: 419 : Testing configuration file not found.It's path: "+ filePath);

			value = null;
		}

		return value;
	}

	/**
	 * Boolean.valueOf is true only for "true" in any letter case; any other value, an empty one or
	 * a missing setting gives false.
	 */
	public static boolean getOverriddenSettingBoolean(String filePath,
			String setting) {
		String value = getOverriddenSetting(filePath, setting);
		if (value != null && value.length() > 0) {
			return Boolean.valueOf(value).booleanValue();
		} else {
			return false;
		}
	}

	/**
	 * A missing file throws at the reader and nothing is written. When the setting exists, the
	 * file is rewritten with its other lines followed by setting=value. Otherwise one newline and
	 * the pair are appended.
	 */
	public static void setOverriddenSetting(String filePath, String setting,
			String value) {
		try {
			FileReader reader = new FileReader(filePath);
			BufferedReader busyBufferedReader = new BufferedReader(reader);
			String dataReadFromFile = null;
			String matchedLine = null;
			StringBuilder keptLines = new StringBuilder();
			while ((dataReadFromFile = busyBufferedReader.readLine()) != null) {
				// Only the first matching line is dropped from keptLines; later lines that also
				// start with the setting are kept. matchedLine serves only as a found flag.
				if (matchedLine == null && dataReadFromFile.startsWith(setting)) {
					Log.d("GameStudio","SUtils.jpp: 436 : Data read:" + dataReadFromFile);
					int pos = dataReadFromFile.indexOf("=");
					matchedLine = dataReadFromFile.substring(0, pos + 1)
							.trim();
					Log.d("GameStudio","SUtils.jpp: 438 : Data read:" + matchedLine);
				} else {
					keptLines.append(dataReadFromFile).append('\n');
				}

			}
			busyBufferedReader.close();
			reader.close();

			Log.d("GameStudio","SUtils.jpp: 446 : now writting...");
			FileWriter fileWriter;
			BufferedWriter busyBufferedWriter;
			// Non-null only when a matching line was found.
			if (matchedLine != null) {
				fileWriter = new FileWriter(filePath);
				busyBufferedWriter = new BufferedWriter(fileWriter);
				busyBufferedWriter.write(keptLines.toString());
			} else {
				fileWriter = new FileWriter(filePath, true);
				busyBufferedWriter = new BufferedWriter(fileWriter);
			}

			// a line break before an appended pair; kept lines already end with one
			if (matchedLine == null) {
				busyBufferedWriter.newLine();
			}
			// The pair is written last in both cases, so a replaced setting moves to the end of
			// the file, with no newline after it.
			String data = setting + "=" + value;
			busyBufferedWriter.write(data);
			Log.d("GameStudio","SUtils.jpp: 472 : done writting");
			busyBufferedWriter.close();
			fileWriter.close();

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("GameStudio","SUtils.jpp: 477 : Exception"+e.getMessage());
		}
	}

	public static String getPackage() {
		return "com.solsatra.android.GAND.GloftHOHP";
	}

	public static String getPhoneDevice() {
		return Build.DEVICE;
	}

	public static String getPhoneManufacture() {
		return Build.MANUFACTURER;
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	public static String getPhoneProduct() {
		return Build.PRODUCT;
	}

	/**
	 * A missing key returns the empty string, which getSDFolder uses to detect an unset folder.
	 */
	public static String getPreferenceString(String key, String preferenceName) {
		String value = getContext().getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE).getString(key, "");
		Log.d("GameStudio","SUtils.jpp: 717 : getPreferenceString(" + key + ", " + value + ", "
				+ preferenceName + ")");
		return value;
	}

	public static String getPreferenceString(String key,
			String defaultGetPreferenceString, String preferenceName) {
		String value = getContext().getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE).getString(key, defaultGetPreferenceString);
		Log.d("GameStudio","SUtils.jpp: 732 : getPreferenceString(" + key + ", "
				+ defaultGetPreferenceString + " " + value + ", "
				+ preferenceName + ")");
		return value;
	}

	public static int getPreferenceInt(String key, int defaultGetPreferenceInt,
			String preferenceName) {
		int value = getContext().getSharedPreferences(preferenceName,
				Context.MODE_PRIVATE).getInt(key, defaultGetPreferenceInt);
		Log.d("GameStudio","SUtils.jpp: 747 : getPreferenceInt(" + key + ", " + defaultGetPreferenceInt + " " + value + ", " + preferenceName + ")");
		return value;
	}

	/**
	 * Any exception, such as an unset context or a stored value of another type, returns false
	 * rather than the given default.
	 */
	public static boolean getPreferenceBoolean(String key, boolean defaultGetPreferenceBoolean, String preferenceName) {
		boolean value = false;
		try {
			value = getContext().getSharedPreferences(preferenceName,Context.MODE_PRIVATE).getBoolean(key,defaultGetPreferenceBoolean);
			Log.d("GameStudio","SUtils.jpp: 763 : getPreferenceBoolean(" + key + ", " + defaultGetPreferenceBoolean + " " + value + ", " + preferenceName + ")");
		} catch (Exception ex) {
			Log.d("GameStudio","SUtils.jpp: 766 : getPreferenceBoolean(" + key + ", "+ defaultGetPreferenceBoolean + " false, "+ preferenceName + ")");
		}
		return value;
	}

	public static long getPreferenceLong(String key, long defaultGetPreferenceLong, String preferenceName) {
		Long value = Long.valueOf(getContext().getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getLong(key,defaultGetPreferenceLong));
		Log.d("GameStudio","SUtils.jpp: 780 : getPreferenceLong(" + key + ", " + defaultGetPreferenceLong + " " + value + ", " + preferenceName + ")");
		return value.longValue();
	}

	/**
	 * Stores only String, Integer, Boolean and Long values. Any other type, or null, still commits
	 * but changes nothing. An int such as 5 autoboxes to Integer and uses putInt, while 5L uses
	 * putLong. commit writes synchronously.
	 */
	public static void setPreference(String key, Object data, String preferenceName) 
	{
		Log.d("GameStudio","SUtils.jpp: 685 : setPreferences(" + key + ", " + data
				+ ", " + preferenceName + ")");
		SharedPreferences preferences = getContext().getSharedPreferences(
				preferenceName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		if (data instanceof String) {
			editor.putString(key, (String) data);
		} else if (data instanceof Integer) {
			editor.putInt(key, ((Integer) data).intValue());
		} else if (data instanceof Boolean) {
			editor.putBoolean(key, ((Boolean) data).booleanValue());
		} else if (data instanceof Long) {
			editor.putLong(key, ((Long) data).longValue());
		}

		editor.commit();
	}

	/**
	 * Removing a key that is not present commits with no change.
	 */
	public static void removePreference(String key, String preferenceName) {
		Log.d("GameStudio","SUtils.jpp: 791 : removePreference(" + key + ", " + preferenceName
				+ ")");
		SharedPreferences preferences = getContext().getSharedPreferences(
				preferenceName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * Scales a double in [0, 1) to the width of the range and truncates it. With min 0 or more,
	 * the result lies in [min, max]: min 1 and max 6 give 1.0 up to below 7.0, cast to 1 through
	 * 6.
	 */
	protected static int getUniqueCode(int min, int max) {
		return (int) (new Random().nextDouble() * (max - min + 1) + min);
	}

	/**
	 * Returns 1 when the active network reports connected, otherwise 0, including when the service
	 * or the active network is absent.
	 */
	public static int hasConnectivity() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return 0;
		} else {
			NetworkInfo ninfo = cm.getActiveNetworkInfo();

			if (ninfo == null) {
				return 0;
			} else {
				return (ninfo.isConnected()) ? 1 : 0;
			}
		}
	}

	/**
	 * Gives the same result as hasConnectivity, but first sets
	 * NetworkStateReceiver.connectivityInitialized and logs when the active network is a connected
	 * Wi-Fi one.
	 */
	public static int initHasConnectivity() {
		NetworkStateReceiver.connectivityInitialized = true;

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return 0;
		} else {
			NetworkInfo ninfo = cm.getActiveNetworkInfo();

			if (ninfo == null) {
				return 0;
			} else {
				if ((ninfo.getState() == NetworkInfo.State.CONNECTED)
						&& ninfo.getTypeName().equalsIgnoreCase("WIFI"))
					Log.d("GameStudio","SUtils.jpp: 959 : Connected to WIFI");
				return (ninfo.isConnected()) ? 1 : 0;
			}
		}
	}

	public static boolean isAirplaneModeOn() {
		return Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}

	/**
	 * Only when the requested value differs from the current one does it write the system setting
	 * and broadcast ACTION_AIRPLANE_MODE_CHANGED with a "state" extra of 0 or 1. Matching values
	 * return early.
	 */
	public static void setAirplaneMode(boolean value) {
		boolean actualStatus = isAirplaneModeOn();

		if ((actualStatus) && (value)) {
			return;
		}

		else if ((!actualStatus) && (!value)) {
			return;
		}

		else if ((actualStatus) && (!value)) {
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, 0);

			// Post the intent
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", 0);
			context.sendBroadcast(intent);
		}

		else if ((!actualStatus) && (value)) {
			Settings.System.putInt(context.getContentResolver(),
					Settings.System.AIRPLANE_MODE_ON, 1);

			// Post the intent
			Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
			intent.putExtra("state", 1);
			context.sendBroadcast(intent);
		}
	}

	public static String getVersionInstalled() {
		// Returned when the package lookup fails.
		String version = "1.2.0";

		try {
			version = context.getPackageManager().getPackageInfo(
					getPackage(), PackageManager.GET_META_DATA).versionName;
		} catch (Exception e) {
		}

		return version;
	}

	public static String getSaveFolder() {
		// Stays empty when the context is unset or getFilesDir fails.
		String filesDir = "";

		try {
			filesDir = context.getFilesDir().toString();
		} catch (Exception e) {
		}

		return filesDir;
	}

	/**
	 * Returns null when the asset cannot be opened; the caller owns the returned stream and must
	 * close it.
	 */
	public static InputStream getResourceAsStream(String name) {
		InputStream is = null;

		try {
			is = context.getAssets().open(name);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return is;
	}

	/**
	 * Each element must be non-null, since toString is called on it.
	 */
	protected static String[] objectArrayToStringArray(Object[] dataObject) {
		String[] data = new String[dataObject.length];

		for (int i = 0; i < data.length; i++) {
			data[i] = dataObject[i].toString();
		}

		return data;
	}

	/**
	 * Reads an asset whole and decodes it with the given encoding. A missing asset leaves dataText
	 * null, so null is returned.
	 */
	protected static String[] readTextFile(String path, String encoding) {
		InputStream inputStream = SUtils.getResourceAsStream(path);
		String dataText = null;

		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			int current;
			while ((current = inputStream.read()) != -1)
				buffer.write(current);
			dataText = new String(buffer.toByteArray(), encoding);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Split array using '\n' as delimiter
		String strLines[] = null;
		Vector vLines = null;

		if (dataText != null) {
			vLines = new Vector();
			String tmp = "";
			int length = dataText.length();

			// Each element is the text before a '\n', with any '\r' kept; e.g. "a\nb\n" gives
			// {"a", "b"}.
			for (int i = 0; i < length; i++) {
				char c = dataText.charAt(i);

				if (c == '\n') {
					vLines.addElement(tmp);
					tmp = "";
				} else {
					tmp = tmp + c;
				}
			}

			strLines = new String[vLines.size()];
			vLines.copyInto(strLines);
		}

		return strLines;
	}

	public static String getSDFolder() {
		// The installer's folder on the external storage is used when no SDFolder preference is stored.
		String tmp = SUtils.getPreferenceString("SDFolder",
				GameInstaller.mPreferencesName);

		if ("".equals(tmp))
			return Environment.getExternalStorageDirectory().getPath() + "/solsatra/games/GloftHOHP";
		else
			return tmp;
	}

	/**
	 * The shared context must be an Activity, otherwise the cast throws.
	 */
	public static void runOnUiThread(Runnable runnable) {
		((Activity) getContext()).runOnUiThread(runnable);
	}

	/**
	 * Sends plain text with a subject through a system chooser whose heading is title.
	 */
	public static void shareInfo(String subject, String info, String title) {
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

		sharingIntent
				.putExtra(android.content.Intent.EXTRA_TEXT, info);

		Log.d("GameStudio","SUtils.jpp: 886 : Share intent ");
		Log.d("GameStudio","SUtils.jpp: 887 : Share intent " + subject + info + title);

		// With no context set, the chooser is not shown and only a log line is written.
		if (context != null) {
			context.startActivity(Intent
					.createChooser(sharingIntent, title));
		} else
			Log.d("GameStudio","SUtils.jpp: 892 : Error no context Call Sutils.setContext");

		Log.d("GameStudio","SUtils.jpp: 894 : Done Share intent");
	}

	protected static void logWindowMessage(Context context_paramContext,
			String message) {

	}

}
