package com.solsatra.android.GAND.GloftHOHP.iab;

import android.content.Context;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AServerInfo;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.StringEncrypter;

/**
 * The game's in-app billing: the string table of the billing code, the billing server's profile
 * and item catalog, the pending purchase kept across runs, and BuyItem, which the engine calls to
 * buy an item.
 */
public class InAppBilling
{
    /**
     * The billing code's strings by (section, index). Their texts are not part of this tree, so the
     * table starts empty and an entry nobody has set reads as null.
     */
    static final String[][] table = new String[8][160];

    /** Setting (system property) with the address of the billing server's profile; the code names none. */
    static final String PROFILE_URL_SETTING = "billing.profile.url";

    private static final String PREFS_NAME = "InAppBilling";

    public static PromoInfo promoInfo = new PromoInfo("", "", "");

    public static ProductCatalog productStore = new ProductCatalog();

    /** The engine's character region and id, sent back with every result. */
    public static String mCharRegion = null;
    public static String mCharId = null;

    // The pending purchase: its item, item code, the token or transaction id it waits on
    public static String mItemId = null;
    public static String mItemUid = null;
    public static String mEcommToken = null;
    public static String transactionId = null;
    public static String mNotificationData = null;
    /** 0 none, 2 carrier billing pending, 3 premium SMS pending, 4 UMP SMS sent. */
    public static int mTransactionState = 0;
    public static boolean mSuppressSuccessDialog = false;

    public static String getString(int section, int index)
    {
        if (section < 0 || section >= table.length || index < 0 || index >= table[section].length)
            return null;
        return table[section][index];
    }

    /**
     * Restores the pending purchase, then loads the server profile on its own thread and, once it is
     * in, checks the pending purchase again.
     */
    public static void init(Context context)
    {
        GLOFTHelper.smsContext = context;
        mTransactionState = SUtils.getPreferenceInt("state", 0, PREFS_NAME);
        if (mTransactionState != 0)
        {
            mItemId = SUtils.getPreferenceString("item", PREFS_NAME);
            mItemUid = SUtils.getPreferenceString("uid", PREFS_NAME);
            mCharRegion = SUtils.getPreferenceString("region", PREFS_NAME);
            mCharId = SUtils.getPreferenceString("char", PREFS_NAME);
            mEcommToken = SUtils.getPreferenceString("token", PREFS_NAME);
            transactionId = SUtils.getPreferenceString("tid", PREFS_NAME);
            Log.d("InAppBilling", "InAppBilling: pending purchase of " + mItemId + " in state " + mTransactionState);
        }
        final String url = System.getProperty(PROFILE_URL_SETTING);
        if (url == null)
            return;
        new Thread(new Runnable() {
            public void run()
            {
                loadProfile(url);
            }
        }).start();
    }

    static void loadProfile(String url)
    {
        GLOFTHelper.xPlayer = new XPlayer(new Device(GLOFTHelper.smsContext));
        XPlayer.sendIABProfileRequest(url);
        while (!GLOFTHelper.xPlayer.handleSimpleResponse())
        {
            try {Thread.sleep(50);} catch (Exception e) {}
        }
        if (XPlayer.getLastErrorCode() != 0)
        {
            Log.w("InAppBilling", "InAppBilling: no billing profile, error " + XPlayer.getLastErrorCode());
            return;
        }
        String answer = XPlayer.getWHTTP().m_response;
        AServerInfo info = new AServerInfo(answer);
        new GLOFTHelper(info);
        ProductCatalog catalog = new ProductCatalog();
        // each item gets one entry a billing type
        for (String id : info.getItemIds())
        {
            ProductInfo item = new ProductInfo();
            item.setProductId(id);
            item.setProductType(id);
            item.setTitle(info.getItemAttribute(id, "name"));
            for (String type : info.getItemAttribute(id, "billing_types").split(","))
            {
                if (type.trim().length() == 0)
                    continue;
                ProductEntry entry = new ProductEntry();
                entry.setEntryId(type.trim());
                entry.putValue("price", info.getItemAttribute(id, "price"));
                item.addEntry(entry);
            }
            catalog.addItem(item);
        }
        productStore = catalog;
        promoInfo = new PromoInfo(info.getItemAttribute("", "promo_description"), info.getItemAttribute("", "promo_end_time"), info.getItemAttribute("", "server_time"));
        // a purchase left pending is checked again
        if (mTransactionState == 3 && mEcommToken != null && mEcommToken.length() > 0)
        {
            GLOFTHelper.GetInstance().selectItem(mItemId);
            GLOFTHelper.GetInstance().checkPendingPurchase(mEcommToken);
        }
        else if (mTransactionState == 2 && !BokuIABActivity.mSendingNotification)
        {
            GLOFTHelper.GetInstance().selectItem(mItemId);
            BokuIABActivity.mContext = GLOFTHelper.smsContext;
            InAppBilling.mNotificationData = mItemUid;
            new Thread(new PendingIabNotifier()).start();
        }
    }

    /**
     * The engine's call to buy an item: shows the payment choice for it.
     */
    public static void BuyItem(String itemId)
    {
        Log.d("InAppBilling", "InAppBilling: BuyItem " + itemId);
        GLOFTHelper.GetInstance().startTransaction(itemId);
    }

    /**
     * Keeps the purchase waiting for its result (state 3 premium SMS, 4 UMP) and the time it began.
     */
    static void save(int state)
    {
        mTransactionState = state;
        mItemId = GLOFTHelper.GetItemId();
        mItemUid = GLOFTHelper.billingItemCode;
        SUtils.setPreference("state", Integer.valueOf(state), PREFS_NAME);
        SUtils.setPreference("item", mItemId, PREFS_NAME);
        SUtils.setPreference("uid", mItemUid, PREFS_NAME);
        SUtils.setPreference("region", mCharRegion, PREFS_NAME);
        SUtils.setPreference("char", mCharId, PREFS_NAME);
        SUtils.setPreference("token", mEcommToken, PREFS_NAME);
        SUtils.setPreference("tid", transactionId, PREFS_NAME);
        SUtils.setPreference(StringEncrypter.getString(2131100081), String.valueOf(System.currentTimeMillis()), StringEncrypter.getString(2131100071));
    }

    /**
     * Records the last item's state: 3 premium SMS sent, 4 UMP SMS sent, 7 bought, 8 failed.
     */
    static void saveLastItem(int state)
    {
        SUtils.setPreference("last_item", GLOFTHelper.GetItemId(), PREFS_NAME);
        SUtils.setPreference("last_state", Integer.valueOf(state), PREFS_NAME);
    }

    /**
     * Forgets the saved pending purchase; the values in memory stay for the result being sent.
     */
    static void clear()
    {
        SUtils.removePreference("state", PREFS_NAME);
        SUtils.removePreference(StringEncrypter.getString(2131100081), StringEncrypter.getString(2131100071));
    }

    static boolean IsInternetAvaliable()
    {
        return SUtils.hasConnectivity() == 1;
    }
}
