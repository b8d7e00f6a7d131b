package com.solsatra.android.GAND.GloftHOHP;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.io.File;

/**
 * The intro video, played muted from the game's data folder. A tap or its end closes it and marks it
 * completed, so the game does not start it again; a missing or broken file closes it at once.
 */
public class MyVideoView extends Activity {
    static final String VIDEO_FILE = "intro.mp4";
    private static int videoCompleted = 0;

    /** 0 while the intro has not been played. */
    public static int isVideoCompleted() {
        return videoCompleted;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File video = new File(Game.getSDFolder(), VIDEO_FILE);
        if (!video.isFile()) {
            Log.d("Solsatra", "MyVideoView: no intro video at " + video);
            closeVideo();
            return;
        }
        RelativeLayout layout = new RelativeLayout(this);
        VideoView videoView = new VideoView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(videoView, params);
        setContentView(layout);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnClickListener(new VideoViewClickListener(this));
        videoView.setVideoPath(video.getPath());
        videoView.start();
    }

    void closeVideo() {
        videoCompleted = 1;
        finish();
    }
}
