/*
 * Builds a text entry panel for the portal page: a black centered layout that holds an edit field
 * and a done button labelled in the current language. show and hide flip a visibility flag at once
 * and post the actual view changes to the UI thread as tasks. show chooses the input type from the
 * field type the page sends, and it fills in the text and label. The editor-action and click
 * listeners both get this panel and the owning activity.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

class GLLiveActivity$SoftKeyboard {
		final GLLiveActivity owner;
	Context context;

	/**
	 * Guards show and hide, so a repeated call does nothing until the state flips. The flag
	 * changes at once, while the view change is only posted.
	 */
	boolean visible;

	KeyInterceptLayout host;

	RelativeLayout layout;

	EditText editText;

	Button doneButton;

	/**
	 * Text preloaded into the field on show; a null hint is stored as an empty string.
	 */
	String pendingHint;

	/**
	 * The raw type string from the last show, kept after show returns.
	 */
	String fieldType;

	GLLiveActivity$SoftKeyboard(GLLiveActivity owner,Context context, KeyInterceptLayout host) {
		this.owner = owner;
		this.context = context;
		this.host = host;
		visible = false;

		// Set up view
		layout = new RelativeLayout(this.context);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundColor(Color.BLACK);

		editText = new EditText(this.context);
		editText.setFocusable(true);
		// Starts with the same type that show later gives username fields.
		editText.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_FILTER);

		// The IME's done key fires the editor action listener set on the next line.
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editText.setOnEditorActionListener(new SoftKeyboardEditorActionListener(this, owner));

		layout.addView(editText);

		doneButton = new Button(this.context);

		// Reads languageIndex once, at construction. onCreate builds this panel only after
		// startGLive2 has set the index, so the label matches the detected locale.
		doneButton.setText(this.context
				.getString(GLLiveActivity.doneButtonLabels[GLLiveActivity.languageIndex]));
		Log.d("Acme", "GLLiveActivity.jpp: 1834 : currentLanguage:" + GLLiveActivity.languageIndex);
		Log.d("Acme",
				"GLLiveActivity.jpp: 1835 : done text:"
						+ this.context
						.getString(GLLiveActivity.doneButtonLabels[GLLiveActivity.languageIndex]));

		doneButton.setOnClickListener(new SoftKeyboardClickListener(this, owner));

		layout.addView(doneButton);
	}

	public final void hide() {
		if (visible) {
			Log.d("Acme", "GLLiveActivity.jpp: 1922 : ********** hide keyboard");
			visible = false;
		
		// Posted only when the flag actually changed from true to false.
		GLLiveActivity.instance.runOnUiThread(new SoftKeyboardHideTask(this));
		}
	}

	public final void show(String hint, String type, String label) {
		if (!visible) {
			Log.d("Acme", "GLLiveActivity.jpp: 1850 : ********** show keyboard");
			visible = true;
			if (hint == null)
				pendingHint = "";

			else
				pendingHint = hint;

			String model = Build.MANUFACTURER
					+ "_" + Build.MODEL;
			// Manufacturer and model are joined with "_" and lowercased before matching, so any
			// casing of the checked text in either part selects the multi-line variants.
			if (model.toLowerCase().contains("kindle")) {
				// type must not be null here. contains is a substring test, so a type such as
				// "newpassword" also gets the password input.
				if (type.contains("password"))
					editText.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_FLAG_MULTI_LINE
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				else {
					editText.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_FLAG_MULTI_LINE);
				}
			} else if (type.contains("password")) {
				editText.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			} else if (type.contains("username"))
				editText.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_FILTER);
			else {
				editText.setInputType(InputType.TYPE_CLASS_TEXT);
			}

			fieldType = type;

			// The label argument becomes the grey hint, while the hint argument (pendingHint)
			// becomes the editable text itself.
			editText.setHint(label);
			editText.setText(pendingHint);

			GLLiveActivity.instance.runOnUiThread(new SoftKeyboardShowTask(this));
		}

	}

	

}
