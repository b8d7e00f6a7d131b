/*
 * Uploads a photo file with a caption through the inherited connect center and reports begin,
 * completion and error to the optional progress listener.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;

import com.meltavex.mobile.rmsdk.component.share.utils.LogUtils;
import com.meltavex.mobile.rmsdk.core.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoRequest;
import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoResponse;

import java.io.File;

/*packaged*/class SharePhotoProcess extends ShareProcess {

	/**
	 * 参数的个数
	 */
	private static final int PHOTO_ARG_COUNT = 2;

	public SharePhotoProcess(Context context) {
		super(context);
	}

	private static void log() {
	}

	/**
	 * 传入的参数应依次为：图片对应的File对象，图片的说明
	 */
	@Override
	public void share(Object... arguments) {
		// Exactly two arguments are required, a File and then a String caption; any other count is
		// ignored with no callback.
		if ((arguments != null) && (arguments.length == PHOTO_ARG_COUNT)) {
			File filePath = (File) arguments[0];
			String caption = (String) arguments[1];
			UploadBinPhotoRequest request = new UploadBinPhotoRequest(filePath);
			request.setCaption(caption);
			// Begin is reported before the upload request is handed to the connect center.
			if (progressListener != null) {
				progressListener.onShareBegin();
			}
			LogUtils.setProjectID(context);
			connectCenter.request(request,
					new ResponseListener<UploadBinPhotoResponse>() {

						@Override
						public void onComplete(UploadBinPhotoResponse response) {
							// Completion is reported only for a non-null response; an exception
							// passes its message on as the error text.
							if (response != null) {
								if (progressListener != null) {
									progressListener.onShareComplete();
								}
							}
						}

						@Override
						public void onRRException(RRException e) {
							if (progressListener != null) {
								progressListener.onShareError(e.getMessage());
							}
						}
					});
		}
	}
}
