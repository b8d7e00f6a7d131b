/*
 * On a playback error, logs the what and extra codes and closes the video through the view.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.media.MediaPlayer;
import android.util.Log;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {

	final MyVideoView videoView;

	VideoErrorListener(MyVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		Log.d("Solsatra", "MyVideoView.jpp: 475 : ****************setOnErrorListener() what = " + what + " extra = " + extra );

		// closeVideo is shared with the completion and click listeners, so all three ways out end
		// the same.
		videoView.closeVideo();

		// Error handled; the completion listener is not called
		return true;
	}

}
