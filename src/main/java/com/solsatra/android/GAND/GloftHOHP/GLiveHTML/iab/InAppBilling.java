package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.Activity;
import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.HTTP;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AServerInfo;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.StringEncrypter;

/**
 * The portal's billing state: the string table, the item catalog from the server profile, and the
 * purchase left pending (saved so that a restart can finish it).
 */
public final class InAppBilling
{
	/** Setting (system property) with the address of the billing server's profile. */
	public static final String PROFILE_URL_SETTING = "billing.profile.url";

	private static final String PREFS_NAME = "InAppBilling";

	/**
	 * The (section, index) string table. Its texts are kept hidden and are not part of this tree,
	 * so every lookup answers null.
	 */
	private static final String[][] table = new String[0][];

	static ItemCatalog items = new ItemCatalog();

	/** Values of the purchase sent back with each result: item id, content id, region, character. */
	static String mItemId = null;
	static String mItemInfo = null;
	static String mCharRegion = null;
	static String mCharId = null;

	/** 3 while a PSMS purchase is pending. */
	static int mPendingStatus = 0;
	/** 2 while a Boku purchase is pending. */
	static int mPurchaseState = 0;
	static String mToken = null;
	static String pendingTransactionId = null;
	static String mNotificationData = null;
	static boolean mHideSuccessDialog = false;

	public static String getString(int section, int index)
	{
		if (section < 0 || section >= table.length || index < 0 || index >= table[section].length)
			return null;
		return table[section][index];
	}

	public static void init(Activity activity)
	{
		Log.d("Solsatra", "InAppBilling.jpp: init");
		GLOFTHelper.context = activity;
		GLOFTHelper.xPlayer = new XPlayer(new Device(activity));
		mPendingStatus = SUtils.getPreferenceInt("PendingStatus", 0, PREFS_NAME);
		mItemId = restore("ItemId");
		mItemInfo = restore("ItemInfo");
		mToken = restore("Token");
		pendingTransactionId = restore("TransactionId");
		mNotificationData = restore("NotificationData");
		final String url = System.getProperty(PROFILE_URL_SETTING);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (url != null)
					loadProfile(url);
				// A PSMS purchase left pending goes on being checked
				if (mPendingStatus == 3 && mToken != null)
				{
					GLOFTHelper.GetInstance().setItem(mItemId);
					GLOFTHelper.GetInstance().handlePendingToken(mToken);
				}
			}
		}).start();
	}

	/**
	 * Asks the billing server for this device's profile and fills the catalog from it.
	 */
	static void loadProfile(String url)
	{
		GLOFTHelper helper = GLOFTHelper.GetInstance();
		XPlayer.sendIABProfileRequest(url);
		HTTP http = XPlayer.getWHTTP();
		while (http.isBusy())
		{
			try
			{
				Thread.sleep(50L);
			}
			catch (Exception e) {}
		}
		if (http.m_bError || http.m_response == null)
		{
			Log.e("Solsatra", "InAppBilling.jpp: no billing profile from " + url);
			return;
		}
		helper.serverInfo = new AServerInfo(http.m_response);
		ItemCatalog catalog = new ItemCatalog();
		for (String id : helper.serverInfo.getItemIds())
		{
			CatalogItem item = new CatalogItem();
			item.setProductId(id);
			item.setName(helper.serverInfo.getItemAttribute(id, "name"));
			item.setPrice(helper.serverInfo.getItemAttribute(id, "price"));
			item.setDescription(helper.serverInfo.getItemAttribute(id, "description"));
			// One detail per billing type the item offers
			for (String type : helper.serverInfo.getItemAttribute(id, "billing_types").split(","))
			{
				if (type.length() == 0)
					continue;
				ItemDetail detail = new ItemDetail();
				detail.setName(type);
				item.addDetail(detail);
			}
			catalog.addItem(item);
		}
		items = catalog;
	}

	private static String restore(String key)
	{
		String value = SUtils.getPreferenceString(key, PREFS_NAME);
		return value.length() > 0 ? value : null;
	}

	private static void store(String key, String value)
	{
		if (value == null)
			SUtils.removePreference(key, PREFS_NAME);
		else
			SUtils.setPreference(key, value, PREFS_NAME);
	}

	/**
	 * Saves the pending purchase (3 PSMS, 4 UMP, 2 Boku) with the time it started.
	 */
	static void save(int status)
	{
		SUtils.setPreference("PendingStatus", Integer.valueOf(status), PREFS_NAME);
		store("ItemId", mItemId);
		store("ItemInfo", mItemInfo);
		store("Token", mToken);
		store("TransactionId", pendingTransactionId);
		store("NotificationData", mNotificationData);
		SUtils.setPreference(StringEncrypter.getString(2131100081), String.valueOf(System.currentTimeMillis()), StringEncrypter.getString(2131100071));
	}

	/**
	 * Records how the last purchase stands: 3 PSMS sent, 4 UMP sent, 7 done, 8 failed.
	 */
	static void saveLastItem(int state)
	{
		SUtils.setPreference("LastItemState", Integer.valueOf(state), PREFS_NAME);
		store("LastItemId", mItemId);
	}

	/**
	 * Forgets the pending purchase.
	 */
	static void clear()
	{
		SUtils.removePreference("PendingStatus", PREFS_NAME);
		SUtils.removePreference(StringEncrypter.getString(2131100081), StringEncrypter.getString(2131100071));
		mToken = null;
		pendingTransactionId = null;
		mNotificationData = null;
		store("Token", null);
		store("TransactionId", null);
		store("NotificationData", null);
	}

	static boolean IsInternetAvaliable()
	{
		return SUtils.hasConnectivity() == 1;
	}
}
