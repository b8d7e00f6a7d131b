/*
 * Builds a full-screen dialog with a title, a message, up to three buttons and a progress bar, all
 * taken from one inflated layout. The static createDialog factories call a private constructor,
 * which passes the mode and string resource ids to initialize. initialize looks up the views,
 * shows or wires buttons for the mode and stretches the window. The private setters return the
 * dialog itself so calls can be chained, and the button setters check the index before touching a
 * button.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHOHP.R;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab.DismissListenerOne;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab.DismissListenerThree;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab.DismissListenerTwo;

public class IABDialog extends Dialog{
	
	/**
	 * Modes are compared by value in initialize; a mode equal to none of these three leaves every
	 * button and the progress bar as the layout declares them.
	 */
	public static int MODE_SINGLE_BUTTON = 0; // default
	public static int MODE_DOUBLE_BUTTON = 1;
	public static int MODE_PROGRESS = 2;
	
	/**
	 * Indexes into buttons; each accessor logs and does nothing for values outside 0 to 2 instead
	 * of throwing.
	 */
	public static final int BUTTON_INDEX_FIRST = 0;
	public static final int BUTTON_INDEX_SECOND = 1;
	public static final int BUTTON_INDEX_THIRD = 2;
	
	/* buttons */
	private Button buttons[] = new Button[3];
	/* Progress bar */
	private ProgressBar progressBar = null; 
	/* Text Message */
	private TextView messageView = null;
	private TextView titleView = null;
	
	public int mode = -1; 
	
	/**
	 * Passes -1 as the message id so initialize keeps the layout's own message text.
	 */
	private IABDialog(Context context, int mode, int titleId){
		super(context,R.style.DialogUpDown);
		initialize(mode,titleId,-1); 
	}
	
	private IABDialog(Context context, int mode, int titleId,int messageId) {
		super(context,R.style.DialogUpDown);	
		initialize(mode,titleId,messageId);
	}
	
	/**
	 * Returns null for an index outside 0 to 2, so callers must check before use.
	 */
	private Button getButton(int id){ 
		Button b = null ; 
		if(id > BUTTON_INDEX_THIRD || id < BUTTON_INDEX_FIRST ) 
			Log.e("Solsatra", "IABDialog.jpp: 168 : No button returned");
		else b = buttons[id];
		return b ; 
	}
	
	private IABDialog setButtonVisibility(int id , int visibility){
		if(id > BUTTON_INDEX_THIRD || id < BUTTON_INDEX_FIRST ) 
			Log.e("Solsatra", "IABDialog.jpp: 147 : No button updated");
		else {
			buttons[id].setVisibility(visibility);
			// The holder row is hidden only when all three buttons are INVISIBLE; a button set to
			// GONE does not count as hidden here, so the row stays visible in that case.
			if(buttons[BUTTON_INDEX_SECOND].getVisibility() == View.INVISIBLE && 
			   buttons[BUTTON_INDEX_FIRST].getVisibility() == View.INVISIBLE &&
			   buttons[BUTTON_INDEX_THIRD].getVisibility() == View.INVISIBLE )
				findViewById(R.id.button_holder_layout).setVisibility(View.GONE);
			else 
				findViewById(R.id.button_holder_layout).setVisibility(View.VISIBLE);
		} 
		
		return this;
	}
	
	private IABDialog configureButton(int id , int textId , View.OnClickListener listener){
		if(id > BUTTON_INDEX_THIRD || id < BUTTON_INDEX_FIRST ) 
			Log.e("Solsatra", "IABDialog.jpp: 135 : No button Added");
		else {
			// A text id of zero or less keeps the button's current label, while the listener is
			// replaced on every call.
			if(textId > 0 )buttons[id].setText(textId);
			buttons[id].setOnClickListener(listener);
		}
		return this;
	}
	
    private void initialize(int mode , int titleId,int messageId){
		this.mode = mode;
		// setContentView must run before the findViewById calls below, or every lookup returns
		// null and the later setText calls fail.
		setContentView(R.layout.partial_dialog_layout_custom);
		titleView = (TextView) findViewById(R.id.title_text_view);
		messageView =(TextView) findViewById(R.id.message);
		// Ids of zero or less, such as the -1 from the three-argument constructor, keep the text
		// already in the layout.
		if(titleId > 0) titleView.setText(titleId);
		if(messageId > 0) messageView.setText(messageId);
		// Slots 0, 1 and 2 match BUTTON_INDEX_FIRST, SECOND and THIRD; every index check in this
		// class relies on this order.
		buttons[0] = (Button) findViewById(R.id.iab_server_retry_button);
		buttons[1] = (Button) findViewById(R.id.iab_vfod_complete_confirm);
		buttons[2] = (Button) findViewById(R.id.iab_VFOD_complete_send_email);
		/* setting up the progressBar */
		progressBar = (ProgressBar)findViewById(R.id.partial_purchase_dialog_progress_bar); 
		
		/* Preparing the dialog depending on the mode */
		if(mode == MODE_SINGLE_BUTTON){ 
			// Single-button mode wires only the second slot and leaves the visibility of all three
			// as in the layout.
			buttons[BUTTON_INDEX_SECOND].setOnClickListener(new DismissListenerOne(this));
		}
		else if(mode == MODE_DOUBLE_BUTTON){
			// Double-button mode shows the first and third slots and hides the second with
			// INVISIBLE, so that button still keeps its space.
			buttons[BUTTON_INDEX_FIRST].setVisibility(View.VISIBLE); 
			buttons[BUTTON_INDEX_FIRST].setOnClickListener(new DismissListenerTwo(this)); 
			buttons[BUTTON_INDEX_SECOND].setVisibility(View.INVISIBLE);
			buttons[BUTTON_INDEX_THIRD].setVisibility(View.VISIBLE);
		}
		else if(mode == MODE_PROGRESS){
			// Progress mode wires the same second slot as single-button mode and also reveals the
			// progress bar.
			buttons[BUTTON_INDEX_SECOND].setOnClickListener(new DismissListenerThree(this));
			progressBar.setVisibility(View.VISIBLE);
		} 
		/* Making the dialog full screen */
		ViewGroup.LayoutParams params = getWindow().getAttributes();
	    params.height = ViewGroup.LayoutParams.FILL_PARENT ; 
	    params.width =  ViewGroup.LayoutParams.FILL_PARENT ; 
	    getWindow().setAttributes((WindowManager.LayoutParams) params);
	} 
	
	private IABDialog setTitleText(String message){ 
		if(titleView != null) 
			titleView.setText(message);
		return this;
	}
	private IABDialog setTitleText(int id){ 
		if(titleView != null) 
			titleView.setText(id);
		return this;
	}
	private IABDialog setMessageText(String message){ 
		if(messageView != null) 
			messageView.setText(message);
		return this;
	}
	private IABDialog setMessageText(int id){ 
		if(messageView != null) 
			messageView.setText(id);
		return this;
	}
	/**
	 * Shortcut for MODE_SINGLE_BUTTON with no message id.
	 */
	public static IABDialog createDialog(Context ctx , int title ){
		IABDialog tmp =  new IABDialog(ctx,IABDialog.MODE_SINGLE_BUTTON,title);
		return tmp  ;
	} 
	
	public static IABDialog createDialog(Context ctx,int mode ,int title){
		IABDialog tmp =  new IABDialog(ctx,mode,title);
		return tmp ; 
	} 
	private IABDialog setProgressVisibility(int visibility){
		// Unlike the text setters there is no null check, so this relies on initialize having
		// found the bar in the layout.
		progressBar.setVisibility(visibility);
		return this;
	}
}
