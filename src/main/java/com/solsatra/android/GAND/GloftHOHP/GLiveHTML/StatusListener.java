/*
 * Callback for integer status codes, with an optional message text.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

public interface StatusListener 
{
	public void onStatus(int status);
	public void onStatusMessage(int status, String message);
}
