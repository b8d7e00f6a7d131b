/*
 * In-memory store catalog. It indexes ProductInfo objects twice: as lists grouped by product id,
 * and singly by product type. It also holds string settings for the store, such as name, id, codes
 * and several URLs. addItem keeps both indexes in step, while getItem, getItemCount,
 * getItemIdByName and putItemAttribute work on the type index and getItems works on the groups.
 * Lookups return null when nothing matches.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public final class ProductCatalog {
    static final String BILLING_TAG = "InAppBilling";

    // key = product id
    private Hashtable<String, ArrayList<ProductInfo>> itemsByGroup = new Hashtable<>();

    // key = product type
    private Hashtable<String, ProductInfo> itemsById = new Hashtable<>();

    /**
     * All settings start as empty strings and change only through their setters, so a getter
     * returns null only after a setter was given null.
     */
    private String storeName = "";

    private String clientKey = "";
    private String storeId = "";

    private String currencyCode = "";
    private String countryCode = "";
    private String languageCode = "";

    private String notifyUrl = "";
    private String storeVersion = "";
    private String paymentUrl = "";
    private String serverUrl = "";
    private String callbackUrl = "";
    private String returnUrl = "";
    private String cancelUrl = "";

    public ProductCatalog() {
    }

    /**
     * Flattens every group list into one new list, or returns null rather than an empty list when
     * nothing has been added. It tests the type index for emptiness but copies from the groups,
     * which hold at least as many items because addItem never removes from them.
     */
    private ArrayList<ProductInfo> collectAllItems() {
        ArrayList<ProductInfo> allItems = null;
        if (itemsById != null && itemsById.size() > 0) {
            allItems = new ArrayList<>();
            Enumeration<String> keys = itemsByGroup.keys();
            while (keys.hasMoreElements()) {
                String key = keys.nextElement();
                allItems.addAll(itemsByGroup.get(key));
            }
        }
        return allItems;
    }

    private String getClientKey() {
        return this.clientKey;
    }

    private String getCurrencyCode() {
        return this.currencyCode;
    }

    private String getCountryCode() {
        return this.countryCode;
    }

    private String getLanguageCode() {
        return this.languageCode;
    }

    /**
     * Counts distinct product types, not added items. Two items of type t replace each other in
     * the type index, so the count is 1 while their group still lists both.
     */
    public int getItemCount() {
        int itemCount = 0;
        if (itemsById != null) {
            itemCount = itemsById.size();
        }
        return itemCount;
    }

    /**
     * groupName must not be null. An empty name returns a new list merging all groups, in
     * Hashtable enumeration order, or null when the catalog is empty. Any other name returns the
     * stored group list itself, so changes to it change the catalog, or null for an unknown group.
     */
    public ArrayList<ProductInfo> getItems(String groupName) {
        ArrayList<ProductInfo> items = null;
        if (groupName.equals("")) {
            if (itemsById != null && itemsById.size() > 0) {
                items = new ArrayList<>();
                Enumeration<String> keys = itemsByGroup.keys();
                while (keys.hasMoreElements()) {
                    String key = keys.nextElement();
                    items.addAll(itemsByGroup.get(key));
                }
            }
        } else if (itemsByGroup.containsKey(groupName)) {
            items = itemsByGroup.get(groupName);
        }
        return items;
    }

    /**
     * A null item is ignored. Example: adding A (id g, type t1) and then B (id g, type t1) gives
     * group g = [A, B], but getItem("t1") returns only B, since the type index overwrites.
     */
    public void addItem(ProductInfo item) {
        if (item != null) {
            String groupName = item.getProductId();
            if (itemsByGroup.containsKey(groupName)) {
                itemsByGroup.get(groupName).add(item);
            } else {
                ArrayList<ProductInfo> group = new ArrayList<>();
                group.add(item);
                itemsByGroup.put(groupName, group);
            }
            itemsById.put(item.getProductType(), item);
        }
    }

    /**
     * itemId must be a product type already in the catalog; otherwise get yields null and the call
     * throws NullPointerException.
     */
    public void putItemAttribute(String itemId, String key, String value) {
        itemsById.get(itemId).putAttribute(key, value);
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Linear scan comparing name with one value of one entry of each item. It returns the first
     * match's product type, which with several matches depends on Hashtable order, and null for a
     * null name or no match.
     */
    public String getItemIdByName(String name) {
        if (name != null) {
            Enumeration<String> keys = itemsById.keys();
            while (keys.hasMoreElements()) {
                ProductInfo item = itemsById.get(keys.nextElement());
                if (name.equals(item.getEntry(InAppBilling.getString(0, 95)).getValue(InAppBilling.getString(0, 66))))
                    return item.getProductType();
            }
        }
        return null;
    }

    /**
     * Returns null for an unknown id; a null itemId throws NullPointerException from
     * Hashtable.containsKey.
     */
    public ProductInfo getItem(String itemId) {
        ProductInfo objectToReturn = null;
        if (itemsById.containsKey(itemId))
            objectToReturn = itemsById.get(itemId);
        return objectToReturn;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getNotifyUrlValue() {
        return notifyUrl;
    }

    public void setStoreName(String value) {
        storeName = value;
    }

    public String getStoreVersion() {
        return storeVersion;
    }

    public void setClientKey(String value) {
        clientKey = value;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setStoreId(String value) {
        storeId = value;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setCurrencyCode(String value) {
        currencyCode = value;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCountryCode(String value) {
        countryCode = value;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setNotifyUrl(String value) {
        notifyUrl = value;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setLanguageCode(String value) {
        languageCode = value;
    }

    public void setStoreVersion(String value) {
        storeVersion = value;
    }

    public void setPaymentUrl(String value) {
        paymentUrl = value;
    }

    public void setServerUrl(String value) {
        serverUrl = value;
    }

    public void setCallbackUrl(String value) {
        callbackUrl = value;
    }

    public void setReturnUrl(String value) {
        returnUrl = value;
    }

    public void setCancelUrl(String value) {
        cancelUrl = value;
    }

    @Override
    public String toString() {
        return null;
    }
}
