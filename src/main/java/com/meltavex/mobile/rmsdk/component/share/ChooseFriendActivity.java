/*
 * Screen for picking friends to mention. onCreate inflates the layout, looks up its views by
 * resource name through ResourcesUtils, attaches the numbered listener classes for back, done,
 * pull-to-refresh and letter-index touch, and builds a 28-cell letter strip. It then starts a
 * GetFriendListTask whose callback fills the friend list. The listener classes reach back into
 * this activity's package-private fields, so those fields are the state they all share.
 * cacheManager is assigned near the end of onCreate, before any pull refresh can read it.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.views.AtEditBox;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView;
import com.meltavex.mobile.rmsdk.component.share.views.PullableLayout;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

public class ChooseFriendActivity extends Activity {
	private Button backButton;
	private Button doneButton;
	private TextView indicator;
	/**
	 * Package-private so the listener classes in this package can read pullLayout, atEditBox,
	 * friendListView and cacheManager directly. Making these fields private would break those
	 * classes.
	 */
	PullableLayout pullLayout;
	AtEditBox atEditBox;
	private LinearLayout speedIndexLayout;
	FriendListView friendListView;
	CacheManager cacheManager;

	/**
	 * Repeats onCreate's view lookups and wiring, but does not call setContentView or assign
	 * cacheManager. The content view must already be set, or findViewById returns null and the
	 * setter calls that follow throw.
	 */
	private void initViews() {
		backButton = (Button) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_choose_btnback"));
		doneButton = (Button) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_choose_btndone"));
		indicator = (TextView) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_choose_indicator"));
		pullLayout = (PullableLayout) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_pullalbelayout"));
		atEditBox = (AtEditBox) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_choose_atedit"));
		speedIndexLayout = (LinearLayout) findViewById(ResourcesUtils.getIdId(
				this, "renren_share_choose_speedindex"));
		friendListView = (FriendListView) findViewById(ResourcesUtils.getIdId(
				this, "renren_share_choose_friendlistview"));
		friendListView.setCurrentIndicator(indicator);
		friendListView.setAtEditBox(atEditBox);
		friendListView.setScrollContainer(false);

		backButton.setOnClickListener(new ChooseFriendActivity$1(this));// 返回按钮

		doneButton.setOnClickListener(new ChooseFriendActivity$2(this));// 完成按钮

		pullLayout.setPullRefreshListener(new ChooseFriendActivity$3(this));

		TextView tv1 = new TextView(this);// @
		tv1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		tv1.setText("@");
		tv1.setTextSize(12);
		tv1.setGravity(Gravity.CENTER_HORIZONTAL);
		speedIndexLayout.addView(tv1);
		for (int i = 'A'; i <= 'Z'; i++) {
			TextView tv = new TextView(this);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			tv.setLayoutParams(llp);
			tv.setText(String.valueOf((char) i));
			tv.setTextSize(12);
			tv.setGravity(Gravity.CENTER_HORIZONTAL);
			speedIndexLayout.addView(tv);
		}
		TextView tv = new TextView(this);// #
		tv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		tv.setText("#");
		tv.setTextSize(12);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		speedIndexLayout.addView(tv);
		speedIndexLayout.setEnabled(true);
		speedIndexLayout.setOnTouchListener(new ChooseFriendActivity$4(this));

	}

	/**
	 * Appends the @, A to Z and # cells, 28 in all, to the strip and attaches the touch listener.
	 * Each call adds another 28 cells to whatever the strip already holds.
	 */
	private void initLetterIndex() {
		TextView tv1 = new TextView(this);// @
		tv1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		tv1.setText("@");
		tv1.setTextSize(12);
		tv1.setGravity(Gravity.CENTER_HORIZONTAL);
		speedIndexLayout.addView(tv1);
		for (int i = 'A'; i <= 'Z'; i++) {
			TextView tv = new TextView(this);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			tv.setLayoutParams(llp);
			tv.setText(String.valueOf((char) i));
			tv.setTextSize(12);
			tv.setGravity(Gravity.CENTER_HORIZONTAL);
			speedIndexLayout.addView(tv);
		}
		TextView tv = new TextView(this);// #
		tv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		tv.setText("#");
		tv.setTextSize(12);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		speedIndexLayout.addView(tv);
		speedIndexLayout.setEnabled(true);
		speedIndexLayout.setOnTouchListener(new ChooseFriendActivity$4(this));
	}

	/**
	 * Starts the background friend fetch; ChooseFriendActivity$5 puts the result into the list
	 * view when it arrives.
	 */
	private void loadFriends() {
		new GetFriendListTask(this, new ChooseFriendActivity$5(this)).execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout and every view id are resolved by name at run time through ResourcesUtils,
		// not through generated R constants.
		setContentView(ResourcesUtils.getLayoutId(this, "renren_choosefriend"));
		backButton = (Button) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_choose_btnback"));
		doneButton = (Button) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_choose_btndone"));
		indicator = (TextView) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_choose_indicator"));
		pullLayout = (PullableLayout) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_pullalbelayout"));
		atEditBox = (AtEditBox) findViewById(ResourcesUtils.getIdId(this,
				"renren_share_choose_atedit"));
		speedIndexLayout = (LinearLayout) findViewById(ResourcesUtils.getIdId(
				this, "renren_share_choose_speedindex"));
		friendListView = (FriendListView) findViewById(ResourcesUtils.getIdId(
				this, "renren_share_choose_friendlistview"));
		// friendListView must be non-null here; these calls give it the indicator TextView and the
		// AtEditBox it works with.
		friendListView.setCurrentIndicator(indicator);
		friendListView.setAtEditBox(atEditBox);
		friendListView.setScrollContainer(false);

		// Each listener keeps a reference to this activity and reads its fields only when it
		// fires.
		backButton.setOnClickListener(new ChooseFriendActivity$1(this));// 返回按钮

		doneButton.setOnClickListener(new ChooseFriendActivity$2(this));// 完成按钮

		pullLayout.setPullRefreshListener(new ChooseFriendActivity$3(this));

		TextView tv1 = new TextView(this);// @
		// Every cell gets weight 1.0, so the 28 cells share the strip's spare space equally. This
		// matches ChooseFriendActivity$4, which divides the strip's height into 28 equal rows.
		tv1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		tv1.setText("@");
		tv1.setTextSize(12);
		tv1.setGravity(Gravity.CENTER_HORIZONTAL);
		speedIndexLayout.addView(tv1);
		// The 26 letters between the @ and # cells make 28 cells, the count that
		// ChooseFriendActivity$4 divides by.
		for (int i = 'A'; i <= 'Z'; i++) {
			TextView tv = new TextView(this);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			tv.setLayoutParams(llp);
			tv.setText(String.valueOf((char) i));
			tv.setTextSize(12);
			tv.setGravity(Gravity.CENTER_HORIZONTAL);
			speedIndexLayout.addView(tv);
		}
		TextView tv = new TextView(this);// #
		tv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		tv.setText("#");
		tv.setTextSize(12);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		speedIndexLayout.addView(tv);
		speedIndexLayout.setEnabled(true);
		speedIndexLayout.setOnTouchListener(new ChooseFriendActivity$4(this));
		// Assigned before the first load. The pull listener registered above reads it only on a
		// later refresh.
		cacheManager = CacheManager.getInstance(this);

		// The initial fetch runs asynchronously. The list view receives data only when
		// ChooseFriendActivity$5 is called with the fetched array.
		new GetFriendListTask(this, new ChooseFriendActivity$5(this)).execute();
	}
}
