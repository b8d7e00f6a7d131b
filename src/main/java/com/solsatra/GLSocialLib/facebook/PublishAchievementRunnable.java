/*
 * Publishes one achievement, given by id at construction, with an asynchronous Graph API POST on
 * me/achievements. The result goes to PublishAchievementCallback, which receives this runnable.
 * Without publish permission, nothing is posted. The action kind and the id are stored instead in
 * FacebookAndroidGLSocialLib's shared static fields, and the active session is asked for the
 * publish permissions.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class PublishAchievementRunnable
	implements Runnable
{

	final String achievementId;

	PublishAchievementRunnable(String s)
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
			FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_GOT_ACHIEVEMENT;
			// The id must be stored next to the action because pendingAction alone does not say
			// which achievement was meant.
			FacebookAndroidGLSocialLib.pendingAchievementId = achievementId;
			activeSession.requestNewPublishPermissions(new Session.NewPermissionsRequest(FacebookAndroidGLSocialLib.instance.activity, FacebookAndroidGLSocialLib.publishPermissions));
		} else
		{
			// The session is looked up again for the Request below, since activeSession is only
			// used in the branch above.
			String s = FacebookAndroidGLSocialLib.getAccessToken();
			Bundle bundle = new Bundle();
			bundle.putString("access_token", s);
			bundle.putString("achievement", achievementId);
			(new Request(Session.getActiveSession(), "me/achievements", bundle, HttpMethod.POST, new PublishAchievementCallback(this))).executeAsync();
		}
	}
}
