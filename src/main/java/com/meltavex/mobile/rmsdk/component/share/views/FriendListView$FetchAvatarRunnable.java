/*
 * Loads one friend's avatar on an executor thread. It tries the local cache first, under a key
 * built from the URL's hash code, and otherwise downloads the image with a GET. A decoded bitmap
 * is handed to ShowAvatarRunnable through the view's post, so it is applied on the UI thread.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

/**
	 * 获取帐号头像的进程
	 * 
	 */
	class FriendListView$FetchAvatarRunnable implements Runnable {
	
		final FriendListView$FriendItemData item;
	
		final FriendListView listView;
	
		FriendListView$FetchAvatarRunnable(FriendListView listView, FriendListView$FriendItemData item) {
			this.listView = listView;
			this.item = item;
		}
	
		@Override
		public void run() {
			try {
				byte[] content = null;
				boolean fromCache = false;
				content = CacheManager.getInstance(this.listView.getContext()).getCache(
						String.valueOf(this.item.headUrl.hashCode()));
				if (content == null) {
					content = this.listView.connectCenter.getResource(byte[].class,
							this.item.headUrl, "GET", null);
				} else {
					fromCache = true;
				}
				if (content != null) {
					final Bitmap bitmap = BitmapFactory.decodeByteArray(content, 0,
							content.length);
					if (bitmap != null) {
						// Only downloaded bytes that decode into a bitmap are cached, so a
						// response that fails to decode is never stored.
						if (!fromCache) {
							CacheManager.getInstance(this.listView.getContext()).saveCache(
									String.valueOf(this.item.headUrl.hashCode()), content);
						}
						this.listView.post(new FriendListView$FetchAvatarRunnable$ShowAvatarRunnable(this, bitmap));
					}
				}
			} catch (RRException e) {
				// A failed request only prints the trace. The avatar stays empty, so the next bind
				// of that row queues another fetch.
				e.printStackTrace();
			}
		}
	
	}
