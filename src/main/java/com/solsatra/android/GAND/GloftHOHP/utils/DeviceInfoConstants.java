/*
 * Collects fixed display strings that name device facts, such as network mode, running and
 * installed applications, kernel and GL details, the SD card and screen traits. All of them are
 * public static final Strings, and the class has no methods.
 */
package com.solsatra.android.GAND.GloftHOHP.utils;

public final class DeviceInfoConstants {

    public static final String WIFI_ONLY 			= "Wifi Only";
	public static final String WIFI_AND_3G 			= "Wifi & 3G";
	public static final String RUNNING_APPS 		= "Running Applications";
	public static final String INSTALLED_APPS 		= "Installed Applications";
	public static final String KERNEL_VERSION 		= "Kernel Version";
	/**
	 * The four GL entries use raw names such as GL_RENDERER, while the other entries use spaced
	 * words.
	 */
	public static final String GL_RENDERER 			= "GL_RENDERER";
	public static final String GL_VENDOR 			= "GL_VENDOR";
	public static final String GL_VERSION 			= "GL_VERSION";
	public static final String GL_EXTENSION 		= "GL_EXTENSION";
	public static final String SDCARD 				= "SDcard";
	public static final String SCREEN_TYPE 			= "Screen Type";
	public static final String SCREEN_DENSITY 		= "Screen Density";
	public static final String GOOGLE_TRANSACTION 	= "Google Transaction";
}
