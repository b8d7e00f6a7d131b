/*
 * Resets one achievement, given by id at construction, with an asynchronous Graph API DELETE on
 * me/achievements. The result goes to ResetAchievementCallback, which receives this runnable.
 * Without publish permission, nothing is deleted. The reset action and the id are stored instead
 * in FacebookAndroidGLSocialLib's shared static fields, and the active session is asked for the
 * publish permissions.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class ResetAchievementRunnable
	implements Runnable
{

	final String achievementId;

	ResetAchievementRunnable(String s)
	{
		achievementId = s;
	}

	public final void run()
	{
		Session activeSession = Session.getActiveSession();
		if (!FacebookAndroidGLSocialLib.hasPublishPermission())
		{
			Log.d("FacebookAndroidGLSocialLib", "!hasPublishPermission()");
			// Remember the action and ask for publish permissions
			FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_RESET_ACHIEVEMENT;
			// This writes the same shared pendingAchievementId that publishing uses, so a later
			// pending request replaces an earlier one.
			FacebookAndroidGLSocialLib.pendingAchievementId = achievementId;
			activeSession.requestNewPublishPermissions(new Session.NewPermissionsRequest(FacebookAndroidGLSocialLib.instance.activity, FacebookAndroidGLSocialLib.publishPermissions));
		} else
		{
			String s = FacebookAndroidGLSocialLib.getAccessToken();
			Bundle bundle = new Bundle();
			bundle.putString("access_token", s);
			// The endpoint matches the publish path, and only the HTTP method distinguishes a
			// reset from a publish.
			bundle.putString("achievement", achievementId);
			(new Request(Session.getActiveSession(), "me/achievements", bundle, HttpMethod.DELETE, new ResetAchievementCallback(this))).executeAsync();
		}
	}
}
