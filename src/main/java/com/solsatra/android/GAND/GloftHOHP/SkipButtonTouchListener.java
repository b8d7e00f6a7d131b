package com.solsatra.android.GAND.GloftHOHP;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lifting the finger from the skip button ends the video ad.
 */
final class SkipButtonTouchListener implements View.OnTouchListener {
    final VideoPlaybackTask task;

    SkipButtonTouchListener(VideoPlaybackTask task) {
        this.task = task;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP)
            task.player.videos.endVideo();
        return true;
    }
}
