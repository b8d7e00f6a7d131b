package com.solsatra.android.GAND.GloftHOHP.PushNotification;

import android.content.Context;

import com.solsatra.android.GAND.GloftHOHP.R;

/**
 * The notification icon: the drawable the current message names (C2DMAndroidUtils.customIconName),
 * if the package has it, otherwise the push icon.
 */
final class PushTheme {
    static Context context;

    static void init(Context ctx)
    {
        context = ctx;
    }

    static int getIcon()
    {
        if (C2DMAndroidUtils.useCustomIcon && !C2DMAndroidUtils.isEmptyOrNull(C2DMAndroidUtils.customIconName)) {
            int id = context.getResources().getIdentifier(C2DMAndroidUtils.customIconName, "drawable", context.getPackageName());
            if (id != 0)
                return id;
        }
        return R.drawable.push_icon;
    }
}
