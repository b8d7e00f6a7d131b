/*
 * Defines six public static final strings, named for launching the installer, starting and
 * finishing a download, the installer, in-app billing and configuration.
 */
package com.solsatra.android.GAND.GloftHOHP.utils;

public final class InstallEventConstants {

    public static final String LAUNCH_INSTALLER 	= "Launch Installer";
    public static final String START_DOWNLOAD 		= "Start Download";
    public static final String FINISH_DOWNLOAD 		= "Finish Download";
    public static final String INSTALLER 			= "Installer";
    public static final String IN_APP_BILLING 		= "InAppBilling";
    public static final String CONFIGURATION 		= "Configuration";
}
