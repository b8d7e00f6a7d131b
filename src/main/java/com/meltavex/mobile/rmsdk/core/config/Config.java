/*
 * Compile-time constants for the SDK: version, file names, server addresses, request parameter
 * names, page size and debug switches. Because IS_OFFLINE is false, API_BASE_URL resolves to the
 * default base URL rather than the test one.
 */
package com.meltavex.mobile.rmsdk.core.config;

public class Config {
    public static final String AUTH_FILE_NAME = "authimplement.bin";
    /**
     * Reads SDK_VERSION before its declaration, which Java allows through the qualified name and
     * which yields the constant, so this is authimplement_4.0.1.jar.
     */
    public static final String AUTH_JAR_NAME = "authimplement_" + Config.SDK_VERSION
            + ".jar";
    public static final String SDK_VERSION = "4.0.1";

    public static final String DEFAULT_VALUE = "";

    /**
     * 是否显示LOADING
     */
    public static final boolean SHOW_LOADING = true;

    /**
     * 默认API的地址
     */
    private static final String DEFAULT_API_BASE_URL = "https://api.m.socialnet.example/api/";
    private static final String TEST_API_BASE_URL = "http://mc1.test.socialnet.example/api/";
    
    //公用的一些参数项
    public static final String METHOD_PARAM = "method";
    public static final String ACCESS_TOKEN_PARAM = "access_token";

    public static final int PAGE_SIZE = 50;
    
    public static final String REGISTER_ACTION = "registe";
    
    public static final String FROM_OAUTH_PARAM = "fromoauth";

    public static final String AUTH_URL = "https://" + "login.socialnet.example"
            + "/mlogin/auth/" + "auth?";

    public static final String AUTH_URL_ALT = "https://" + "login.socialnet.example"
            + "/mlogin/auth/" + "auth?";

    /**
     * authing地址
     */
    public static final String AUTHING_URL = "https://" + "login.socialnet.example"
            + "/mlogin/auth/" + "authing?";
    
    public static final String TEST_AUTH_URL = "http://mc1.test.socialnet.example"
            + "/mlogin/auth/" + "auth?";
    
    public static final String OAKS_URL="http://"+"callback.example/";
    
    
    /**
     * While false, loggers gated on this flag, such as ErrorHandler's LOGD, print nothing.
     */
    public static final boolean DEBUG_MODE = false;

    public static final boolean IS_OFFLINE = false;
    
    /**
     * Chosen at class initialisation from IS_OFFLINE; setting that flag to true moves every user
     * of API_BASE_URL to the test server.
     */
    public static final String API_BASE_URL = IS_OFFLINE ? TEST_API_BASE_URL : DEFAULT_API_BASE_URL;

    public static final String REGISTER_URL = "http://mreg.socialnet.example/reg/wljump.do";
    
    public static final String CANCEL_URL_PREFIX = "http-socialnet://cancel.example/";
    
    public static final String LOAD_HUD_KEY = "load_hud_string";
    public static final String WAIT_FOR_LOGIN_KEY = "wait_for_login";
}
