/*
 * Relays calls from the page's script into the activity's static session state. Each call records
 * remember-me, the password, the user id or the user name, or reacts to a page state. A report
 * that the login page is showing clears the stored login data, and a quick login closes the
 * activity. Keyboard and popup requests are passed on to the activity. Bridge calls arrive off the
 * UI thread, so keyboard work is posted through the static activity instance, while popups start
 * their own background thread.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

//Javascript interface
final class GLLiveActivity$GLiveJavascriptInterface {
	private GLLiveActivity$GLiveJavascriptInterface(GLLiveActivity activity){
		this.activity = activity;
	}

	/**
	 * Package-visible entry point, because the one-argument constructor is private; the byte
	 * argument is ignored and only the activity is kept.
	 */
	GLLiveActivity$GLiveJavascriptInterface(GLLiveActivity activity, byte unused){
		this(activity);
	}

	/**
	 * Only showPopupMessage reads this reference, for its web container; the other calls use
	 * GLLiveActivity's static fields and instance.
	 */
	final GLLiveActivity activity;
	
	@JavascriptInterface
	public final void ShowKeyboard(final String text, final String buffNone10, final String buffNone2) {
		Log.d("Acme", "GLLiveActivity.jpp: 2515 : showKeyboard from JavaScript interface");

		// Posts through the static instance, not the field, so the work reaches whichever activity
		// onCreate or onResume last registered.
		GLLiveActivity.instance.runOnUiThread(new JavascriptCallRunnable(this, text, buffNone10, buffNone2));
	}
	
	@JavascriptInterface
	public final void getAutoLogin(final String autologinState) {
		Log.d("Acme", "GLLiveActivity.jpp: 2528 : isRememberMe: " + autologinState);

		// Any value other than exactly "1", such as "0" or "", turns remember-me off; a null
		// argument throws before either branch runs.
		if (autologinState.equals("1"))
			GLLiveActivity.autoLogin = true;
		
		else
			GLLiveActivity.autoLogin = false;
	}
	
	@JavascriptInterface
	public final void getLoginPage(final String buffNone) {
		Log.d("Acme", "GLLiveActivity.jpp: 2568 : +=+=++=========++++++++===+++=+=++=++=+ isOnLoginPage = " + buffNone);

		if (buffNone.equals("yes")) {
			// Mode 0 is the private mode, and the file is the same one that PREFS_FILE_NAME names
			// in the activity.
			final SharedPreferences prefs = activity.getSharedPreferences("GLPrefsFile", 0);
			Log.d("Acme", "GLLiveActivity.jpp: 2572 : Deleting login data...");
			
			SharedPreferences.Editor editor = prefs.edit();
			// Overwrites the keys instead of removing them, so GLLiveActivity.getUsername and
			// getPassword still find a stored value to decrypt.
			editor.putString("username", Encrypter.crypt(""));
			editor.putString("password", Encrypter.crypt(""));
			editor.commit();
		}

	}
	
	@JavascriptInterface
	public final void getPassword(final String pass) {
		GLLiveActivity.password = pass;
	}
	
	@JavascriptInterface
	public final void getQuickLogin(final String quickLogin) {
		if (quickLogin.equals("yes")) {
			Log.d("Acme", "GLLiveActivity.jpp: 2587 : +=+=++=========++++++++===+++=+=++=++=+ isQuickLogin = yes, finishing GLive activity");
			// Passing false skips the confirmation dialog: confirmExit clears the cookies, sets
			// exitGlive to 1 and starts the delayed finish.
			GLLiveActivity.access$3900(activity, false);
			return;
		}

	}
	
	@JavascriptInterface
	public final void getUserId(final String userId) {
		GLLiveActivity.userId = userId;

	}
	
	@JavascriptInterface
	public final void getUserName(final String username) {
		GLLiveActivity.userName = username.toLowerCase();

		// Depends on the page calling getPassword and getAutoLogin before this. The logout flag is
		// dropped only when remember-me is on and a non-empty password was received, so the next
		// URL built by startGLive2 no longer carries ismplogout=yes.
		if (GLLiveActivity.autoLogin && !GLLiveActivity.password.equals("")) {
			// Delete MP logout flag
			final SharedPreferences prefs = SUtils.getContext().getSharedPreferences("GLPrefsFile", 0);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("mplogout");
			editor.commit();
		}

	}
	
	@JavascriptInterface
	public final void showPopupMessage(final String message, final boolean buffNone2) {
		// Loaded once and kept in static fields. readFromCache returns null when the file is
		// missing, so a later popup tries the load again.
		if (GLLiveActivity.iconBitmap == null) {
			GLLiveActivity.iconBitmap = GLLiveActivity.readFromCache("GLIcon.png");

		}

		if (GLLiveActivity.headerBitmap == null) {
			GLLiveActivity.headerBitmap = GLLiveActivity.readFromCache("GLHeader.png");

		}

		GLLiveActivity.showPopupMessage(GLLiveActivity.getActivityContext(), this.activity.webContainer, message, buffNone2, GLLiveActivity.iconBitmap, GLLiveActivity.headerBitmap);
	
	}

}
