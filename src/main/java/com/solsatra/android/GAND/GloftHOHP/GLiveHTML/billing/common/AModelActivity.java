/*
 * Declares the callbacks through which a billing screen receives the outcome of each request kind:
 * purchase, login, user bill, new-user bill, single bill, added card and forgotten password, each
 * with a success flag and a code.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common;

import android.app.Activity;

/**
 * A billing screen that gets the validated results of its model's requests.
 */
public abstract class AModelActivity extends Activity
{
	public abstract void onPurchaseResult(boolean success, int code);

	public abstract void onLoginResult(boolean success, int code);

	public abstract void onUserBillResult(boolean success, int code);

	public abstract void onNewUserBillResult(boolean success, int code);

	public abstract void onSingleBillResult(boolean success, int code);

	public abstract void onAddCardBillResult(boolean success, int code);

	public abstract void onForgotPasswordResult(boolean success, int code);
}
