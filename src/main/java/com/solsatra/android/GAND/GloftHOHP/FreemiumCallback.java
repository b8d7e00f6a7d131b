package com.solsatra.android.GAND.GloftHOHP;

/**
 * Implementers must provide all three callbacks; none take arguments or return values.
 */
public interface FreemiumCallback {

	void onDismiss();

	void onRetry();

	void onFinish();

}
