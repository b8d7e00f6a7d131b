/*
 * Sends a publish-achievement Graph answer to the shared reporter, adding the runnable's
 * achievement id to the label so each request's log line can be told apart.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;

final class PublishAchievementCallback
	implements Request.Callback
{

	final PublishAchievementRunnable runnable;

	PublishAchievementCallback(PublishAchievementRunnable runnable)
	{
		this.runnable = runnable;
	}

	public final void onCompleted(Response response)
	{
		FacebookAndroidGLSocialLib.report("PublishAchievement " + runnable.achievementId, response);
	}
}
