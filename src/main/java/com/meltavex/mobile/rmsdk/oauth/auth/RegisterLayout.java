/*
 * Builds a full-screen RelativeLayout for a registration screen: a header bar with a logo and a
 * hidden back button, a styled tip text, and a button that opens the SMS composer. The constructor
 * that takes a boolean reads the current orientation and screen density, then calls buildLayout
 * with a landscape flag; buildLayout fills the container field, which the add*Layout methods then
 * attach. density must be set before buildLayout runs, because every size is scaled from it. The
 * tip text is split on '$' into alternating small grey and large blue spans, and the back button
 * reports to the LoginListener and finishes the hosting Activity.
 */
package com.meltavex.mobile.rmsdk.oauth.auth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.utils.EnvironmentUtil;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

class RegisterLayout extends RelativeLayout {
	/**
	 * Log tag; it is not used by the shown code.
	 */
	private static final String TAG = "LoginLayout";
	private static final boolean DEBUG = false;
	/**
	 * Listener told by the back button's handler when the user cancels; it may stay null, which
	 * the handler checks.
	 */
	RMConnectCenter.LoginListener loginListener;
	/**
	 * Context given to the constructor; buildLayout declares a local of the same name, so the back
	 * button's handler reaches this field through RegisterLayout.this.context.
	 */
	Context context;
	private Bitmap appIcon;
	/**
	 * Screen density factor from DisplayMetrics, used to turn every dp size in buildLayout into
	 * pixels (for example, 44 dp at density 2.0 gives an 88 px header).
	 */
	private float density;
	private ImageView iconView;
	/**
	 * Set to the constructor's context; the shown code never reads it back.
	 */
	private Object parentContainer;
	/**
	 * Root of the built view tree, created by buildLayout and added to this layout by
	 * addPortraitLayout or addLandscapeLayout.
	 */
	private RelativeLayout container;
	/**
	 * The body is empty, so calls produce no output.
	 */
	private final static void LOGD(String message) {
	}

	private void addLandscapeLayout() {
		buildLayout(true);
		addView(container);
	}
	
