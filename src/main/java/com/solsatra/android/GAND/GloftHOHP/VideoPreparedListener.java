/*
 * Once the media player reports it is prepared, sets both left and right volume to zero, muting
 * playback.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final MyVideoView videoView;

	VideoPreparedListener(MyVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaPlayer) {
		mediaPlayer.setVolume(0.0F, 0.0F);
	}

}
