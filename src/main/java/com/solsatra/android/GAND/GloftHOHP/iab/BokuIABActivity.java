package com.solsatra.android.GAND.GloftHOHP.iab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHOHP.R;

/**
 * Carrier (Boku) billing: the carrier bills the phone and tells the billing server, which this
 * screen asks until the purchase is paid or refused (PendingIabNotifier), then shows the result.
 */
public class BokuIABActivity extends Activity
{
    static boolean mSendingNotification = false;
    static Context mContext = null;
    /** The waits between the server's "still pending" answers, the last one repeating. */
    static final long[] DELAY_BETWEEN_PENDING_RETRYS = {60000L, 300000L, 900000L, 3600000L};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mContext = this;
        TextView text = new TextView(this);
        text.setText(R.string.iab_carrier_waiting);
        setContentView(text);
        InAppBilling.mNotificationData = GLOFTHelper.billingItemCode;
        InAppBilling.save(2);
        if (!mSendingNotification)
            new Thread(new PendingIabNotifier()).start();
    }

    /**
     * 0 bought, 2 refused; its button closes the screen.
     */
    static void ShowDialog(final int type)
    {
        final Activity activity = (Activity) mContext;
        activity.runOnUiThread(new Runnable() {
            public void run()
            {
                new AlertDialog.Builder(activity).setTitle(2131100188).setMessage(type == 0 ? 2131100023 : 2131100024)
                    .setPositiveButton(2131100044, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            if (activity instanceof BokuIABActivity)
                                activity.finish();
                        }
                    }).show();
            }
        });
    }
}
