/*
 * Gathers device facts for the app: Android ID, build and property serials, the CPU serial from
 * /proc/cpuinfo, the Wi-Fi MAC, time since boot and whether a network is connected. Init must run
 * first, because it stores the Context that getAndroidID, getMac and hasConnectivity read through
 * appContext, and then calls the native initMethods. getIdentifier tries these sources in a fixed
 * order and returns the first non-null result.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

public class PortingJNI
{
  /**
   * Stays null until Init runs; before then getAndroidID and hasConnectivity throw
   * NullPointerException, while getMac catches the exception and falls back to its all-zero
   * address.
   */
  private static Context appContext = null;

  public static void Init(Context paramContext)
  {
    appContext = paramContext;
    // The context is assigned first, so it is already set when initMethods runs.
    initMethods();
  }

  public static String getAndroidID()
  {
    String str = Settings.Secure.getString(appContext.getContentResolver(), "android_id");
    // An empty setting becomes null, so getIdentifier treats it like a missing one and moves on to
    // the next source.
    if (str == null || str.length() <= 0)
      str = null;
    return str;
  }

  // Reads the non-zero "Serial" entry from /proc/cpuinfo
  public static String getCPUSerial()
  {
    try
    {
      String[] arrayOfString = { "/system/bin/cat", "/proc/cpuinfo" };
      InputStream localInputStream = new ProcessBuilder(arrayOfString).start().getInputStream();
      byte[] arrayOfByte = new byte[1024];
      ByteArrayOutputStream localOutput = new ByteArrayOutputStream();
      int n;
      while ((n = localInputStream.read(arrayOfByte)) != -1)
        localOutput.write(arrayOfByte, 0, n);
      localInputStream.close();
      // Splitting on newlines and colons turns the line "Serial\t: 1234" into the tokens
      // "Serial\t" and " 1234", so the value is the token right after the label.
      String[] parts = localOutput.toString().split("\n|:");
      for (int i = 0; i < parts.length; i++)
        if (parts[i].trim().equals("Serial") && (parts[(i + 1)] != null)
            && (!parts[(i + 1)].replace("0", "").trim().equals("")))
        {
          i++;
          return parts[i];
        }
    }
    catch (Exception localIOException)
    {
      // Any failure to start the process or read its output is logged, and the method returns
      // null.
      localIOException.printStackTrace();
    }
    return null;
  }

  // Tries each device identifier source in turn until one is available
  public static String getIdentifier()
  {
    // The order is Android ID, Build.SERIAL, the ro.serialno property, the CPU serial and then the
    // MAC.
    String str = getAndroidID();
    if (str == null)
    {
      str = getSerial();
      if (str == null)
      {
        str = getSerialNo();
        if (str == null)
        {
          str = getCPUSerial();
          if (str == null)
          {
            str = getMac();
            if (str == null)
              str = "ErrorDetectDeviceInfo";
          }
        }
      }
    }
    return str;
  }

  public static String getMac()
  {
    try
    {
      String str = ((WifiManager)appContext.getSystemService("wifi")).getConnectionInfo().getMacAddress();
      if ((str != null) && (str.length() > 0))
        return str;
    }
    catch (Exception localException)
    {
    }
    // Reached both when the lookup throws and when the address is null or empty.
    return "00:00:00:00:00:00";
  }

  public static String getSerial()
  {
    String str = null;
    // Build.SERIAL exists only from API level 9, so on older versions str stays null.
    if (Build.VERSION.SDK_INT >= 9)
      str = Build.SERIAL;
    if ("unknown".equals(str))
      str = null;
    return str;
  }

  public static String getSerialNo()
  {
    try
    {
      // SystemProperties is reached by reflection, and any failure in the lookup or the call ends
      // in the catch and returns null.
      Class localClass = Class.forName("android.os.SystemProperties");
      Class[] arrayOfClass = new Class[1];
      arrayOfClass[0] = String.class;
      Method localMethod = localClass.getMethod("get", arrayOfClass);
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = "ro.serialno";
      String str1 = (String)localMethod.invoke(localClass, arrayOfObject);
      if ((str1.length() > 0) && (!"unknown".equals(str1)))
        return str1;
    }
    catch (Exception localException)
    {
    }
    return null;
  }

  public static long getSystemUpTimeMillis()
  {
    // Milliseconds since boot, including time spent in deep sleep.
    return SystemClock.elapsedRealtime();
  }

  public static boolean hasConnectivity()
  {
    boolean bool1;
    ConnectivityManager localConnectivityManager = (ConnectivityManager)appContext.getSystemService("connectivity");
    if (localConnectivityManager == null)
    {
      bool1 = false;
    }
    else
    {
      NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
      // A null active network counts as not connected.
      bool1 = localNetworkInfo == null ? false : localNetworkInfo.isConnected();
    }
    return bool1;
  }

  public static native void initMethods();
}
