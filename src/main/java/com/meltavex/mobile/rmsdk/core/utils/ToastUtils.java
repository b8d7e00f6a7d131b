/*
 * Reuses one Toast for every message, so a new message replaces the text of the current toast
 * instead of queuing another. The shared instance keeps the context from the first getInstance
 * call.
 */
package com.meltavex.mobile.rmsdk.core.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	
	private Toast toast;
	
	private Context context;
	
	private static ToastUtils instance = null;
	
	private ToastUtils(Context context){
		this.context = context;
	}
	
	public synchronized static ToastUtils getInstance(Context context){
		if(null == instance)
			instance = new ToastUtils(context);
		return instance;
	}
	
	public void showTips(String message){
		// Created on first use with empty text; duration and text are set again on every call.
		if(null == toast){
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setText(message);
		toast.show();
	}
}
