package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common;

/**
 * Told when the request a billing model waits for has been answered and validated.
 */
public interface ValidationListener
{
	void onValidationHandled();
}
