package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

/**
 * The user's billing state: the payment method used last, the saved card account, and the random code each
 * billing request carries, which the server's unlock code must answer.
 */
public class LManager
{
	private static final String PREFS_NAME = "LManagerPrefs";
	private static final String KEY_PAYMENT_TYPE = "PaymentType";
	private static final String KEY_USER_ID = "UserId";
	private static final String KEY_PASSWORD = "Password";
	private static final String KEY_PENDING_ORDER = "PendingOrder";

	/** The key a server combines with the random code to unlock a purchase (53412). */
	private static final int UNLOCK_KEY = 0xd0a4;

	private int randomCodeNumber = 0;

	public LManager()
	{
	}

	/**
	 * @return -1 none yet, 0 phone bill, 1 Paypal, 2 credit card
	 */
	public static int GetUserPaymentType()
	{
		return SUtils.getPreferenceInt(KEY_PAYMENT_TYPE, -1, PREFS_NAME);
	}

	public static void SaveUserPaymentType(int type)
	{
		SUtils.setPreference(KEY_PAYMENT_TYPE, Integer.valueOf(type), PREFS_NAME);
	}

	/**
	 * Forgets the saved card account, so the next card purchase enters a new card.
	 */
	public static void AddNewCreditCard()
	{
		SUtils.removePreference(KEY_USER_ID, PREFS_NAME);
		SUtils.removePreference(KEY_PASSWORD, PREFS_NAME);
	}

	/**
	 * @return true when a card account was saved by an earlier purchase
	 */
	public boolean PreviousPurchase()
	{
		return getUserId().length() > 0;
	}

	public void saveUser(String userId, String password)
	{
		SUtils.setPreference(KEY_USER_ID, userId, PREFS_NAME);
		SUtils.setPreference(KEY_PASSWORD, password, PREFS_NAME);
	}

	/**
	 * @return true while a card bill sent has no answer yet
	 */
	public boolean hasPendingOrder()
	{
		return SUtils.getPreferenceBoolean(KEY_PENDING_ORDER, false, PREFS_NAME);
	}

	public void setPendingOrder(boolean pending)
	{
		SUtils.setPreference(KEY_PENDING_ORDER, Boolean.valueOf(pending), PREFS_NAME);
	}

	/**
	 * @return true when the last purchase was paid by card
	 */
	public boolean hasStoredPayment()
	{
		return GetUserPaymentType() == 2;
	}

	/**
	 * @return true when a card account is saved
	 */
	public boolean isAvailable()
	{
		return PreviousPurchase();
	}

	/**
	 * @return true when the saved account has its password
	 */
	public boolean isReady()
	{
		return getPassword().length() > 0;
	}

	public String getUserId()
	{
		return SUtils.getPreferenceString(KEY_USER_ID, PREFS_NAME);
	}

	public String getPassword()
	{
		return SUtils.getPreferenceString(KEY_PASSWORD, PREFS_NAME);
	}

	public int getRandomCodeNumber()
	{
		return randomCodeNumber;
	}

	public void setRandomCodeNumber(int code)
	{
		randomCodeNumber = code;
	}

	/**
	 * @return true only when the server's unlock code answers the random code sent with the request
	 */
	public boolean checkUnlockCode(int unlockCode)
	{
		return unlockCode == (randomCodeNumber ^ UNLOCK_KEY);
	}
}
