/*
 * When playback reaches its end, logs the event and hands off to the view's closeVideo, the same
 * exit that the error and click listeners use.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.media.MediaPlayer;
import android.util.Log;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

	final MyVideoView videoView;

	VideoCompletionListener(MyVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		Log.d("Solsatra", "MyVideoView.jpp: 465 : ****************onCompletion()" );

		videoView.closeVideo();
	}

}
