/*
 * Builds the video screen for AdServerVideos, which VideoPlayer posts with runOnUiThread. The
 * screen is a RelativeLayout holding a VideoView that fills it, a loading dialog that stays until
 * the video is prepared, and an optional skip button drawn from a thumbnail. Errors and completion
 * both go to VideoAdEndListener, key presses to VideoKeyListener and skip-button touches to
 * SkipButtonTouchListener, each of them given this task.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

final class VideoPlaybackTask implements Runnable
{
    final VideoPlayer player;
    final String videoUrl;
    final String waitMessage;
    final String defaultMessage;
    final Bitmap thumbnail;

    VideoPlaybackTask(VideoPlayer videoPlayer, String vid_name, String wait_msg, String default_msg, Bitmap btn_thumb)
    {
        player = videoPlayer;
        videoUrl = vid_name;
        waitMessage = wait_msg;
        defaultMessage = default_msg;
        thumbnail = btn_thumb;
    }

    public void run()
    {
        final AdServerVideos videos = player.videos;
        Context context = player.context;

        // Set before any view work, so a playVideo call arriving meanwhile is ignored.
        videos.videoPlaying = true;

        // Create the default view
        videos.layout = new RelativeLayout(context);
        // Replaces the activity's current content with the new layout.
        videos.setContentView(videos.layout);

        // Create a VideoView
        videos.videoView = new VideoView(context);

        // -1 is MATCH_PARENT for width and height, so the video fills the layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        videos.layout.addView(videos.videoView, params);

        // Prepare the progress dialog
        final ProgressDialog mDialog = ProgressDialog.show(videos, null, videos.getLocalizedString("loading"));

        // No media controller
        videos.videoView.setMediaController(null);

        // Prepare the URI to the video
        videos.videoView.setVideoURI(Uri.parse(videoUrl));
        videos.videoView.requestFocus();

        // Start the video once it is prepared
        videos.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
            // The dialog is checked before dismiss because it may already be gone.
            public void onPrepared(MediaPlayer vid)
            {
                // Stop the waiting dialog and start the video
                if(mDialog.isShowing())
                    mDialog.dismiss();
                videos.videoView.start();
            }

        });

        // Error and completion get separate instances of the same listener, both holding the
        // dialog.
        videos.videoView.setOnErrorListener(new VideoAdEndListener(this, mDialog));

        videos.videoView.setOnCompletionListener(new VideoAdEndListener(this, mDialog));

        videos.videoView.setOnKeyListener(new VideoKeyListener(this));

        // Skip button showing the thumbnail in the top right corner
        if(thumbnail != null)
        {
            ImageButton skip = new ImageButton(context);
            skip.setImageBitmap(thumbnail);
            // Color 0 is fully transparent, so only the thumbnail shows.
            skip.setBackgroundColor(0);
            skip.setScaleType(ImageView.ScaleType.FIT_XY);
            skip.setPadding(0, 0, 0, 0);

            // 70 dp converted to pixels for this display, e.g. 105 px at density 1.5; the button
            // is square.
            int buttonSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, videos.getResources().getDisplayMetrics());

            RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
            layoutparams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutparams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            videos.layout.addView(skip, layoutparams1);

            skip.setOnTouchListener(new SkipButtonTouchListener(this));

        }
    }
}
