package com.solsatra.android.GAND.GloftHOHP;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.io.InputStream;
import java.net.URL;

/**
 * A page of video ads (address in the "url" extra). Its script plays a video full screen through the
 * VideoPlayer interface; the end of the video, an error, back or the skip button return to the page.
 */
public class AdServerVideos extends Activity {
    boolean videoPlaying = false;
    RelativeLayout layout;
    VideoView videoView;
    private RelativeLayout page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page = new RelativeLayout(this);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new VideoPlayer(this, this, page), "VideoPlayer");
        page.addView(webView);
        setContentView(page);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** Stops the video and shows the page again. */
    void endVideo() {
        if (videoView != null)
            videoView.stopPlayback();
        videoPlaying = false;
        setContentView(page);
    }

    /** The text of the string resource ads_&lt;key&gt;, or the key when there is none. */
    String getLocalizedString(String key) {
        int id = getResources().getIdentifier("ads_" + key, "string", getPackageName());
        return id == 0 ? key : getString(id);
    }

    /** The image at the address, or null when there is none or it can't be read. */
    static Bitmap downloadBitmap(String url) {
        if (url == null || url.length() == 0)
            return null;
        try {
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
