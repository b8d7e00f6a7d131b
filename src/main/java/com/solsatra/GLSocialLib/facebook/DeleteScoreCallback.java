/*
 * Sends the answer of a score-deletion Graph request to the shared reporter under the label
 * DeleteScore.
 */
package com.solsatra.GLSocialLib.facebook;

import com.facebook.Request;
import com.facebook.Response;

final class DeleteScoreCallback
	implements Request.Callback
{

	final DeleteScoreRunnable runnable;

	DeleteScoreCallback(DeleteScoreRunnable runnable)
	{
		this.runnable = runnable;
	}

	public final void onCompleted(Response response)
	{
		FacebookAndroidGLSocialLib.report("DeleteScore", response);
	}
}
