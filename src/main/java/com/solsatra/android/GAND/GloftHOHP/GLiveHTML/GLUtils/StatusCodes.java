/*
 * Integer constants used as status codes, flags and modes; STATUS_SUCCESS and STATUS_OK share 200,
 * and FLAG_ACTIVE and FLAG_ENABLED share 1, so either name matches the same value.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils;

public final class StatusCodes
{
    public static final int STATUS_CONTINUE = 100;
    
    public static final int STATUS_SUCCESS = 200;
    
    public static final int STATUS_OK = 200;
    
    public static final int STATUS_BAD_REQUEST = 400;
    
    public static final int STATUS_SERVER_ERROR = 500;
    
    public static final int STATUS_CUSTOM_ERROR = 600;
    
    public static final int CODE_LARGE = 64206;
    
    public static final int FLAG_ACTIVE = 1;
    
    public static final int MODE_SECOND = 2;
    
    public static final int FLAG_ENABLED = 1;
}
