package com.solsatra.android.GAND.GloftHOHP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * The game's ads: a banner web view in the game's ad layout, free cash offers and interstitials,
 * all asked from the ad server. The PAU settings (paying users) turn banners and interstitials off.
 */
public final class AdServer {
    static int adType = 0;
    static int languageIndex = 0;
    static String gameCode = "HOHP";
    static String gameVersion = "1.2.0";
    static final String[] languageCodes = IGPFreemiumActivity.languageCodes;

    // PAU settings: used at all, loaded from the server, and the kinds of ads they turn off
    static boolean usePAU = true;
    static boolean pauLoaded = false;
    static boolean pauBannersDisabled = false;
    static boolean pauInterstitialsDisabled = false;
    private static String pauUrlTemplate;

    final Context context;
    final Activity activity;
    ViewGroup.LayoutParams layoutParams;
    WebView adWebView;
    volatile String currentAdType = "none";
    String adUrl, adUrlTemplate, requestUrl, requestUrlTemplate, freeCashUrl, freeCashUrlTemplate;
    String interstitialUrl, interstitialUrlTemplate, adPageUrl, adPageUrlTemplate;
    private String freeCashOfferUrl;
    volatile boolean adLoaded, adCancelled, freeCashReady, isLoadingInterstitial, requestRunning;
    Thread requestThread;
    private final int width, height;

    public static native void nativeSetFreeCashState(int state);

    /** request 1 = free cash load, 2 = free cash check; status 0 = done */
    public static native void nativeSetRequestStatus(int request, int status);

    AdServer(Activity activity, int size) {
        this(activity, size, 0);
    }

    /**
     * size 4 is the leaderboard (728x90 dp, tablets such as the Kindle Fire), any other size the mobile
     * banner (320x50 dp). A height of WRAP_CONTENT (-2) lets the banner take the page's own height.
     */
    AdServer(Activity activity, int size, int heightMode) {
        this.activity = activity;
        this.context = activity;
        width = dp(size == 4 ? 728 : 320);
        height = heightMode == ViewGroup.LayoutParams.WRAP_CONTENT ? heightMode : dp(size == 4 ? 90 : 50);
        languageIndex = Math.max(0, Arrays.asList(languageCodes).indexOf(Game.GetGameLanguage()));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    void attachToAbsoluteLayout(AbsoluteLayout layout, String serverUrl) {
        layoutParams = new AbsoluteLayout.LayoutParams(width, height, 0, 0);
        attach(layout, serverUrl);
    }

    void attachToRelativeLayout(RelativeLayout layout, String serverUrl) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams = params;
        attach(layout, serverUrl);
    }

    /**
     * The ad server's address comes from the engine; the setting ads.server points it elsewhere, and
     * each URL template is a setting ads.&lt;name&gt; read against that address.
     */
    private void attach(ViewGroup layout, String serverUrl) {
        String server = System.getProperty("ads.server") != null ? System.getProperty("ads.server") + "/redir/" : serverUrl;
        if (server == null)
            server = "http://ads.example/redir/";
        String query = "lang=LANGUAGE&game_code=GAME_CODE&udid=UDID&d=DEVICE_NAME&f=FIRMWARE&game_ver=GAMEVERSION";
        requestUrlTemplate = server + System.getProperty("ads.request", "ads.php?action=request&" + query);
        adUrlTemplate = server + System.getProperty("ads.banner", "ads.php?action=banner&" + query);
        freeCashUrlTemplate = server + System.getProperty("ads.freecash", "ads.php?action=freecash&" + query);
        interstitialUrlTemplate = server + System.getProperty("ads.interstitial", "ads.php?action=interstitial&" + query);
        adPageUrlTemplate = server + System.getProperty("ads.page",
                "ads.php?action=page&from=FROM&lg=LANG&country=COUNTRY&udid=UDIDPHONE&d=DEVICE&f=FIRMWARE&game_ver=VERSION");
        pauUrlTemplate = server + System.getProperty("ads.pau", "ads.php?action=pau&game_code=GAME_CODE&udid=UDID");

        adWebView = new WebView(activity);
        adWebView.getSettings().setJavaScriptEnabled(true);
        adWebView.setBackgroundColor(0);
        adWebView.setWebViewClient(new AdWebViewClient(this, (byte) 0));
        adWebView.setOnTouchListener(new AdTouchListener(this));
        adWebView.setVisibility(View.GONE);
        layout.addView(adWebView, layoutParams);

        new Thread(new FreeCashChecker(this)).start();
    }

    /** A request at a time: a banner request still running is not started again. */
    void showAds(ViewGroup container) {
        if (requestRunning)
            return;
        requestRunning = true;
        requestThread = new Thread(new AdRequestTask(this, container));
        requestThread.start();
    }

    void hideAds() {
        adCancelled = true;
        activity.runOnUiThread(new ClearAdViewTask(this));
    }

    void loadFreeCash() {
        new Thread(new FreeCashLoader(this)).start();
    }

    /** Takes the offer for a loaded id; false for an empty one. */
    boolean showFreeCash(String id) {
        if (id.length() == 0)
            return false;
        freeCashOfferUrl = freeCashUrl + "&id=" + id;
        freeCashReady = true;
        return true;
    }

    void showFreeCash() {
        if (freeCashOfferUrl != null)
            openPage(freeCashOfferUrl);
    }

    void showInterstitial() {
        if (isLoadingInterstitial)
            return;
        isLoadingInterstitial = true;
        new Thread(new InterstitialLoader(this)).start();
    }

    /** Opens the interstitial for the id on the ad page; false for an empty one. */
    boolean loadInterstitial(String id) {
        if (id.length() == 0)
            return false;
        openPage(adPageUrl + "&id=" + id);
        return true;
    }

    private void openPage(String url) {
        Log.d("AdsLog", "AdServer: opening " + url);
        activity.startActivity(new Intent(activity, AdServerInterstitial.class).putExtra("url", url));
    }

    /** Asks the server which kinds of ads the PAU settings turn off for this user. */
    static void setPAUBooleans() {
        if (pauUrlTemplate == null)
            return;
        String url = pauUrlTemplate.replace("GAME_CODE", gameCode).replace("UDID", Device.getDeviceId()).replaceAll(" ", "");
        String response = getHttpResponse(url);
        Log.d("AdsLog", "AdServer: PAU response: " + response);
        if (response == null || !response.startsWith("PAU:"))
            return;
        List<String> off = Arrays.asList(response.substring(4).split("\\|"));
        pauBannersDisabled = off.contains("BANNERS");
        pauInterstitialsDisabled = off.contains("INTERSTITIALS");
        pauLoaded = true;
    }

    /** The body of a GET, or null when the request fails or does not answer 200. */
    static String getHttpResponse(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; )
                out.write(buf, 0, n);
            in.close();
            return out.toString("UTF-8").trim();
        } catch (Exception e) {
            Log.d("AdsLog", "AdServer: request failed: " + e);
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