	private void buildLayout(boolean isLandscape) {
		// Compares the id from EnvironmentUtil with a fixed string; the result chooses which tip
		// string is loaded and whether '#' becomes a line break.
		boolean isMockId = "000000000000000".equals(EnvironmentUtil
				.getInstance(context).getUniqId());
		Drawable bgDrawable = getResources().getDrawable(
				ResourcesUtils.getDrawableId(getContext(),
						"renren_login_background"));

		Bitmap logo = ((BitmapDrawable) getResources().getDrawable(
				ResourcesUtils.getDrawableId(getContext(), "renren_logo_land")))
				.getBitmap();

		Drawable topBar = getResources().getDrawable(
				ResourcesUtils
						.getDrawableId(getContext(), "renren_topbar"));

		// Shadows the context field for the rest of the method; it is assigned from getContext()
		// where views are created.
		Context context;
		TextView tipsTextView = new TextView(context = getContext());
		tipsTextView.setBackgroundResource(ResourcesUtils.getDrawableId(
				getContext(), "renren_registe_tips"));
		String content = !isMockId ? getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_register_tip_str_with_sim"))
				: getResources().getString(
						ResourcesUtils.getStringId(getContext(),
								"renren_register_tip_str_without_sim"));
		// Only the text shown without a SIM card uses '#' as line break.
		if (isMockId) {
			content = content.replace("#", "\n");
		}
		// Turns "^ " into a non-breaking space so the words on either side stay on one line.
		content = content.replace("^ ", "\u00a0");
		SpannableStringBuilder sb = new SpannableStringBuilder();
		// oldPos counts the '$' characters consumed so far, so content index minus oldPos gives
		// the matching index in sb, which never contains '$'.
		int oldPos = 0;
		int index = 0;
		int position = content.indexOf('$');
		boolean toggle = true;
		int spanNumber = 0;
		// '$' separates text parts that alternate between the small and the large style.
		while (position != -1) {
			if (toggle) {
				sb.append(content.subSequence(index, position));
				// TextAppearanceSpan takes its size in pixels, so 14 dp is scaled by density here.
				sb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL,
						(int) (14 * density),

						new ColorStateList(new int[][] { {} },
								new int[] { 0xFF3E3A39 }), null), index
						- oldPos, position - oldPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				index = position + 1;
				position = content.indexOf('$', index);
			} else {
				sb.append(content.subSequence(index, position));
				sb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL,
						(int) (22 * density),
						new ColorStateList(new int[][] { {} },
								new int[] { 0xFF3071B9 }), null), index
						- oldPos, position - oldPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				index = position + 1;
				position = content.indexOf('$', index);
			}
			toggle = !toggle;
			oldPos = ++spanNumber;
		}

		// The text after the last '$' (or the whole text when there is none) takes the style that
		// toggle has reached at this point.
		int endPos = content.length();

		if (toggle) {
			sb.append(content.subSequence(index, endPos));
			sb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL,
					(int) (14 * density),

					new ColorStateList(new int[][] { {} },
							new int[] { 0xFF3E3A39 }), null), index - oldPos,
					endPos - oldPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			sb.append(content.subSequence(index, endPos));
			sb.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL,
					(int) (22 * density), new ColorStateList(new int[][] { {} },
							new int[] { 0xFF3071B9 }), null), index - oldPos,
					endPos - oldPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		tipsTextView.setText(sb, TextView.BufferType.SPANNABLE);

		tipsTextView.setPadding((int) (10 * density), (int) (10 * density),
				(int) (10 * density), (int) (10 * density));

		container = new RelativeLayout(context = getContext());
		container.setBackgroundDrawable(bgDrawable);
		// Fills this layout so that the background and the rules that align views to the parent
		// cover the whole screen.
		container.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		int padding = (int) (10 * density);
		{ // Layout the header bar.
			LayoutParams params = new LayoutParams(
					LayoutParams.FILL_PARENT, (int) (44 * density));
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			{
				LayoutParams leftBtnParams = new LayoutParams(
						(int) (65 * density), (int) (34 * density));
				leftBtnParams.rightMargin = (int) (7 * density);
				leftBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				leftBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);

				LayoutParams logoParams = new LayoutParams(
						(int) (54 * density), (int) (34 * density));
				logoParams.leftMargin = (int) (7 * density);
				logoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				logoParams.addRule(RelativeLayout.CENTER_VERTICAL);

				LayoutParams tipLayoutParams = null;
				// Portrait uses a narrower 220 dp tip box with a 55 dp gap below the header;
				// landscape widens it to 350 dp and keeps only the 10 dp padding.
				if (!isLandscape) {
					tipLayoutParams = new LayoutParams(
							(int) (220 * density), LayoutParams.WRAP_CONTENT);
					tipLayoutParams.topMargin = (int) (55 * density);
				} else {
					tipLayoutParams = new LayoutParams(
							(int) (350 * density), LayoutParams.WRAP_CONTENT);
					tipLayoutParams.topMargin = padding;

				}
				tipLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

				LayoutParams sendSmsLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// padding * 3 is 30 dp on each side, for example 60 px at density 2.0.
				sendSmsLayoutParams.leftMargin = padding * 3;
				sendSmsLayoutParams.rightMargin = padding * 3;
				if (!isLandscape) {
					sendSmsLayoutParams.topMargin = (int) (30 * density);
				} else {
					sendSmsLayoutParams.topMargin = padding;
				}
				sendSmsLayoutParams
						.addRule(RelativeLayout.CENTER_HORIZONTAL);

				RelativeLayout headerBar = new RelativeLayout(context);
				headerBar.setLayoutParams(params);
				headerBar.setBackgroundDrawable(topBar);
				// The ids 2001 and 2002 are the anchors for the BELOW rules: the tip sits under
				// the header, and the SMS button sits under the tip.
				headerBar.setId(2001);
				Button backBtn = new Button(context);
				{
					backBtn.setLayoutParams(leftBtnParams);
					backBtn.setBackgroundResource(ResourcesUtils
							.getDrawableId(getContext(), "renren_action_btn"));
					backBtn.setText(getResources().getString(
							(ResourcesUtils.getStringId(getContext(),
									"renren_send_reg_sms_cancal_button_title"))));
					backBtn.setTextSize(15);
					backBtn.setTextColor(0xFFFFFFFF);
					// The back button is added to the header but hidden, so its click handler only
					// runs if its visibility is changed elsewhere.
					backBtn.setVisibility(View.GONE);

					ImageView logoView = new ImageView(context);
					logoView.setLayoutParams(logoParams);
					logoView.setImageBitmap(logo);

					headerBar.addView(backBtn);
					headerBar.addView(logoView);
				}
				tipLayoutParams.addRule(RelativeLayout.BELOW, 2001);
				tipsTextView.setLayoutParams(tipLayoutParams);
				tipsTextView.setId(2002);
				container.addView(headerBar);

				sendSmsLayoutParams.addRule(RelativeLayout.BELOW, 2002);
				Button sendSmsBtn = new Button(context);
				sendSmsBtn.setLayoutParams(sendSmsLayoutParams);
				sendSmsBtn.setBackgroundResource(ResourcesUtils
						.getDrawableId(getContext(), "renren_action_btn"));
				sendSmsBtn.setTextColor(0xFFF2F2F2);
				sendSmsBtn.setTextSize(18);
				sendSmsBtn
						.setPadding(10, padding >> 1, 10, padding >> 1);
				sendSmsBtn.setText(getResources().getString(
						(ResourcesUtils.getStringId(getContext(),
								"renren_register_sent_sms_button_title")))
						+ "106900000000");

				if (isMockId) {
					bgDrawable.setVisible(false, true);
				}

				container.addView(tipsTextView);
				container.addView(sendSmsBtn);
				// Opens the SMS composer with the recipient prefilled; when no activity handles
				// SENDTO, a short toast shows the "not supported" string.
				sendSmsBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							Intent sendIntent = new Intent();
							sendIntent
									.setAction("android.intent.action.SENDTO");
							sendIntent.setData(Uri.parse("smsto:"
									+ "106900000000"));
							getContext().startActivity(sendIntent);
						} catch (ActivityNotFoundException e) {
							LOGD("Send Message Activity Not Found!");
							Toast toast = Toast
									.makeText(
											getContext(),
											getResources()
													.getString(
															ResourcesUtils
																	.getStringId(
																			getContext(),
																			"renren_function_sms_not_support")),
											Toast.LENGTH_SHORT);
							toast.show();
						}

					}

				});
				backBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (loginListener != null) {
							loginListener.onLoginCanceled();
						}
						// Finishes the screen only when the constructor's context is an Activity;
						// otherwise only the listener is notified.
						if (RegisterLayout.this.context instanceof Activity) {
							((Activity) RegisterLayout.this.context).finish();
						}
					}
				});
			}

		}
	}

	private void addPortraitLayout() {
		buildLayout(false);
		addView(container);
	}

	public void setAppIcon(Bitmap bitmap) {
		this.appIcon = bitmap;
		// Refreshes iconView only when it already exists; otherwise the bitmap is just stored in
		// appIcon.
		if (this.iconView != null) {
			this.iconView.setImageBitmap(this.appIcon);
		}
	}

	public void setLoginListener(RMConnectCenter.LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	public void setParentContainer(Object obj) {
		parentContainer = obj;
	}

	public RegisterLayout(Context context, boolean isThumb) {
		super(context);
		setParentContainer(context);
		setBackgroundColor(Color.BLACK);
		this.context = context;
		// Orientation and density are read before any layout is built, because buildLayout depends
		// on both.
		final int orientation = context.getResources().getConfiguration().orientation;
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		density = metrics.density;

		switch (orientation) {
		// Undefined and square orientations fall through to the portrait case; any other value
		// adds no layout at all.
		case Configuration.ORIENTATION_UNDEFINED:
			// Default to add portrait layout.
		case Configuration.ORIENTATION_SQUARE:
			// Default to add portrait layout.
		case Configuration.ORIENTATION_PORTRAIT:
			addPortraitLayout();
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			addLandscapeLayout();
			break;
		}
	}

	/**
	 * Builds no child views, so this instance stays an empty black layout.
	 */
	public RegisterLayout(Context context, AttributeSet attrs,
			boolean isLandscape) {
		super(context, attrs);
		this.context = context;
		setBackgroundColor(Color.BLACK);
	}
}
