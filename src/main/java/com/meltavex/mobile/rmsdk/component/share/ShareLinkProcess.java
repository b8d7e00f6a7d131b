/*
 * Publishes a link share as an asynchronous request through the inherited connect center and
 * reports begin, completion and error to the optional progress listener.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;

import com.meltavex.mobile.rmsdk.component.share.utils.LogUtils;
import com.meltavex.mobile.rmsdk.core.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareRequest;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareResponse;

/*packaged*/class ShareLinkProcess extends ShareProcess {

	/**
	 * arguments的个数
	 */
	private static final int LINK_ARG_COUNT = 5;

	public ShareLinkProcess(Context context) {
		super(context);
	}

	private static void log() {
	}

	/**
	 * 该方法的参数应依次为：link_url、title、thumb_url、desc、comment
	 */
	@Override
	public void share(Object... arguments) {
		// A null array, or any count other than five, is ignored with no listener callback. The
		// arguments are cast in place, so an argument of the wrong type throws ClassCastException
		// here.
		if ((arguments != null) && (arguments.length == LINK_ARG_COUNT)) {
			String url = (String) arguments[0];
			String title = (String) arguments[1];
			String thumbUrl = (String) arguments[2];
			String desc = (String) arguments[3];
			String comment = (String) arguments[4];
			
			LogUtils.setProjectID(context);
			
			PublishLinkShareRequest request = new PublishLinkShareRequest(url,title);
			request.setThumbUrl(thumbUrl);
			request.setDesc(desc);
			request.setComment(comment);
			/* 添加完请求参数后，开始执行 */
			if (progressListener != null) {
				progressListener.onShareBegin();
			}
			/* 提交分享 */
			connectCenter.request(request,
					new ResponseListener<PublishLinkShareResponse>() {

						@Override
						public void onComplete(PublishLinkShareResponse response) {
							// A null response triggers no callback, so the listener sees begin
							// without complete or error.
							if (response != null) {
								/* 分享成功 */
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
