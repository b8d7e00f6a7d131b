/*
 * Fetches a portal settings document and applies it to the activity. The request URL is filled
 * with the device id, language, maker and model, OS release and game code. Response lines
 * "Portrait:" and "Landscape:" with YES or NO choose the screen orientation. "Icon:" and "Header:"
 * lines name images, which are downloaded into static bitmaps of GLLiveActivity and cached as
 * files. The network call blocks before the activity is touched.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.Game;

import java.util.Locale;

final class OrientationConfigTask
    implements Runnable
{
    final GLLiveActivity activity;

    OrientationConfigTask(GLLiveActivity paramGLLiveActivity)
    {
        this.activity = paramGLLiveActivity;
    }

    @Override
    public final void run()
    {
        String str1 = Locale.getDefault().getLanguage().toUpperCase();
        String str3 = Device.getDeviceId();
        try
        {
            // An id that parses to zero is replaced by the secure android_id. A non-numeric id
            // makes parseLong throw, and that id is kept as is.
            if (Long.parseLong(str3) == 0L)
                str3 = Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
        }
        catch (Exception localException)
        {
        }
        // Placeholders are replaced by plain text substitution, and then every space is stripped.
        // For example, maker "Google" and model "Pixel 7" end up as "Google_Pixel7".
        String str4 = GLLiveActivity.portalUrl(GLLiveActivity.settingsUrl).replace("UDID", str3).replace("LANG", str1).replace("DEVICE_ANDROID", Build.MANUFACTURER + "_" + Build.MODEL).replace("FIRMWARE_ANDROID", Build.VERSION.RELEASE).replace("GGI_GAME", GLLiveActivity.ggiGame).replaceAll(" ", "");
        Log.d("Solsatra", "GLLiveActivity.jpp: 973 : K_LINK_CONFIG = " + str4);
        String str5 = GLLiveActivity.getHttpResponse(str4);
        // A null response becomes text with no recognised keys, so both flags stay 0 and the
        // fallback orientation applies.
        if (str5 == null)
            str5 = "null | no response | no connection";
        Log.d("Solsatra", "GLLiveActivity.jpp: 979 : orientation settings:\n" + str5);
        // Spaces are removed before splitting, so "Portrait: YES" compares as "Portrait:YES". Any
        // value other than YES or NO leaves the flag at its previous value.
        String[] arrayOfString = str5.replace("Orientation:\n", "").replaceAll(" ", "").split("\n");
        int j = 0;
        int k = 0;
        for (int m = 0; m < arrayOfString.length; m++)
        {
            if (arrayOfString[m].startsWith("Portrait:"))
            {
                if (arrayOfString[m].replace("Portrait:", "").equals("NO"))
                    j = 0;
                else if (arrayOfString[m].replace("Portrait:", "").equals("YES"))
                    j = 1;
            }
            else if (arrayOfString[m].startsWith("Landscape:"))
            {
                if (arrayOfString[m].replace("Landscape:", "").equals("NO"))
                    k = 0;
                else if (arrayOfString[m].replace("Landscape:", "").equals("YES"))
                    k = 1;
            }
            else if (arrayOfString[m].startsWith("Icon:"))
            {
                // Image URLs come straight from the response line. A null result skips the cache
                // write and leaves the static bitmap null.
                GLLiveActivity.iconBitmap = GLLiveActivity.fetchImage(arrayOfString[m].replace("Icon:", ""));
                if (GLLiveActivity.iconBitmap != null)
                    GLLiveActivity.saveToCache(GLLiveActivity.iconBitmap, "GLIcon.png");
            }
            else if (arrayOfString[m].startsWith("Header:"))
            {
                GLLiveActivity.headerBitmap = GLLiveActivity.fetchImage(arrayOfString[m].replace("Header:", ""));
                if (GLLiveActivity.headerBitmap != null)
                    GLLiveActivity.saveToCache(GLLiveActivity.headerBitmap, "GLHeader.png");
            }
        }
        // The game activity's current orientation, reused whenever portrait is not allowed.
        int n = Game.getActivityContext().getRequestedOrientation();
        // Both allowed gives pendingOrientation 2 and sensor rotation (4). Portrait only gives 1
        // and fixed portrait (1). Every other case gives 0 and the game's orientation. For
        // example, "Portrait:NO" with "Landscape:YES" sets j=0 and k=1, which copies the game's
        // orientation.
        if ((k != 0) && (j != 0))
        {
            this.activity.pendingOrientation = 2;
            this.activity.setRequestedOrientation(4);
        }
        else if ((k == 0) && (j != 0))
        {
            this.activity.pendingOrientation = 1;
            this.activity.setRequestedOrientation(1);
        }
        else if ((k != 0) && (j == 0))
        {
            this.activity.pendingOrientation = 0;
            this.activity.setRequestedOrientation(n);
        }
        else
        {
            this.activity.pendingOrientation = 0;
            this.activity.setRequestedOrientation(n);
        }
        int i = this.activity.pendingOrientation;
    }
}
