/*
 * Fills the request and ad URL templates with device and game values, fetches a '|'-separated list
 * of ad types from the request URL, and tries each in order until one loads. Only "SOLSATRA" can
 * load. For it, the task encrypts the ad URL's query, posts a load to the server's web view, then
 * sleeps up to ten seconds. AdWebViewClient sets adLoaded when the page finishes and interrupts
 * server.requestThread, which cuts the sleep short when that thread is running this task. State is
 * shared only through AdServer fields, and currentAdType marks the loading phase the web view
 * client reacts to.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;

/**
 * Requests the list of ad types from the ad server and tries to load
 * them in the order received until one of them succeeds.
 */

final class AdRequestTask implements Runnable {
    final AdServer server;
    private ViewGroup container;

    AdRequestTask(AdServer adServer, ViewGroup containerView) {
        server = adServer;
        container = containerView;
    }

    /**
     * Reports true only if the page finished without error inside the wait and adCancelled is
     * false; any exception sets currentAdType to "none" and returns false.
     */
    private boolean loadHouseAd() {

        boolean loaded = false;
        try {
            // Cleared first so a true left over from an earlier page cannot count; onPageFinished
            // sets it only while currentAdType is "SOLSATRA_LOADING".
            server.adLoaded = false;

            server.currentAdType = "SOLSATRA_LOADING";

            Log.d("AdsLog", "AdServer.jpp: 793 : +++++++++++++++++ SOLSATRA_AD_URL = " + server.adUrl);
            Log.d("AdsLog", "AdServer.jpp: 794 : +++++++++++++++++ Encrypting query parameters......");

            String tracker[] = server.adUrl.split("[?]");
            String encryptedURL = tracker[0] + "?data=" + Encrypter.crypt(tracker[1]) + "&enc=1";
            server.adUrl = encryptedURL;
            Log.d("AdsLog", "AdServer.jpp: 797 : +++++++++++++++++ SOLSATRA_AD_URL encrypted: " + server.adUrl);

            final String url = server.adUrl;
            // WebView calls are posted to the view's thread; url is copied to a final local so the
            // anonymous Runnable can use it.
            server.adWebView.post(new Runnable() {
                public void run() {
                    server.adWebView.loadUrl(url);
                }
            });

            // The interrupt from onPageFinished ends this sleep early and is swallowed, so the
            // check below runs on timeout or on wake.
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
            }

            // adCancelled was reset at the start of run; if it is true now, the page is not shown
            // even if it loaded.
            if (server.adLoaded && !server.adCancelled) { // ad successfully loaded
                server.adWebView.post(new Runnable() {
                    public void run() {
                        server.adWebView.setVisibility(View.VISIBLE);
                    }
                });

                server.currentAdType = "SOLSATRA";
                loaded = true;
            } else {
                server.currentAdType = "none";
            }
        } catch (Exception e) {
            e.printStackTrace();
            server.currentAdType = "none";
        }
        return loaded;
    }

    /**
     * Only "SOLSATRA" can load. Any other type returns false, so the caller moves on to the next
     * entry.
     */
    private boolean loadAdOfType(String which) {
        boolean loaded = false;

        if (which.equals("SOLSATRA")) {
            loaded = loadHouseAd();
        }

        if (loaded) {
            Log.d("AdsLog", "AdServer.jpp: 777 : ********************|| ad type loaded: ||******************** " + which);
        }

        return loaded;
    }

    public final void run()
    {
            // When PAU is used, its flags are loaded once; if they are still not loaded or banners
            // are disabled, the task ends before any request and clears requestRunning.
            if (AdServer.usePAU)
            {
                if (!AdServer.pauLoaded)
                    AdServer.setPAUBooleans();

                if (!AdServer.pauLoaded || AdServer.pauBannersDisabled)	// banners disabled by PAU
                {
                    Log.d("AdsLog", "AdServer.jpp: 741 : PAU: Banners disabled");
                    server.requestRunning = false;
                    return;
                }
            }

            server.adCancelled = false;

            String udid = Device.getDeviceId();
            String deviceManufacturer = android.os.Build.MANUFACTURER;
            String deviceModel = android.os.Build.MODEL;
            String manufacturerAndDevice = deviceManufacturer + "_"
                    + deviceModel;
            String firmware = android.os.Build.VERSION.RELEASE;

            // Each placeholder token is replaced literally; the same six substitutions are then
            // applied to adUrlTemplate.
            server.requestUrl = server.requestUrlTemplate.replace("LANGUAGE",
                    AdServer.languageCodes[AdServer.languageIndex]);
            server.requestUrl = server.requestUrl.replace("GAME_CODE",
                    AdServer.gameCode);
            server.requestUrl = server.requestUrl.replace("UDID", udid);
            server.requestUrl = server.requestUrl.replace("DEVICE_NAME",
                    manufacturerAndDevice);
            server.requestUrl = server.requestUrl.replace("FIRMWARE", firmware);
            server.requestUrl = server.requestUrl.replace("GAMEVERSION", AdServer.gameVersion);
            // Every space is removed, e.g. manufacturer "X" and model "Galaxy S" give DEVICE_NAME
            // "X_GalaxyS".
            server.requestUrl = server.requestUrl.replaceAll(" ", ""); // remove spaces

            // adUrl is rebuilt from its template on each run, which matters because loadHouseAd
            // overwrites adUrl with its encrypted form.
            server.adUrl = server.adUrlTemplate.replace("LANGUAGE",
                    AdServer.languageCodes[AdServer.languageIndex]);
            server.adUrl = server.adUrl.replace("GAME_CODE",
                    AdServer.gameCode);
            server.adUrl = server.adUrl.replace("UDID", udid);
            server.adUrl = server.adUrl.replace("DEVICE_NAME",
                    manufacturerAndDevice);
            server.adUrl = server.adUrl.replace("FIRMWARE", firmware);
            server.adUrl = server.adUrl.replace("GAMEVERSION", AdServer.gameVersion);
            server.adUrl = server.adUrl.replaceAll(" ", ""); // remove spaces

            Log.d("AdsLog", "AdServer.jpp: 719 : ********************|| ad request: ||******************** " + server.requestUrl);
            // A null response skips all ad loading.
            String response = AdServer.getHttpResponse(server.requestUrl);

            if (response != null) {
                Log.d("AdsLog", "AdServer.jpp: 724 : ********************|| ad response: ||******************** " + response);
                // Entries are tried in order and the loop stops at the first success, e.g.
                // "OTHER|SOLSATRA" fails on OTHER, then tries SOLSATRA.
                String list[] = response.split("\\|");

                for (int i = 0; i < list.length; ++i)
                {
                    Log.d("AdsLog", "AdServer.jpp: 730 : ********************|| Attempt to load: " + list[i]);
                    if (loadAdOfType(list[i])) break;
                }
            } else {
                Log.d("AdsLog", "AdServer.jpp: 737 : ********************|| Http response: ||******************** no response ");
            }
            // Cleared here on the normal path, just as on the early PAU return.
            server.requestRunning = false;
    }

}
