package com.solsatra.android.GAND.GloftHOHP;

/**
 * Holder for permissions used by the messaging service.
 */
public final class MessagingPermission {

	/**
	 * Name of the custom C2D_MESSAGE permission of this package.
	 */
	public static final String C2D_MESSAGE_PERMISSION = "com.solsatra.android.GAND.GloftHOHP.permission.C2D_MESSAGE";

}
