package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.HTTP;

/**
 * A billing screen's model: the request it waits for, its type, and the screen the validated result goes to.
 */
public abstract class AModel
{
	/** Set when a server answer carried the unlock code that matches the random code sent. */
	public static boolean pinValidated = false;

	public boolean success;

	public Device device;

	public AModelActivity modelActivity;

	public HTTP request;

	public int requestType;
}
