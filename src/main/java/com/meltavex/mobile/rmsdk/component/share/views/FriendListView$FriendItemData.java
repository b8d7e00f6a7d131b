/*
 * One row of the friend list: identity, display and search fields, selection state, the highlight
 * range and the views currently bound to the row.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.graphics.Bitmap;
import android.view.View;

public class FriendListView$FriendItemData {
	public Bitmap avatar;
	public char index = '0';
	public String headUrl;
	public String name;
	public long uid;
	public String pinyin;
	public boolean first = false;
	public boolean selected = false;
	public int matchStart;
	public View headView;
	public View selectedView;
	public int matchEnd;

	@Override
	public boolean equals(Object o) {
		// Equality is by uid alone, which the contains and remove calls in addRecentAt rely on.
		if (o != null && o instanceof FriendListView$FriendItemData
				&& ((FriendListView$FriendItemData) o).uid == uid) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return "name = " + name + "uid" + uid + "index = " + index
				+ "isFirst = " + first + "\r\n";
	}
}
