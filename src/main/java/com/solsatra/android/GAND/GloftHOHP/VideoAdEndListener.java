package com.solsatra.android.GAND.GloftHOHP;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * The end of a video ad, or an error playing it: the waiting dialog goes and the page comes back.
 */
final class VideoAdEndListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    final VideoPlaybackTask task;
    final ProgressDialog dialog;

    VideoAdEndListener(VideoPlaybackTask task, ProgressDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (dialog.isShowing())
            dialog.dismiss();
        task.player.videos.endVideo();
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d("AdsLog", "AdServerVideos: video error what = " + what + " extra = " + extra);
        onCompletion(mediaPlayer);
        return true;
    }
}
