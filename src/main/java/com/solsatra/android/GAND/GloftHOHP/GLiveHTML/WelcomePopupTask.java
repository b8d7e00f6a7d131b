/*
 * Asks the portal whether the stored login is valid. If the answer is not "0", it builds a welcome
 * popup from the response. The check URL carries the device id, language, URL-encoded credentials
 * and game code, and is sent unencrypted. The response is read line by line into a header image,
 * an icon and a message, which are handed to GLLiveActivity.showPopupMessage. It blocks on network
 * calls.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;

import java.util.Locale;

final class WelcomePopupTask
    implements Runnable
{
    final Activity activity;
    final RelativeLayout container;

    WelcomePopupTask(Activity paramActivity, RelativeLayout paramRelativeLayout)
    {
        this.activity = paramActivity;
        this.container = paramRelativeLayout;
    }

    @Override
    public final void run()
    {
        Bitmap localBitmap2 = null;
        String str1 = Locale.getDefault().getLanguage().toUpperCase();
        String str3 = Device.getDeviceId();
        try
        {
            // A zero id becomes android_id, and a non-numeric id stays unchanged.
            if (Long.parseLong(str3) == 0L)
                str3 = Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
        }
        catch (Exception localException)
        {
        }
        String str4 = GLLiveActivity.getUsername();
        String str5 = GLLiveActivity.getPassword();
        // Blanking both credentials when either is empty keeps a half-filled login out of the
        // request.
        if ((str4.equals("")) || (str5.equals("")))
        {
            str4 = "";
            str5 = "";
        }
        // Spaces are stripped before the credentials are inserted, so spaces inside them survive
        // as %20 from Uri.encode.
        String str6 = GLLiveActivity.portalUrl(GLLiveActivity.checkLoginUrl).replace("UDID", str3).replace("LANG", str1).replaceAll(" ", "").replace("_USER_", Uri.encode(str4)).replace("_PASS_", Uri.encode(str5)).replace("GGI_GAME", "52290");
        String str7 = GLLiveActivity.getHttpResponse(str6);
        // The password is masked before the request is logged
        String str9 = Uri.encode(str5);
        // With an empty password nothing is masked. Otherwise every occurrence of the encoded
        // password is replaced. For example, password "a b" is encoded as "a%20b", and that text
        // becomes "***".
        String str10 = str9.equals("") ? str6 : str6.replace(str9, "***");
        Log.d("Solsatra", "GLLiveActivity.jpp: 739 : +++++++++++++++++ Welcome user popup request:\n" + str10);
        Log.d("Solsatra", "GLLiveActivity.jpp: 740 : +++++++++++++++++ Welcome user popup response:\n" + str7);
        // A null response is treated as "0", so no popup is shown.
        if (str7 == null)
            str7 = "0";
        if (!str7.replaceAll("\n", "").equals("0"))
        {
            String[] arrayOfString = str7.split("\\n");
            String str8 = "";
            Bitmap localBitmap1 = null;
            for (int i = 0; i < arrayOfString.length; i++)
            {
                if (arrayOfString[i].startsWith("Header:"))
                {
                    // Images here are always downloaded and never cached. A missing Header or Icon
                    // line leaves that bitmap null, and it is passed on as null.
                    localBitmap2 = GLLiveActivity.fetchImage(arrayOfString[i].replaceAll(" ", "").replaceAll("Header:", ""));
                }
                else if (arrayOfString[i].startsWith("Icon:"))
                {
                    localBitmap1 = GLLiveActivity.fetchImage(arrayOfString[i].replaceAll(" ", "").replaceAll("Icon:", ""));
                }
                else if (arrayOfString[i].startsWith("Message:"))
                {
                    if (arrayOfString[i].startsWith("Message: "))
                        str8 = str8 + arrayOfString[i].replace("Message: ", "");
                    else
                        str8 = str8 + arrayOfString[i].replace("Message:", "");
                }
                else
                {
                    // Lines without a prefix continue the message after a line break.
                    str8 = str8 + "\n" + arrayOfString[i];
                }
            }
            // The popup is requested even when the message text is empty.
            GLLiveActivity.showPopupMessage(this.activity, this.container, str8, true, localBitmap1, localBitmap2);
        }
    }
}
