/*
 * Requests the portal's trophy-unlock popup for one trophy count and queues it for display. The
 * unlock URL is filled with the trophy count, device id, language, device data, game codes and the
 * stored login. Its query string is encrypted with Encrypter and sent as the data parameter. The
 * text response is parsed line by line into a header image, an icon and a message. A complete
 * result is offered to the shared PopupQueue, which starts its worker thread when it is not
 * running. Every outcome (success, empty, incomplete or exception) ends by posting one of four
 * callbacks to the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;

import java.util.Locale;

final class TrophyPopupTask
    implements Runnable
{
    final Activity activity;
    final int trophyCount;
    final RelativeLayout container;
    final StatusListener callback;

    TrophyPopupTask(Activity paramActivity, int paramInt, RelativeLayout paramRelativeLayout, StatusListener paramStatusListener)
    {
        this.activity = paramActivity;
        this.trophyCount = paramInt;
        this.container = paramRelativeLayout;
        this.callback = paramStatusListener;
    }

    @Override
    public final void run()
    {
        try
        {
            Bitmap localBitmap3 = null;
            String str1 = Locale.getDefault().getLanguage().toUpperCase();
            String str3 = Device.getDeviceId();
            try
            {
                // A zero id becomes android_id, and a non-numeric id stays unchanged.
                str3 = Long.parseLong(str3) == 0L
                        ? Settings.Secure.getString(this.activity.getContentResolver(), "android_id") : str3;
            }
            catch (Exception localException1)
            {
            }
            String str4 = GLLiveActivity.getUsername();
            String str5 = GLLiveActivity.getPassword();
            // If either credential is empty, both are blanked, so a half-filled login is never
            // sent.
            if ((str4.equals("")) || (str5.equals("")))
            {
                str4 = "";
                str5 = "";
            }
            // Spaces are stripped before the credentials are inserted, so spaces inside them
            // survive in encoded form. The URL is then split on "?", so index 0 is the base and
            // index 1 the query. A URL with no "?" throws at index 1, which reaches the outer
            // catch.
            String[] arrayOfString1 = GLLiveActivity.portalUrl(GLLiveActivity.unlockUrl).replace("NUMTROPHY", String.valueOf(this.trophyCount)).replace("UDID", str3).replace("LANG", str1).replace("DEVICE_ANDROID", Build.MANUFACTURER + "_" + Build.MODEL).replace("FIRMWARE_ANDROID", Build.VERSION.RELEASE).replace("GGI_GAME", "52290").replace("GAMEVERSION", GLLiveActivity.gameVersion).replace("IGP_CODE", "HOHP").replaceAll(" ", "").replace("_USER_", Uri.encode(str4)).replace("_PASS_", Uri.encode(str5)).split("[?]");
            String str6 = Encrypter.crypt(arrayOfString1[1]);
            // For example, base B and query "a=1&b=2" give B + "?data=" + crypt("a=1&b=2") +
            // "&enc=1&type=android".
            String str7 = arrayOfString1[0] + "?data=" + str6 + "&enc=1&type=android";
            String str8 = GLLiveActivity.getHttpResponse(str7);
            Log.d("Solsatra", "GLLiveActivity.jpp: 831 : +++++++++++++++++ Trophy popup request:\n" + str7);
            Log.d("Solsatra", "GLLiveActivity.jpp: 832 : +++++++++++++++++ Trophy popup response:\n" + str8);
            // A null response is treated as the text "null", which the next check routes to the
            // empty callback.
            if (str8 == null)
                str8 = "null";
            // A response of "0" with any line breaks, such as "0\n", also counts as empty.
            if ((!str8.replaceAll("\n", "").equals("0")) && (!str8.equals("null")))
            {
                String[] arrayOfString2 = str8.split("\\n");
                String str9 = "";
                Bitmap localBitmap1 = null;
                for (int i = 0; i < arrayOfString2.length; i++)
                {
                    if (arrayOfString2[i].startsWith("Header:"))
                    {
                        // The cached header is reused only while a cached file exists and the
                        // static enabled flag is false. Otherwise the image is downloaded again
                        // and the cache is overwritten.
                        if ((GLLiveActivity.existsInCache("GLTrophyHeader.png")) && (!GLLiveActivity.enabled))
                            localBitmap3 = GLLiveActivity.readFromCache("GLTrophyHeader.png");
                        else
                            localBitmap3 = GLLiveActivity.fetchImage(arrayOfString2[i].replaceAll(" ", "").replaceAll("Header:", ""));
                        if (localBitmap3 != null)
                            GLLiveActivity.saveToCache(localBitmap3, "GLTrophyHeader.png");
                    }
                    else if (arrayOfString2[i].startsWith("Icon:"))
                    {
                        // Same rule for the icon, which uses its own cache file.
                        if ((GLLiveActivity.existsInCache("GLTrophyIcon.png")) && (!GLLiveActivity.enabled))
                            localBitmap1 = GLLiveActivity.readFromCache("GLTrophyIcon.png");
                        else
                            localBitmap1 = GLLiveActivity.fetchImage(arrayOfString2[i].replaceAll(" ", "").replaceAll("Icon:", ""));
                        if (localBitmap1 != null)
                            GLLiveActivity.saveToCache(localBitmap1, "GLTrophyIcon.png");
                    }
                    else if (arrayOfString2[i].startsWith("Message:"))
                    {
                        // "Message:" lines are appended with no separator, and any other line is
                        // appended after a newline, so text that continues on later lines keeps
                        // its breaks.
                        if (arrayOfString2[i].startsWith("Message: "))
                            str9 = str9 + arrayOfString2[i].replace("Message: ", "");
                        else
                            str9 = str9 + arrayOfString2[i].replace("Message:", "");
                    }
                    else
                    {
                        str9 = str9 + "\n" + arrayOfString2[i];
                    }
                }
                // All three parts are required. For example, a message made only of spaces and
                // newlines counts as missing and leads to the parse-error callback.
                if ((localBitmap1 != null) && (localBitmap3 != null) && (!str9.replaceAll("\n", "").replaceAll(" ", "").equals("")))
                {
                    // Clearing enabled makes later trophy requests prefer the cached header and
                    // icon.
                    GLLiveActivity.enabled = false;
                    PopupQueue localPopupQueue = GLLiveActivity.sharedState;
                    Activity localActivity = this.activity;
                    RelativeLayout localRelativeLayout = this.container;
                    try
                    {
                        localPopupQueue.queue.offer(new PopupMessage(localPopupQueue, localActivity, localRelativeLayout, str9, true, localBitmap1, localBitmap3));
                        // Starts the queue worker if it is not already running
                        if (!localPopupQueue.running)
                            new Thread(localPopupQueue.self).start();
                    }
                    catch (Exception localException3)
                    {
                        // A queueing failure is only logged, and the success callback is still
                        // posted.
                        localException3.printStackTrace();
                    }
                    this.activity.runOnUiThread(new TrophySuccessCallback(this));
                }
                else
                {
                    this.activity.runOnUiThread(new TrophyParseErrorCallback(this));
                }
            }
            else
            {
                this.activity.runOnUiThread(new TrophyEmptyCallback(this));
            }
        }
        catch (Exception localException2)
        {
            // An exception from building the URL, encrypting, fetching or parsing ends here and is
            // reported through the exception callback.
            localException2.printStackTrace();
            this.activity.runOnUiThread(new TrophyExceptionCallback(this, localException2));
        }
    }
}
