package com.solsatra.android.GAND.GloftHOHP.GLUtils;

import java.util.ArrayList;

/**
 * 
 * Holds a state: a text, a list of items, a ready flag, a label and a count.
 *
 */
public final class InstallState 
{
	private String text;
	private ArrayList<String> items;
	private boolean ready;
	private String label;
	private int count;
	
	//constructor
	public InstallState()
	{
		// ready, label and count are never changed afterwards. isReady() is always false,
		// getLabel() "" and getCount() 0.
		text = null;
		items = new ArrayList<String>();
		ready = false;
		label = "";
		count = 0;
	}
	
	private void setText(String _text)
	{
		text = _text;
	}
	
	private void setItems(ArrayList<String> _items)
	{
		items = _items;
	}	
	
	private String getText()
	{
		return text;
	}
	
	private ArrayList<String> getItems()
	{
		return items;
	}
	
	public final boolean isReady()
	{
		return ready;
	}
	
	public final String getLabel()
	{
		return label;
	}
	
	public final int getCount()
	{
		return count;
	} 

}
