/*
 * One product entry: an id plus a string-to-string value map. Keys that are missing read back as
 * empty strings, and three specific values are turned from HTML into plain text when stored.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.text.Html;

import java.util.Hashtable;

final class ProductEntry {
    private String entryId = "";
    private Hashtable<String, String> values = new Hashtable<String, String>();

    public ProductEntry() {

    }

    public String getEntryId() {
        return entryId;
    }

    public String getValue(String key) {
        // A missing key gives an empty string, never null, so callers can compare the result
        // without a null check.
        return !values.isEmpty() && values.containsKey(key) ? values.get(key) : "";
    }

    public void putValue(String key, String value) {
        // Null keys or values are skipped, since Hashtable rejects null. Only values equal to one
        // of three getString results go through Html.fromHtml. A repeated key overwrites the
        // earlier value.
        if (key != null && value != null) {
            if (value.equals(InAppBilling.getString(0, 77)) || value.equals(InAppBilling.getString(0, 60)) || value.equals(InAppBilling.getString(0, 59)))
                value = Html.fromHtml(value).toString();

            values.put(key, value);
        }
    }

    public void setEntryId(String id) {
        entryId = id;
    }

    @Override
    public String toString() {
        return null;
    }
}
