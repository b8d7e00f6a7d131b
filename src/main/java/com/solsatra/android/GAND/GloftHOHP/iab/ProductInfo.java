/*
 * Describes one catalog item: id, type, title and attributes, plus entries keyed by entry id. A
 * default key picks one of those entries. ProductCatalog groups items by product id and indexes
 * them by product type. Attribute values follow the same HTML conversion rule as ProductEntry
 * values.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.text.Html;

import java.util.Hashtable;

final class ProductInfo {
    private String defaultKey = "";

    private String productId = "";

    private String productType = "";

    private String title = "";

    private Hashtable<String, String> attributes = new Hashtable<String, String>();
    /**
     * Keyed by each entry's id at the time addEntry runs; adding another entry with the same id
     * replaces the first.
     */
    private Hashtable<String, ProductEntry> entries = new Hashtable<String, ProductEntry>();

    public ProductInfo() {
    }

    private String getTitleInternal() {
        return title;
    }

    /**
     * Looks up the entry whose id equals defaultKey, so it returns null until such an entry has
     * been added.
     */
    public ProductEntry getDefaultEntry() {
        return getEntry(defaultKey);
    }

    public String getAttribute(String key) {
        // Returns an empty string for a missing key, never null.
        return !attributes.isEmpty() && attributes.containsKey(key) ? attributes.get(key) : "";
    }

    /**
     * A null entry is ignored. Changing an entry's id after adding it leaves it stored under the
     * old key.
     */
    public void addEntry(ProductEntry productEntry) {
        if (productEntry != null)
            entries.put(productEntry.getEntryId(), productEntry);
    }

    public void putAttribute(String key, String value) {
        if (key != null && value != null) {
            // Only values equal to one of three getString results are run through Html.fromHtml.
            // Null keys or values are skipped, since Hashtable rejects null.
            if (value.equals(InAppBilling.getString(0, 77)) || value.equals(InAppBilling.getString(0, 60)) || value.equals(InAppBilling.getString(0, 59)))
                value = Html.fromHtml(value).toString();

            attributes.put(key, value);
        }
    }

    /**
     * PaymentDialogTask treats a count of exactly 1 as the case for starting billing without the
     * dialog.
     */
    public int getEntryCount() {
        return entries == null ? 0 : entries.size();
    }

    public ProductEntry getEntry(String entryId) {
        // Null both when there are no entries and when entryId is absent; a null entryId on a
        // non-empty table throws from Hashtable.get.
        return !entries.isEmpty() ? entries.get(entryId) : null;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String value) {
        productType = value;
    }

    public String getTitle() {
        return defaultKey;
    }

    public void setTitle(String value) {
        title = value;
    }

    public String getProductId() {
        return productId;
    }

    public void setDefaultKey(String value) {
        defaultKey = value;
    }

    public void setProductId(String value) {
        productId = value;
    }

    @Override
    public String toString() {
        return null;
    }
}
