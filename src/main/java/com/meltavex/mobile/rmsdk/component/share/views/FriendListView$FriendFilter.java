/*
 * Filters the friend list for the search box. performFiltering runs off the UI thread and matches
 * an uppercased key against each item's pinyin, then its name. publishResults installs the matches
 * as the displayed items on the UI thread. The first search snapshots the full list into allItems
 * and later searches read that snapshot; an empty key restores the snapshot and clears it.
 * Section-start flags, adapter notification and the floating index label are recomputed on each
 * publish.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.widget.Filter;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

import java.util.ArrayList;

public class FriendListView$FriendFilter extends Filter {

	final FriendListView listView;

	public FriendListView$FriendFilter(FriendListView listView) {
		this.listView = listView;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults result = null;
		if (this.listView.displayedItems != null) {
			result = new FilterResults();
			if (this.listView.allItems == null) {
				synchronized (this.listView.adapter) {
					this.listView.allItems = this.listView.displayedItems
							.clone();
				}
			}
			if (constraint == null || constraint.length() == 0) {
				synchronized (this.listView.adapter) {
					for (FriendListView$FriendItemData r : this.listView.allItems) {
						r.matchStart = 0;
						r.matchEnd = 0;
					}
					FriendListView$FriendItemData[] cloneedAll = this.listView.allItems
							.clone();
					result.values = cloneedAll;
					result.count = cloneedAll.length;
					// Cleared so that the next non-empty search snapshots the list as it stands at
					// that time.
					this.listView.allItems = null;

				}
			} else {
				String keyX = constraint.toString().toUpperCase();
				ArrayList<FriendListView$FriendItemData> tmp = new ArrayList<FriendListView$FriendItemData>();
				int matchIndex = -1;
				for (FriendListView$FriendItemData r : this.listView.allItems) {
					matchIndex = -1;
					// Items without pinyin never match, not even by name.
					if (r.pinyin != null) {
						if (r.pinyin.contains(keyX)
								&& (matchIndex = r.pinyin.indexOf(keyX)) != -1) {
							matchIndex = r.pinyin.indexOf(keyX);
						} else if (r.name.contains(keyX)
								&& (matchIndex = r.name.indexOf(keyX)) != -1) {
							matchIndex = r.name.indexOf(keyX);
						}
					}
					if (matchIndex != -1) {
						// An index found in pinyin can run past the end of the name, so both ends
						// are clamped. For example, pinyin "ZHANGSAN" with key "SAN" gives index
						// 5, and with a two-character name both start and end become 2.
						r.matchStart = Math.min(matchIndex, r.name.length());
						r.matchEnd = Math.min(matchIndex + keyX.length(), r.name.length());
						tmp.add(r);
					}
				}
				FriendListView$FriendItemData[] filterResult = new FriendListView$FriendItemData[tmp.size()];
				tmp.toArray(filterResult);
				result.values = filterResult;
				result.count = filterResult.length;
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	protected void publishResults(CharSequence constraint, FilterResults results) {
		if (this.listView.displayedItems != null) {
			this.listView.displayedItems = (FriendListView$FriendItemData[]) results.values;
			// Marks the first item of each run of equal index characters as a section start. For
			// example, indices @, @, A, B give true, false, true, true.
			char tmp = '0';
			for (int i = 0; i < this.listView.displayedItems.length; i++) {
				char c = this.listView.displayedItems[i].index;
				this.listView.displayedItems[i].first = false;
				if (c != tmp) {
					this.listView.displayedItems[i].first = true;
					tmp = c;
				}
			}
			if (results.count > 0) {
				this.listView.adapter.notifyDataSetChanged();
			} else {
				this.listView.adapter.notifyDataSetInvalidated();
			}
			if (this.listView.displayedItems.length > 0) {
				char indexC = this.listView.displayedItems[0].index;
				String index = "";
				if (indexC == '@') {
					index = this.listView
							.getResources()
							.getString(
									ResourcesUtils
											.getStringId(
													this.listView.getContext(),
													"renren_share_at_recent"));
				} else {
					index = String.valueOf(indexC);

				}
				this.listView.indicatorView.setText(index);
			}
		}
	}
}
