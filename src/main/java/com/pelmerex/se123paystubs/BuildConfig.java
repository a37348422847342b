package com.pelmerex.se123paystubs;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean EnableSupport = false;
    public static final String APPLICATION_ID = "com.pelmerex.se123paystubs";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "LIVE";
    public static final int VERSION_CODE = 29;
    public static final String VERSION_NAME = "1.2.6";
    public static final String BASEURL = "https://api.service.example/Android/1.1.4/";
    public static final String WEB_SOCKET = "https://websocket.service.example/";
    public static final String WEB_SOCKET_EVENT_USER_ACTIVITY = "opsuseractivity";
    public static final String BASEURL_FAQ = "https://faq.vendor.example/";
    public static final String APP_VERSION = "/Android/1.1.4";
    public static final boolean LOG = false;
}
