/*
 * Holds a named set of string values that a CatalogItem stores under that name. putValue drops
 * null keys or values, and turns a value equal to one of three InAppBilling strings into plain
 * text through Html.fromHtml. getValue returns an empty string for an absent key, so callers can
 * compare without a null check.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.text.Html;
import android.text.Spanned;

import java.util.Hashtable;

final class ItemDetail {
	private String name;
	private Hashtable<String, String> values;

	public ItemDetail() {
		this.name = "";
		this.values = new Hashtable<String, String>();
	}

	@Override
	public final String toString() {
		return null;
	}

	public final String getName() {
		return this.name;
	}

	public final String getValue(String key) {
		if (!(this.values.isEmpty()) && this.values.containsKey(key)) {
			return this.values.get(key);
		} else
			return "";
	}

	public final void putValue(String key, String value) {
		Spanned temp;
		if (key != null) {
			if (value != null) {
				if (value.equals(InAppBilling.getString(0, 77)) || value.equals(InAppBilling.getString(0, 60)) || value.equals(InAppBilling.getString(0, 59))) {
					temp = Html.fromHtml(value);
					value = temp.toString();
				}
				this.values.put(key, value);
			}
		}
	}

	public final void setName(String name) {
		this.name = name;
	}
}
