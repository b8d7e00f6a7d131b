package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.os.Bundle;
import android.util.Log;

final class PushSendTask extends AsyncTask
{
	final C2DMAndroidUtils owner;

	PushSendTask(C2DMAndroidUtils owner)
	{
		this.owner = owner;
	}

	@Override
	protected final Integer doInBackground(Bundle params)
	{
		String requestId = params.getString("jrqst");
		String pushId = C2DMAndroidUtils.sendPushToServer(params.getString("juid"), params.getString("jlbl"), params.getString("jbdy"),
				params.getString("jdly"), params.getString("jtkn"), params.getString("jxtr"));

		// The engine matches the result to its request by the request id.
		params.putString("pn_request_id", requestId);

		if (!C2DMAndroidUtils.RESULT_ERROR.equals(pushId))
		{
			C2DMAndroidUtils.setErrorCode(2, 0);
			params.putString("pn_push_id", pushId);
			params.putInt("pn_result", 0);
			this.owner.requestCallBack(2, 0, params);
		}
		else
		{
			Log.e("Solsatra", "PushSendTask: Unable to send push, Error: " + C2DMAndroidUtils.getErrorCode(2));

			// An unknown receptor (4001) stays unknown: no retry. Any other failure is retried.
			int result = C2DMAndroidUtils.getErrorCode(2) == 4001 ? -2 : -1;
			params.putInt("pn_result", result);
			this.owner.requestCallBack(2, result, params);
		}
		return new Integer(0);
	}
}
