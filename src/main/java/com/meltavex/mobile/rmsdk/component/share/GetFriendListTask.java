/*
 * Builds the friend list for the share screen in the background and delivers it to a
 * GetFriendsListener on the UI thread. Friends come from the "friendList" cache when it
 * deserializes; otherwise they come from one network request, whose result is then cached along
 * with a "lastUpdate" timestamp. Each named friend gets an initial-letter index and a pinyin
 * string from Dict. The list is sorted by index, the first entry of each index group is flagged,
 * and cached recent friends are put in front under '@'. Null is delivered when no friends could be
 * obtained.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.utils.Dict;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView$FriendItemData;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.friends.GetFriendsRequest;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse$FriendItem;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/*packaged*/class GetFriendListTask extends
		AsyncTask<String, Integer, FriendListView$FriendItemData[]> {

	private Context context;

	private GetFriendsListener listener;

	private CacheManager cacheManager;

	public GetFriendListTask(Context context, GetFriendsListener listener) {
		this.context = context;
		this.listener = listener;
		cacheManager = CacheManager.getInstance(context);
	}

	private void notifyFriendsLoaded(FriendListView$FriendItemData[] data) {
		if (listener != null) {
			listener.onFinishGetFriends(data);
		}
	}

	private static void setStateText() {
	}

	private FriendListView$FriendItemData[] loadFriends() {
		FriendListView$FriendItemData[] result = null;

		GetFriendsResponse$FriendItem[] friends = null;
		/* 获取好友列表的缓存 */
		byte[] b = cacheManager.getCache("friendList");
		boolean fromCache = false; // 是否使用的是缓存数据
		if (b != null) {
			/* 将缓存数据反序列化成好友列表数组 */
			try {
				friends = cacheManager.deserializeFriends(new String(b,
						"UTF-8"));
				// fromCache stays false when deserialization gives null; that both triggers the
				// network fetch and makes the fetched list be written back to the cache below.
				fromCache = friends != null;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				fromCache = false;
				friends = null;
			}
		}
		if (friends == null) { // no cache or error
			GetFriendsRequest request = new GetFriendsRequest();
			request.setHasGender(0);
			request.setHasGroup(0);
			request.setHasNetwork(0);
			request.setPage(1);
			// A single page of 2000 is requested; no further pages are fetched, so friends beyond
			// that count never appear.
			request.setPageSize(2000);

			RMConnectCenter center = RMConnectCenter.getInstance(context);
			GetFriendsResponse response;
			try {
				response = center.request(request);
			} catch (RRException re) {
				re.printStackTrace();
				// A request error returns null at once, skipping the recent-cache read and any
				// cache write.
				return result;
			}
			if (response != null) {
				friends = response.getFriends();
			}
			// When neither source yields friends, the "recentAt" cache is also removed, so later
			// runs start without a recent section.
			if (friends == null) {
				/* 好友列表为空，将recentAt缓存清空 */
				cacheManager.removeCache("recentAt");
			}
		}
		FriendListView$FriendItemData[] recentAt;
		byte[] r = cacheManager.getCache("recentAt");
		if (r != null) {
			try {
				/* 将最近@好友的缓存数据反序列化成好友列表 */
				GetFriendsResponse$FriendItem[] recent = cacheManager.deserializeFriends(new String(
						r, "UTF-8"));
				if (recent != null) {
					recentAt = new FriendListView$FriendItemData[recent.length];
					/* 如果缓存不为空，则把它们映射到FriendItemData[]，以供下面的显示列表合并 */
					for (int i = 0; i < recentAt.length; i++) {
						recentAt[i] = new FriendListView$FriendItemData();
						recentAt[i].headUrl = recent[i].getHeadUrl();
						recentAt[i].uid = recent[i].getUserId();
						recentAt[i].name = recent[i].getUserName();
						// All recent entries share the '@' index and only the first is flagged, so
						// they show as one group ahead of the lettered ones.
						recentAt[i].index = '@';
					}
					if (recentAt.length > 0) {
						recentAt[0].first = true;
					}
				} else {
					recentAt = null;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				recentAt = null;
			}
		} else {
			recentAt = null;
		}

		if (friends != null) {
			// Only a freshly fetched list is written back, together with the current time under
			// "lastUpdate"; a list read from the cache is not rewritten.
			if ((!fromCache)) {
				/* 没有缓存的情况下，如果成功获取到了好友列表，就把它放入缓存中 */
				String json = cacheManager.serializeFriends(friends);
				cacheManager.saveCache("friendList", json
						.getBytes());
				/* 记录下当前的本地时间 */
				long current = System.currentTimeMillis();
				try {
					cacheManager.saveCache("lastUpdate", String
							.valueOf(current).getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			ArrayList<FriendListView$FriendItemData> data = new ArrayList<FriendListView$FriendItemData>();
			final int friendLength = friends.length;
			for (int i = 0; i < friendLength; i++) {
				GetFriendsResponse$FriendItem friend = friends[i];
				FriendListView$FriendItemData fid = new FriendListView$FriendItemData();
				fid.name = friend.getUserName();
				fid.headUrl = friend.getHeadUrl();
				fid.uid = friend.getUserId();
				// Friends with a null or empty name are left out of the result entirely.
				if (!TextUtils.isEmpty(fid.name)) {
					StringBuffer sb = new StringBuffer();
					final int nameLength = fid.name.length();
					for (int j = 0; j < nameLength; j++) {
						// Each character maps to an initial; the first one becomes the index and
						// the whole sequence becomes the pinyin key. For example, initials 'Z' and
						// 'S' give index 'Z' and pinyin "ZS". An index of '0' is shown as '#'.
						char o = Dict.char2Initial(fid.name.charAt(j));
						if (j == 0) {
							fid.index = o;
						}
						sb.append(o);
					}
					if (fid.index == '0') {
						fid.index = '#';
					}
					fid.pinyin = sb.toString();
					data.add(fid);
				}
			}
			// '#' is treated as '[', which follows 'Z' in character order, so the '#' group sorts
			// after the letters, and equal indexes fall back to name order. For example, 'B' minus
			// '[' is 66 - 91 = -25, so B comes first.
			Collections.sort(data, new Comparator<FriendListView$FriendItemData>() {

				@Override
				public int compare(FriendListView$FriendItemData object1,
						FriendListView$FriendItemData object2) {
					char i1 = object1 == null ? '0' : object1.index;
					char i2 = object2 == null ? '0' : object2.index;
					i1 = (i1 == '#' ? '[' : i1);
					i2 = (i2 == '#' ? '[' : i2);
					int r = i1 - i2;
					if (r == 0 && object1.name != null && object2.name != null) {
						r = object1.name.compareTo(object2.name);
					}
					return r;
				}
			});
			if (data.size() > 0) {
				// No entry keeps index '0' after the '#' substitution, so starting compIndex at
				// '0' flags the first entry; after that, an entry is flagged each time the index
				// changes.
				char compIndex = '0';
				for (int i = 0; i < data.size(); i++) {
					final char dataIndex = data.get(i).index;
					if (dataIndex != compIndex) {
						data.get(i).first = true;
						compIndex = dataIndex;
					}
				}
			}
			if (recentAt != null) {
				// Walking recentAt backwards while inserting at position 0 keeps the cached order
				// at the head of the list.
				for (int i = recentAt.length - 1; i >= 0; i--) {
					data.add(0, recentAt[i]);
				}
			}

			result = new FriendListView$FriendItemData[data.size()];
			data.toArray(result);
		}
		return result;
	}

	@Override
	protected FriendListView$FriendItemData[] doInBackground(String... arg0) {
		return loadFriends();
	}

	@Override
	protected void onPostExecute(FriendListView$FriendItemData[] result) {
		notifyFriendsLoaded(result);
	}

	private void updateLastUpdateTime() {
		// 记录当前更新的时间
		long current = System.currentTimeMillis();
		try {
			cacheManager.saveCache("lastUpdate", String.valueOf(
					current).getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
