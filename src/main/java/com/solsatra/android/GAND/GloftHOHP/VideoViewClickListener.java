/*
 * Closes the video on any click on the view, through the same closeVideo used by the completion
 * and error listeners.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.view.View;

final class VideoViewClickListener implements android.view.View.OnClickListener {

	final MyVideoView videoView;

	VideoViewClickListener(MyVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onClick(View v) {
		videoView.closeVideo();
	}

}
