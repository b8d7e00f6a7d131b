/*
 * Indexes catalog items two ways, and addItem writes both. itemsByType groups items into lists
 * keyed by each item's getName(), and itemsById maps each product id to its item. Lookups by id
 * (getItem, setItemProperty, findPriceByDetail) use itemsById, while getItems walks itemsByType.
 * The remaining string fields are plain catalog-wide values with accessors.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public final class ItemCatalog {
	static final String LIBRARY_TAG = "InAppBilling";
	/**
	 * Keyed by CatalogItem.getName(), not by any type field; each list keeps every added item,
	 * repeats included.
	 */
	private Hashtable<String, ArrayList<CatalogItem>> itemsByType = new Hashtable<String, ArrayList<CatalogItem>>();
	/**
	 * Keyed by product id; an item with a repeated id replaces the earlier entry here, while both
	 * items stay in their lists.
	 */
	private Hashtable<String, CatalogItem> itemsById = new Hashtable<String, CatalogItem>();
	private String currency = "";
	private String title = "";
	private String price = "";
	private String signature = "";
	private String storeName = "";
	private String sku = "";
	private String type = "";
	private String label = "";
	private String iconUrl = "";
	private String localPrice = "";
	private String subtitle = "";
	private String category = "";
	private String extra = "";
	
	private ArrayList<CatalogItem> getAllItems() {
		ArrayList<CatalogItem> itemList = null;
		
		// Emptiness is judged on itemsById, but the items come from itemsByType, so the result can
		// hold more entries than size() reports.
		if (this.itemsById != null && this.itemsById.size() > 0) {
			itemList = new ArrayList<CatalogItem>();
			String key = "";
			for (Enumeration<String> keys = this.itemsByType.keys(); keys.hasMoreElements();) {
				key = keys.nextElement();
				itemList.addAll(this.itemsByType.get(key));
			}
		}
		
		return itemList;
	}
	
	@Override
	public final String toString() {
		return null;
	}

	private String getTitle() {
		return this.title;
	}

	private String getSignature() {
		return this.signature;
	}

	private String getStoreName() {
		return this.storeName;
	}

	private String getSku() {
		return this.sku;
	}
	
	public final int size() {
		if (this.itemsById != null) {
			return this.itemsById.size();
		} else {
			return 0;
		}
	}
	
	/**
	 * Get items for a specific type, or all items when the type is empty
	 */
	public final ArrayList<CatalogItem> getItems(String itemType) {
		// itemType must not be null, because equals is called on it. The empty string gathers
		// every list into a new ArrayList, and an empty catalog gives null rather than an empty
		// list. Example: adding two items that both have product id "p1", with names "A" and "B",
		// gives size() 1, yet getItems("") returns both items.
		ArrayList<CatalogItem> itemList = null;
		String type = "";

		if (itemType.equals(type)) {
			if (this.itemsById != null && this.itemsById.size() > 0) {
				itemList = new ArrayList<CatalogItem>();
				String key = "";
				for (Enumeration<String> keys = this.itemsByType.keys(); keys.hasMoreElements();) {
					key = keys.nextElement();
					itemList.addAll(this.itemsByType.get(key));
				}
			}
		} else if (this.itemsByType.containsKey(itemType)) {
			// Returns the stored list itself, so changing it changes the catalog; an unknown key
			// gives null.
			itemList = this.itemsByType.get(itemType);
		}
		return itemList;
	}
	
	public final void addItem(CatalogItem itemData) {
		if (itemData != null) {
			// Both the name and the product id must be non-null or Hashtable.put throws;
			// CatalogItem starts them as empty strings.
			String key = itemData.getName();
			if (this.itemsByType.containsKey(key)) {
				this.itemsByType.get(key).add(itemData);
			} else {
				ArrayList<CatalogItem> al = new ArrayList<CatalogItem>();
				al.add(itemData);
				this.itemsByType.put(key, al);
			}
			this.itemsById.put(itemData.getProductId(), itemData);
		}
	}

	public final void setItemProperty(String itemId, String propName, String propValue) {
		// The id must already be in the catalog; otherwise get returns null and this call throws
		// NullPointerException.
		this.itemsById.get(itemId).setProperty(propName, propValue);
	}

	public final String getCurrency() {
		return currency;
	}

	/**
	 * Parse items in catalog to find id for a specific item detail
	 */
	public final String findPriceByDetail(String itemTitle) {
		// Returns a product id, not a price: that of an item whose detail named
		// InAppBilling.getString(0, 95) holds itemTitle under key getString(0, 66). Every item
		// must carry that detail, because getDetail returns null otherwise. Hashtable order is
		// unspecified, so if several items match, any one of them may be returned.
		if (itemTitle != null) {
			CatalogItem item;
			for (Enumeration<String> keys = this.itemsById.keys(); keys.hasMoreElements();) {
				item = this.itemsById.get(keys.nextElement());
				if (itemTitle.equals(item.getDetail(InAppBilling.getString(0, 95)).getValue(InAppBilling.getString(0, 66)))) {
					return item.getProductId();
				}
			}
		}
		return null;
	}
	
	public final CatalogItem getItem(String itemId) {
		return this.itemsById.containsKey(itemId) ? this.itemsById.get(itemId) : null;
	}

	public final String getPrice() {
		return price;
	}

	public final String getType() {
		return type;
	}

	public final void setCurrency(String currency) {
		this.currency = currency;
	}

	public final String getLabel() {
		return label;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getIconUrl() {
		return iconUrl;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getLocalPrice() {
		return this.localPrice;
	}

	public final void setSignature(String signature) {
		this.signature = signature;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public final String getCategory() {
		return category;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getExtra() {
		return extra;
	}

	public final void setSku(String sku) {
		this.sku = sku;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public final void setLocalPrice(String localPrice) {
		this.localPrice = localPrice;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}
}
