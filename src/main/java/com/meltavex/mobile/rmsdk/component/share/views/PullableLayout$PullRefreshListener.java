package com.meltavex.mobile.rmsdk.component.share.views;

/**
 * Told when the user pulls the list down far enough and lets go. PullableLayout.onRefreshComplete
 * ends the refresh.
 */
public interface PullableLayout$PullRefreshListener {

	void onRequestRefresh();
}
