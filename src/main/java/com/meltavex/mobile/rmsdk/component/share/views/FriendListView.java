/*
 * Shows a selectable friend list for picking people to mention, grouped into sections by an index
 * character, with a recent group marked '@' at the top. It shares its item arrays with
 * FriendListAdapter, which binds the rows, and with FriendFilter, which narrows displayedItems
 * during a search. Clicks add or remove people in the linked AtEditBox, which calls back on
 * deletes, searches and completed selections. setData, setCurrentIndicator and setAtEditBox must
 * be called before scrolling, filtering or clicks use their fields.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse$FriendItem;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FriendListView extends ListView implements AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, Filterable, AtEditBox$AtEditBoxListener {

	public FriendListView(Context context) {
		super(context);
		this.context = context;
		initialize();
	}

	public FriendListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initialize();
	}

	private Context context;
	private AtEditBox atEditBox;
	/**
	 * Snapshot of the full list used while searching. FriendFilter fills it on the first search
	 * and clears it when the key is emptied, and addRecentAt replaces it.
	 */
	FriendListView$FriendItemData[] allItems;
	FriendListView$FriendItemData[] displayedItems;
	TextView indicatorView;
	RMConnectCenter connectCenter;
	ExecutorService executor;
	FriendListView$FriendListAdapter adapter;
	private FriendListView$FriendFilter filter;
	Drawable checkboxDrawable;
	/**
	 * Caps both the avatar thread pool and the number of recent contacts kept.
	 */
	private static final int recentLimit = 5;

	private static void log() {
	}

	private void initialize() {
		adapter = new FriendListView$FriendListAdapter(this);
		connectCenter = RMConnectCenter.getInstance(getContext());
		executor = Executors.newFixedThreadPool(recentLimit);
		checkboxDrawable = context.getResources().getDrawable(
				ResourcesUtils.getDrawableId(getContext(),
						"renren_social_plugin_share_list_checkbox"));
		setAdapter(adapter);
		setCacheColorHint(0);
		setFadingEdgeLength(0);
		setScrollingCacheEnabled(false);
		setOnScrollListener(this);
		setOnItemClickListener(this);
		setBackgroundColor(0xfff0f0f0);
		ColorDrawable colorDrawable = new ColorDrawable(0xffd5d6d7);
		colorDrawable.setBounds(0, 0, 1, 1);
		setDivider(colorDrawable);
		setDividerHeight(1);
	}

	/**
	 * Recreates the pool when a detach has shut it down, since a shut-down executor rejects new
	 * tasks.
	 */
	private void loadAvatar(final FriendListView$FriendItemData data) {
		if (executor.isShutdown()) {
			executor = Executors.newFixedThreadPool(recentLimit);
		}
		executor.execute(new FriendListView$FetchAvatarRunnable(this, data));
	}

	/**
	 * Toggles the bound checkbox directly when the row has one; otherwise it falls back to a full
	 * adapter refresh.
	 */
	private void updateItemState(FriendListView$FriendItemData data, boolean selected) {
		data.selected = selected;
		if (data.selectedView != null) {
			data.selectedView.setVisibility(selected ? View.VISIBLE : View.GONE);
			if (selected) {
				((ImageView) data.selectedView)
						.setImageDrawable(checkboxDrawable);
			}
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Selects only if the edit box accepts the person. It then checks every item with the same uid
	 * in both lists, because a friend can appear as separate objects in the recent group and in
	 * their letter section.
	 */
	private void selectPerson(FriendListView$FriendItemData data) {
		if (atEditBox.addPeople(data)) {
			updateItemState(data, true);
			for (FriendListView$FriendItemData r : displayedItems) {
				if (r.uid == data.uid) {
					updateItemState(r, true);
				}
			}
			if (allItems != null) {
				for (FriendListView$FriendItemData r : allItems) {
					if (r.uid == data.uid) {
						updateItemState(r, true);
					}
				}
			}
		}
	}

	/**
	 * Mirrors selectPerson without asking the edit box first, and removes the person from the edit
	 * box last.
	 */
	private void deselectPerson(FriendListView$FriendItemData data) {
		updateItemState(data, false);
		for (FriendListView$FriendItemData r : displayedItems) {
			if (r.uid == data.uid) {
				updateItemState(r, false);
			}
		}
		if (allItems != null) {
			for (FriendListView$FriendItemData r : allItems) {
				if (r.uid == data.uid) {
					updateItemState(r, false);
				}
			}
		}
		atEditBox.deletePeople(data);
	}

	/**
	 * Keeps a floating section header pinned at the top and pushes it up as the next section's
	 * first row arrives.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		View whoTop = null;
		if (view != null) {
			whoTop = view
					.getChildAt(firstVisibleItem - getFirstVisiblePosition() + 1);
			if (whoTop != null) {
				int top = whoTop.getTop();
				int topHeight = indicatorView.getHeight();
				int left = indicatorView.getLeft();
				int right = indicatorView.getRight();
				char index = displayedItems[firstVisibleItem].index;
				String indexS = "";
				if (index == '@') {
					indexS = getContext().getString(
							ResourcesUtils.getStringId(getContext(),
									"renren_persons_at_recently"));
				} else {
					indexS = String.valueOf(index);
				}
				indicatorView.setText(indexS);
				// When the next row starts a section and its top is within the header height, the
				// header is drawn ending at that top. For example, with height 30 and top 20 it
				// spans -10 to 20.
				if (displayedItems[firstVisibleItem + 1].first) {
					if (top <= topHeight) {
						indicatorView.setVisibility(View.VISIBLE);
						if (top <= topHeight) {
							indicatorView.layout(left, top - topHeight, right,
									top);
						}
					} else {
						indicatorView.layout(0, 0, right, topHeight);
					}
				} else {
					indicatorView.layout(0, 0, right, topHeight);
				}
			}
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops accepting avatar fetches; tasks already queued still run.
		executor.shutdown();
	}

	public void onSelectComplete(FriendListView$FriendItemData[] data) {
		// A null key restores the full list. Filtering runs asynchronously, so addRecentAt works
		// on displayedItems as they are at this call.
		onSearchPeople(null);
		addRecentAt(data);
	}

	public void onDeletePeople(FriendListView$FriendItemData data) {
		for (FriendListView$FriendItemData r : displayedItems) {
			if (r.uid == data.uid) {
				updateItemState(r, false);
			}
		}
	}

	public synchronized void onSearchPeople(String chars) {
		getFilter().filter(chars);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FriendListView$FriendItemData data = displayedItems[position];
		if (!data.selected) {
			selectPerson(data);
		} else {
			deselectPerson(data);
		}
	}

	public void setCurrentIndicator(TextView textView) {
		indicatorView = textView;
		// Starts hidden; onScroll makes it visible when a section boundary reaches the top.
		indicatorView.setVisibility(View.INVISIBLE);
	}

	public void reInit() {
		if (displayedItems != null) {
			for (FriendListView$FriendItemData r : displayedItems) {
				r.selected = false;
			}
			adapter.notifyDataSetChanged();
		}
	}

	public void setData(FriendListView$FriendItemData[] data) {
		displayedItems = data;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Scrolls to the first item whose index is at or after the given character. It treats '#' as
	 * '[' so that group, which follows 'Z' in character order, comes after all letters. For
	 * example, with indices @, A, C and position 'B', row 2 is selected. If no item qualifies, the
	 * list does not scroll.
	 */
	public void setPosition(char position) {
		int markedIndex = 0;
		if (displayedItems != null) {
			for (FriendListView$FriendItemData r : displayedItems) {
				char indexC = r.index;
				if (indexC == '#') {
					indexC = '[';
				}
				if (r.index == '@') {
					indexC = '@';
				}
				if (indexC >= position) {
					setSelection(markedIndex);
					break;
				}
				markedIndex++;
			}
		}
	}

	/**
	 * Rebuilds the recent group after a completed selection. Up to the last five selected people
	 * become new '@' items at the top, newest first. Earlier recent items that were not
	 * re-selected follow, up to five in all, and then every non-recent item. An earlier recent
	 * item with the same uid as a new one is dropped.
	 */
	public void addRecentAt(FriendListView$FriendItemData[] data) {
		if (data != null && displayedItems != null) {
			ArrayList<FriendListView$FriendItemData> recent = new ArrayList<FriendListView$FriendItemData>();
			ArrayList<FriendListView$FriendItemData> finalRecent = new ArrayList<FriendListView$FriendItemData>();
			for (FriendListView$FriendItemData r : displayedItems) {
				if (r.index == '@') {
					r.first = false;
					if (!recent.contains(r)) {
						recent.add(r);
					}
				}
			}
			if (data != null) {
				ArrayList<FriendListView$FriendItemData> tmp = new ArrayList<FriendListView$FriendItemData>();
				for (FriendListView$FriendItemData r : displayedItems) {
					if (r.index != '@') {
						tmp.add(r);
					}
				}
				// get the last recentLimit items
				int f = 0;
				if (data.length > recentLimit) {
					f = data.length - recentLimit;
				}
				int count = 0;
				for (int i = f; i < data.length; i++, count++) {
					FriendListView$FriendItemData item = new FriendListView$FriendItemData();
					item.headUrl = data[i].headUrl;
					item.name = data[i].name;
					item.uid = data[i].uid;
					item.pinyin = data[i].pinyin;
					item.index = '@';
					item.first = false;
					if (recent.contains(item)) {
						recent.remove(item);
					}
					tmp.add(0, item);
					finalRecent.add(0, item);
				}

				// Fills the remaining slots from the old recent items in their old order. For
				// example, with selections X, Y and old recents A, B, C, D, d is 2, and inserting
				// C, B, A at position 2 gives Y, X, A, B, C.
				if (count < recentLimit) {
					int d = recentLimit - count - 1;
					if (d >= recent.size() - 1) {
						d = recent.size() - 1;
					}
					for (int i = d; i >= 0 && i < recent.size(); i--) {
						tmp.add(count, recent.get(i));
						finalRecent.add(count, recent.get(i));
					}
				}
				displayedItems = new FriendListView$FriendItemData[tmp.size()];
				tmp.toArray(displayedItems);
				tmp.clear();
			}
			if (displayedItems.length > 0) {
				displayedItems[0].first = true;
			}
			// The snapshot is replaced so a later search covers the new recent group.
			allItems = displayedItems.clone();
			GetFriendsResponse$FriendItem[] recentList = new GetFriendsResponse$FriendItem[finalRecent
					.size()];
			for (int i = 0; i < recentList.length; i++) {
				FriendListView$FriendItemData item = finalRecent.get(i);
				recentList[i] = new GetFriendsResponse$FriendItem(
						(int) item.uid, item.name, item.headUrl, 1, 1, null, null, null);
			}
			// Saves the recent group as friend records under the "recentAt" cache key.
			CacheManager manager = CacheManager.getInstance(getContext());
			String serializedString = manager.serializeFriends(recentList);
			manager.saveCache("recentAt", serializedString.getBytes());
			finalRecent.clear();
			adapter.notifyDataSetChanged();
		}
	}

	public void setAtEditBox(AtEditBox editBox) {
		this.atEditBox = editBox;
		atEditBox.setListener(this);
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new FriendListView$FriendFilter(this);
		}
		return filter;
	}

	public boolean needLoadFriends() {
		return displayedItems == null || displayedItems.length == 0;
	}

}
