/*
 * Applies a finished avatar on the UI thread, where the fetch task posts it once the bitmap has
 * decoded.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
	 * UI 展示帐号头像的线程
	 * 
	 */
	class FriendListView$FetchAvatarRunnable$ShowAvatarRunnable implements Runnable {
		final FriendListView$FetchAvatarRunnable task;
		final Bitmap bitmap;

		FriendListView$FetchAvatarRunnable$ShowAvatarRunnable(FriendListView$FetchAvatarRunnable task, Bitmap bitmap) {
			this.task = task;
			this.bitmap = bitmap;
		}

		@Override
		public void run() {
			// The bitmap is kept on the item so later binds show it directly. When no row view is
			// bound, a list refresh rebinds the rows instead.
			this.task.item.avatar = this.bitmap;
			if (this.task.item.headView != null) {
				this.task.item.headView
						.setBackgroundDrawable(new BitmapDrawable(
								this.bitmap));
			} else {
				this.task.listView.adapter.notifyDataSetChanged();
			}
		}

	}
