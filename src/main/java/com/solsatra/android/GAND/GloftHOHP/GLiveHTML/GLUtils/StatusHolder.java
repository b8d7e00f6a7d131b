/*
 * Holds a ready flag, a message and a code that callers read through public getters, alongside a
 * URL and a string list reachable only through private accessors. A fresh holder reports not
 * ready, an empty message and code 0.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils;

import java.util.ArrayList;

public final class StatusHolder
{
    private String url = null;
    
    private ArrayList<String> items = new ArrayList<String>();
    
    private boolean ready = false;
    
    private void setUrl( final String s ) //This is never called
    {
        this.url = s;
    }
    
    private void setItems( final ArrayList<String> items )
    {
        this.items = items;
    }
    
    private String getUrl()
    {
        return this.url;
    }
    
    private ArrayList<String> getItems()
    {
        return this.items;
    }
    
    private String message = "";
    
    private int setCode = 0;
    
    public final boolean isReady()
    {
        return this.ready;
    }
    
    public final String getMessage()
    {
        return this.message;
    }
    
    public final int getCode()
    {
        return this.setCode;
    }
}
