/*
 * Builds the pull-to-refresh header as a horizontal row: a 70 dp arrow column holding the arrow
 * image and a hidden small progress bar, a weighted two-line text column, and an empty 70 dp
 * column on the right. PullableLayout drives it by turning or restoring the arrow, swapping the
 * arrow for the spinner during a refresh, and setting both texts; reset returns it to the arrow
 * view.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

public class RefreshLayout extends LinearLayout {

	private TextView topText;
	private TextView bottomText;
	private ProgressBar progressBar;

	private ImageView arrowImage;
	private Drawable arrowDrawable;

	/**
	 * Converts dp to pixels; at density 2 the 70 dp height becomes 140 pixels.
	 */
	private final float density = getResources().getDisplayMetrics().density;

	private Context context;

	public RefreshLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public RefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {

		setBackgroundColor(0xfff0f0f0);
		setOrientation(HORIZONTAL);

		final int preferredHeight = (int) (70 * density);
		final int preferredIconImageHeight = (int) (44 * density);
		final int paddingLeftLeft = (int) (20 * density);

		final int paddingAll = (int) (10 * density);

		// bind image:
		LinearLayout arrowImageLayout = new LinearLayout(getContext());
		LayoutParams arrowImageLayoutParam = new LayoutParams(
				preferredHeight, LayoutParams.WRAP_CONTENT);
		arrowImageLayoutParam.gravity = Gravity.CENTER;
		arrowImageLayout.setLayoutParams(arrowImageLayoutParam);
		// Pushes the arrow or spinner toward the right edge of its column, nearer the text.
		arrowImageLayout.setGravity(Gravity.RIGHT);

		arrowImage = new ImageView(getContext());
		LayoutParams iconImageLayoutParam = new LayoutParams(
				preferredIconImageHeight, preferredIconImageHeight);
		iconImageLayoutParam.leftMargin = paddingLeftLeft;
		arrowImage.setLayoutParams(iconImageLayoutParam);
		arrowDrawable = context.getResources().getDrawable(
				ResourcesUtils.getDrawableId(context, "renren_social_plugin_share_arrow"));
		arrowImage.setImageDrawable(arrowDrawable);
		arrowImage.setVisibility(VISIBLE);

		progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
		// The spinner shares the arrow's layout params, a 44 dp square with a 20 dp left margin,
		// so the two occupy the same slot and only one is visible at a time.
		progressBar.setLayoutParams(iconImageLayoutParam);
		progressBar.setVisibility(GONE);
		// The 10 dp padding draws the small spinner inside the 44 dp box.
		progressBar.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);

		arrowImageLayout.addView(arrowImage);
		arrowImageLayout.addView(progressBar);

		addView(arrowImageLayout);

		// bind TextView
		LinearLayout statusTextLayout = new LinearLayout(getContext());
		LayoutParams statusTextLayoutParam = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		statusTextLayoutParam.gravity = Gravity.CENTER_VERTICAL;

		statusTextLayout.setLayoutParams(statusTextLayoutParam);
		statusTextLayout.setOrientation(VERTICAL);

		// Both text views share these params, so both lines are centred.
		LayoutParams params0 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params0.gravity = Gravity.CENTER;
		topText = new TextView(getContext());
		topText.setText(getContext().getString(ResourcesUtils.getStringId(
				getContext(), "renren_refresh_after_pull")));
		topText.setTextSize(14);
		topText.setTextColor(0xffaaaaaa);
		topText.setLayoutParams(params0);

		bottomText = new TextView(getContext());
		bottomText.setTextSize(14);
		bottomText.setTextColor(0xffaaaaaa);
		bottomText.setLayoutParams(params0);

		statusTextLayout.addView(topText);
		statusTextLayout.addView(bottomText);

		addView(statusTextLayout);

		// bind right spacer
		LinearLayout moreButtonLayout = new LinearLayout(getContext());
		// An empty column as wide as the arrow column, balancing the row so the text stays
		// centred.
		LayoutParams moreButtonLayoutParam = new LayoutParams(preferredHeight,
				LayoutParams.WRAP_CONTENT);
		moreButtonLayout.setLayoutParams(moreButtonLayoutParam);

		addView(moreButtonLayout);
	}

	public void reset() {
		// Clearing the animation drops the angle that fillAfter had kept from a turn.
		arrowImage.clearAnimation();
		progressBar.setVisibility(GONE);
		// The drawable is set again because setRefreshing removed it with a null bitmap.
		arrowImage.setImageDrawable(arrowDrawable);
		arrowImage.setVisibility(VISIBLE);
	}

	public void restoreArrow() {
		// Turns from -180 back to 0 around the arrow's centre over 200 ms, undoing rotateArrow;
		// fillAfter keeps the final angle.
		RotateAnimation anim = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(200);
		anim.setFillAfter(true);
		arrowImage.startAnimation(anim);
	}

	public void rotateArrow() {
		// Turns the arrow half a turn around its centre over 200 ms and holds it there until
		// restoreArrow or reset.
		RotateAnimation anim = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setDuration(200);
		anim.setFillAfter(true);
		arrowImage.startAnimation(anim);
	}

	public void setBottomText(String text) {
		bottomText.setText(text);
	}

	public void setRefreshing() {
		// Stops any arrow turn and shows the spinner in the arrow's place.
		arrowImage.clearAnimation();
		progressBar.setVisibility(VISIBLE);
		arrowImage.setVisibility(GONE);
		arrowImage.setImageBitmap(null);
	}

	public void setTopText(String text) {
		topText.setText(text);
	}
}
