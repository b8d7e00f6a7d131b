/*
 * Downloads the raw bytes of one resource address off the UI thread through the owning
 * ShareActivity's connect center, then on the UI thread decodes them into a bitmap and passes it,
 * with the activity's link title and description, to the preview. If the download or the decode
 * fails, the loading indicator is left as it was.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.meltavex.mobile.rmsdk.core.exception.RRException;

final class BitmapLoadTask extends AsyncTask<String, Integer, byte[]> {

	final ShareActivity owner;

	BitmapLoadTask(ShareActivity owner) {
		this.owner = owner;
	}

	private void showBitmap(byte[] result) {
		if (result != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0,
					result.length);
			if (bitmap != null) {
				owner.showLoading(false);

				owner.fillPreview(bitmap, owner.linkTitle, owner.linkDesc);
			}
		}
	}

	private byte[] fetchBytes(String... params) {
		byte[] result = null;
		try {
			// Exactly one address is expected; zero or several arguments return null without
			// sending a request.
			if (params != null && params.length == 1) {
				result = owner.connectCenter.getResource(byte[].class,
						params[0], "GET", null);
			}
		} catch (RRException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected final byte[] doInBackground(String... params) {
		return fetchBytes(params);
	}

	@Override
	protected final void onPostExecute(byte[] result) {
		showBitmap(result);
	}
}
