/*
 * Deletes the current user's scores with an asynchronous Graph API DELETE on me/scores, handing
 * the result to DeleteScoreCallback. Without publish permission, it sends nothing. It instead sets
 * the shared static pendingAction on FacebookAndroidGLSocialLib and asks the active session for
 * the publish permissions.
 */
package com.solsatra.GLSocialLib.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;

final class DeleteScoreRunnable
	implements Runnable
{

	DeleteScoreRunnable()
	{
	}

	public final void run()
	{
		Session activeSession = Session.getActiveSession();
		if (!FacebookAndroidGLSocialLib.hasPublishPermission())
		{
			Log.d("FacebookAndroidGLSocialLib", "!hasPublishPermission()");
			// Remember the action and ask for publish permissions
			FacebookAndroidGLSocialLib.pendingAction = FacebookAndroidGLSocialLib.PendingAction.PENDING_DELETE_SCORE;
			activeSession.requestNewPublishPermissions(new Session.NewPermissionsRequest(FacebookAndroidGLSocialLib.instance.activity, FacebookAndroidGLSocialLib.publishPermissions));
		} else
		{
			String s = FacebookAndroidGLSocialLib.getAccessToken();
			Bundle bundle = new Bundle();
			// The token is sent as an explicit request parameter, in addition to the session given
			// to the Request.
			bundle.putString("access_token", s);
			(new Request(Session.getActiveSession(), "me/scores", bundle, HttpMethod.DELETE, new DeleteScoreCallback(this))).executeAsync();
		}
	}
}
