package com.solsatra.android.GAND.GloftHOHP;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

import java.io.File;

/**
 * The welcome screen: a web page from the ad server for the game's language, kept in the app's files.
 * As an activity it shows the page that WelcomeCacheStarter or LocalWelcomeShower hands it
 * (extras "language", "filePath", "wasCached"); as the game's object (new SplashScreenActivity(game))
 * it downloads the page and opens that activity (launch), and shows the kept page over the game (show).
 */
public class SplashScreenActivity extends Activity {
    static boolean isShowing = false;
    static volatile boolean isDownloading = false;
    static final String[] langFolders = IGPFreemiumActivity.languageCodes;
    static int currentLanguage = 0;
    static String welcomeUrl = null;

    private static final int STEP_SHOW = 0, STEP_DISMISS = 1;

    /** The activity the page shows in: the game, or this activity. */
    final Activity host;
    private RelativeLayout parentLayout;
    View splashView;

    public SplashScreenActivity() {
        host = this;
    }

    public SplashScreenActivity(Game game) {
        host = game;
    }

    /** The welcome page's address for a language; the setting ads.welcome is its template. */
    static String pageUrl(int lang) {
        return IGPFreemiumActivity.server("http://ingameads.example")
                + System.getProperty("ads.welcome", "/redir/welcome.php?game_code=HOHP&lang=LANG").replace("LANG", langFolders[lang]);
    }

    static String screenDir(String id, int lang) {
        return SUtils.getContext().getExternalFilesDir(null) + "/WelcomeScreens/" + id + "/" + langFolders[lang];
    }

    public static int isWSReady(String id, int lang) {
        return new File(screenDir(id, lang), "welcome.html").exists() ? 1 : 0;
    }

    /** Downloads welcome screen id for a language in the background; isDownloading is set meanwhile. */
    public static void downloadWS(final String id, final int lang) {
        isDownloading = true;
        new Thread(new Runnable() {
            public void run() {
                new HTMLResourceDownloader(pageUrl(lang) + "&id=" + id, screenDir(id, lang), "welcome.html").download();
                isDownloading = false;
            }
        }).start();
    }

    public static void showLocalWS(String id, int lang) {
        new Thread(new LocalWelcomeShower(id, lang)).start();
    }

    void setParentLayout(RelativeLayout layout) {
        parentLayout = layout;
    }

    /** Downloads the welcome page for the language and opens it. */
    void launch(int lang) {
        if (lang >= langFolders.length)
            lang = 0;
        currentLanguage = lang;
        welcomeUrl = pageUrl(lang);
        new Thread(new WelcomeCacheStarter(lang)).start();
    }

    /** Shows the kept welcome page (else the page online) over the game. */
    void show() {
        host.runOnUiThread(new StepRunnable(this, STEP_SHOW));
    }

    void dismiss() {
        host.runOnUiThread(new StepRunnable(this, STEP_DISMISS));
    }

    void processStep(int step) {
        if (step == STEP_SHOW && splashView == null) {
            File cached = new File(host.getExternalFilesDir(null), "welcome/welcome.html");
            showPage(cached.exists() ? "file://" + cached : pageUrl(currentLanguage));
        } else if (step == STEP_DISMISS) {
            Log.d("AppLog", "SplashScreenActivity: dismiss");
            isShowing = false;
            if (host == this) {
                finish();
            } else if (splashView != null) {
                parentLayout.removeView(splashView);
                splashView = null;
            }
        }
    }

    /** The page stays hidden until it has loaded (LinkHandler makes it visible). */
    private void showPage(String url) {
        Log.d("AppLog", "SplashScreenActivity: showing " + url);
        WebView webView = new WebView(host);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new LinkHandler(this));
        webView.setWebChromeClient(new SplashConsoleClient(this));
        webView.setVisibility(View.INVISIBLE);
        splashView = webView;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (host == this)
            setContentView(webView, params);
        else
            parentLayout.addView(webView, params);
        isShowing = true;
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentLanguage = getIntent().getIntExtra("language", currentLanguage);
        if (getIntent().getBooleanExtra("wasCached", false))
            showPage("file://" + getIntent().getStringExtra("filePath"));
        else
            showPage(welcomeUrl);
    }

    @Override
    protected void onDestroy() {
        isShowing = false;
        super.onDestroy();
    }
}
