/*
 * Holds one catalog entry: id, name, price and description strings, plus two tables, one of string
 * properties and one of ItemDetail objects keyed by each detail's name. Builders fill it through
 * the setters, addDetail and setProperty. Readers use getProperty, which returns an empty string
 * for an absent key, and getDetail, which returns null.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.text.Html;
import android.text.Spanned;

import java.util.Hashtable;

final class CatalogItem {

	private String productId;
	private String name;
	private String price;
	private String description;
	private Hashtable<String, String> properties;
	/**
	 * Keyed by ItemDetail.getName(), so adding a second detail with the same name replaces the
	 * first.
	 */
	private Hashtable<String, ItemDetail> details;

	public CatalogItem() {
		this.productId = "";
		this.name = "";
		this.price = "";
		this.description = "";
		this.properties = new Hashtable<String, String>();
		this.details = new Hashtable<String, ItemDetail>();
	}

	@Override
	public final String toString() {
		return null;
	}

	private String getDescription() {
		return this.description;
	}

	/**
	 * Finds the detail whose name equals the product id, so this is null unless such a detail was
	 * added.
	 */
	public final ItemDetail getDefaultDetail() {
		return getDetail(this.productId);
	}

	public final String getProperty(String key) {
		if (!(this.properties.isEmpty()) && this.properties.containsKey(key)) {
			return this.properties.get(key);
		} else {
			return "";
		}
	}

	public final void addDetail(ItemDetail itemDetail) {
		if (itemDetail != null) {
			this.details.put(itemDetail.getName(), itemDetail);
		}
	}
	
	public final void setProperty(String key, String value) {
		// A null key or value is dropped without error, which also keeps Hashtable from throwing
		// on null.
		if (key != null) {
			if (value != null) {
				Spanned temp;
				// Only a value equal to one of these three InAppBilling strings goes through
				// Html.fromHtml and is stored as plain text; other values are stored as given.
				if (value.equals(InAppBilling.getString(0, 77)) || value.equals(InAppBilling.getString(0, 60)) || value.equals(InAppBilling.getString(0, 59))) {
					temp = Html.fromHtml(value);
					value = temp.toString();
				}
				this.properties.put(key, value);
			}
		}
	}

	public final int getDetailCount() {
		if (this.details == null) {
			return 0;
		} else {
			return this.details.size();
		}
	}

	public final ItemDetail getDetail(String key) {
		if (!(this.details.isEmpty())) {
			return this.details.get(key);
		} else {
			return null;
		}
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getProductId() {
		return productId;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getName() {
		return name;
	}
	
	public final void setProductId(String productId) {
		this.productId = productId;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
}
