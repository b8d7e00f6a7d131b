package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The billing server's profile for this device: which billing types each item offers, its prices and the
 * addresses its requests go to. The profile answer is one value a line, "itemId|attribute|value"; an empty item
 * id gives a value of the whole profile. Getters answer for the selected item and never give null.
 */
public class AServerInfo
{
	private final Map<String, String> profile = new HashMap<String, String>();
	private final Map<String, Map<String, String>> items = new HashMap<String, Map<String, String>>();
	private String selectedItem = null;

	public AServerInfo()
	{
	}

	public AServerInfo(String answer)
	{
		if (answer == null)
			return;
		for (String line : answer.split("\n"))
		{
			String[] field = line.trim().split("\\|", 3);
			if (field.length < 3)
				continue;
			if (field[0].length() == 0)
			{
				profile.put(field[1], field[2]);
				continue;
			}
			Map<String, String> item = items.get(field[0]);
			if (item == null)
			{
				item = new HashMap<String, String>();
				items.put(field[0], item);
			}
			item.put(field[1], field[2]);
		}
	}

	public Set<String> getItemIds()
	{
		return items.keySet();
	}

	/**
	 * Makes the given item the one the getters answer for; an item the profile does not list selects nothing.
	 */
	public void selectItem(String itemId)
	{
		selectedItem = items.containsKey(itemId) ? itemId : null;
	}

	/**
	 * @return true when an item of the profile is selected
	 */
	public boolean isConfigured()
	{
		return selectedItem != null;
	}

	public String getItemAttribute(String itemId, String attribute)
	{
		Map<String, String> item = items.get(itemId);
		String value = item == null ? null : item.get(attribute);
		if (value == null)
			value = profile.get(attribute);
		return value == null ? "" : value;
	}

	private String get(String attribute)
	{
		return getItemAttribute(selectedItem, attribute);
	}

	/**
	 * @return true when the selected item can be billed with the given billing type
	 */
	public boolean isBillingAvailable(String billingType)
	{
		if (billingType == null)
			return false;
		for (String type : get("billing_types").split(","))
		{
			if (type.trim().equals(billingType))
				return true;
		}
		return false;
	}

	/**
	 * @return the billing type the server chose for the selected item, else its first one, else ""
	 */
	public String getBillingType()
	{
		String type = get("billing_type");
		return type.length() > 0 ? type : get("billing_types").split(",")[0].trim();
	}

	/** "0" when phone billing may run over Wi-Fi. */
	public String getWifiSetting() { return get("wifi"); }
	public String getPrepareFlag() { return get("prepare"); }
	public String getStatusMessage() { return get("status_message"); }
	public String getPrice() { return get("price"); }
	/** The price text with the tokens &lt;currency&gt; and &lt;price&gt;. */
	public String getPriceFormat() { return get("price_format"); }
	public String getBillingDescription() { return get("description"); }
	public String getBillingUrl() { return get("billing_url"); }
	public String getProductName() { return get("name"); }
	public String getNotificationUrl() { return get("notification_url"); }
	public String getContentId() { return get("content_id"); }
	public String getMoney() { return get("money"); }
	public String getUmpTidUrl() { return get("ump_tid_url"); }
	public String getCheckBillingValue() { return get("check_billing"); }
	public String getUmpBillingResultUrl() { return get("ump_billing_result_url"); }
	public String getOperatorCode() { return get("operator_code"); }
	public String getMoShortCode() { return get("mo_shortcode"); }
	public String getMoKeyword() { return get("mo_keyword"); }
}
