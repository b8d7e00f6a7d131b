package com.solsatra.android.GAND.GloftHOHP.GLUtils;

/**
 * Connectivity state shared by the network helpers: set once SUtils.initHasConnectivity has run.
 */
public final class NetworkStateReceiver
{
	public static boolean connectivityInitialized = false;
}
