package com.solsatra.android.GAND.GloftHOHP;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

final class VideoPlayer
{
    Context context;
    ViewGroup container;
    final AdServerVideos videos;

    VideoPlayer(AdServerVideos adservervideos, Context ctx, ViewGroup viewGroup)
    {
        videos = adservervideos;
        context = ctx;
        container = viewGroup;
    }

    /**
     * Called by the page's script. Does nothing while a video is already playing. The thumbnail
     * bitmap is obtained on the calling thread, and all view work is posted to the UI thread.
     */
    @JavascriptInterface
    public void playVideo(final String vid_name, final String default_msg, final String wait_msg, String thumb_url)
    {
        Log.d("AdsLog", "AdServerVideos.jpp: 259 : ======= playVideo =======\n" + vid_name + "\n"
                + default_msg + "\n" + wait_msg + "\n" + thumb_url);

        if(!videos.videoPlaying)
        {
            final Bitmap btn_thumb = AdServerVideos.downloadBitmap(thumb_url);

            videos.runOnUiThread(new VideoPlaybackTask(this, vid_name, wait_msg, default_msg, btn_thumb));
        }
    }
}
