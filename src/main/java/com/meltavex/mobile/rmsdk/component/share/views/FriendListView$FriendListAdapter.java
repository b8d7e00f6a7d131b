/*
 * Binds the owning FriendListView's displayedItems to rows inflated from a layout looked up by
 * name. Each bind shows a section header for section-start items and highlights the search match
 * in the name. It then either shows a stored avatar or queues a fetch on the view's executor. The
 * row's avatar and checkbox views are recorded on the item, so later avatar and selection updates
 * can reach them without a full refresh.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

class FriendListView$FriendListAdapter extends BaseAdapter {

	final FriendListView listView;
	FriendListView$FriendListAdapter(FriendListView listView){
		this.listView = listView;
	}
	
	@Override
	public int getCount() {
		// No data yet counts as an empty list.
		return this.listView.displayedItems == null ? 0 : this.listView.displayedItems.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = View.inflate(this.listView.getContext(), ResourcesUtils
				.getLayoutId(this.listView.getContext(), "renren_frienditem"), null);
		LinearLayout indictor = (LinearLayout) view
				.findViewById(ResourcesUtils.getIdId(this.listView.getContext(),
						"renren_frienditem_indicator"));
		TextView index = (TextView) view.findViewById(ResourcesUtils
				.getIdId(this.listView.getContext(), "renren_frienditem_indexview"));
		TextView name = (TextView) view.findViewById(ResourcesUtils
				.getIdId(this.listView.getContext(), "renren_frienditem_name"));
		ImageView avatar = (ImageView) view.findViewById(ResourcesUtils
				.getIdId(this.listView.getContext(), "renren_frienditem_head"));
		ImageView selectView = (ImageView) view.findViewById(ResourcesUtils
				.getIdId(this.listView.getContext(), "renren_frienditem_selectedview"));
		FriendListView$FriendItemData data = this.listView.displayedItems[position];
		// The header appears only for items that publishResults or addRecentAt marked as section
		// starts. The '@' group shows the recent-contacts label instead of its character.
		if (data.first) {
			indictor.setVisibility(View.VISIBLE);
			char indexC = data.index;
			if (indexC == '@') {
				index
						.setText(this.listView
								.getResources()
								.getString(
										ResourcesUtils
												.getStringId(
														this.listView.getContext(),
														"renren_share_at_recent")));
			} else {
				index.setText(String.valueOf(indexC));
			}
		}
		// A matchEnd of 0 means there is no active search match, so the plain name is shown.
		if (data.matchEnd == 0) {
			name.setText(data.name);
		} else {
			SpannableString highlighted = new SpannableString(data.name);
			highlighted.setSpan(new ForegroundColorSpan(0xffbd9542),
					data.matchStart, data.matchEnd,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			name.setText(highlighted);
		}
		if (data.avatar != null) {
			avatar.setImageBitmap(data.avatar);
		} else {
			this.listView.executor.execute(new FriendListView$FetchAvatarRunnable(this.listView, data));
			// The row's avatar view is stored so ShowAvatarRunnable can draw into it directly.
			this.listView.displayedItems[position].headView = avatar;
		}
		if (data.selected) {
			selectView.setVisibility(View.VISIBLE);
			selectView.setImageDrawable(this.listView.checkboxDrawable);
		} else {
			selectView.setVisibility(View.GONE);
		}
		// Saved so updateItemState can toggle the checkbox without rebinding every row.
		this.listView.displayedItems[position].selectedView = selectView;
		return view;
	}

}
