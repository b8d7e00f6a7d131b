/*
 * Back-key handler for video playback: it consumes both the press and release of Back so nothing
 * else gets them, ends the video once on release, and passes other keys on.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back during a video ad returns to the page.
 */
final class VideoKeyListener implements View.OnKeyListener {
    final VideoPlaybackTask task;

    VideoKeyListener(VideoPlaybackTask task) {
        this.task = task;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK)
            return false;
        if (event.getAction() == KeyEvent.ACTION_UP)
            task.player.videos.endVideo();
        return true;
    }
}
