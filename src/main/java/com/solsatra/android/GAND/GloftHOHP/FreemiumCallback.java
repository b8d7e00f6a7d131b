package com.solsatra.android.GAND.GloftHOHP;

/**
 * What the rewards fetch reports: each reward item, then how it ended.
 */
public interface FreemiumCallback {

	void onItem(int id, String type, int amount);

	void onDismiss();

	void onRetry();

	void onFinish();

}
