/*
 * Holds the ad server endpoints, the query-parameter names, the response formats and the app and
 * slot identifiers used to build ad requests. The setters fill in the app ID and the slot IDs, and
 * initUrls() then picks one endpoint for both splash and banner requests, so setSlotAppName() has
 * to run before initUrls().
 */
package com.obmemex.android.ad.common;

public class AppConstants {
    /**
     * Evaluated once, when the class is first loaded, and the two endpoint URLs below are derived
     * from it at the same moment. GlobalInfo.setDebug() therefore changes the host only if it runs
     * before AppConstants is first used.
     */
    public static String AD_SERVER_HOST = GlobalInfo.DEBUG ? "https://adapi-uat.example" : "https://adapi.example";
    private static final String ORG_AD_API_URL = AD_SERVER_HOST + "/ad/api/ads.ashx";
    private static final String NOWPLAYER_ORG_AD_API_URL = AD_SERVER_HOST + "/ad/api/PL/ads.ashx";
    
    // Constants for URL Parameters
    protected static final String URL_PARAM_SLOT_NAME = "slt";
    protected static final String URL_PARAM_LANGUAGE = "lng";
    protected static final String URL_PARAM_RETURN_TYPE = "opt";
    protected static final String URL_PARAM_TAG = "tag";
    
    // Constants for response format
    protected static final String RESPONSE_FORMAT_DEFAULT = "";
    protected static final String RESPONSE_FORMAT_XML = "XML";
    protected static final String RESPONSE_FORMAT_JSON = "JSON";

    // URL for Splash Ad and Banner Ad, set by initUrls()
    protected static String URL_SPLASH_AD;
    protected static String URL_BANNER_AD;
    
    // Application ID
    protected static String AD_APP_ID;
    // Default Slot ID
    protected static String AD_SLOT_ID_SPLASH_AD = "SLT-0000001";
    protected static String AD_SLOT_ID_BANNER_AD = "SLT-0000002";

    public static String LIVECHAT_ACTION = "com.obmemex.android.ad.livechat";
    
    public static void initUrls() {
        // The match is exact and case-sensitive: only an app ID of "PL" selects the PL endpoint,
        // and null or any other value selects the default one.
        if ("PL".equals(AD_APP_ID)) {
            URL_SPLASH_AD = NOWPLAYER_ORG_AD_API_URL;
            URL_BANNER_AD = NOWPLAYER_ORG_AD_API_URL;
        } else {
            URL_SPLASH_AD = ORG_AD_API_URL;
            URL_BANNER_AD = ORG_AD_API_URL;
        }
    }
    
    public static void setSlotAppName(String appName) {
        AD_APP_ID = appName;
    }
    
    public static void setSplashAdSlotId(String adSlotId) {
        AD_SLOT_ID_SPLASH_AD = adSlotId;
    }
    
    public static void setBannerAdSlotId(String adSlotId) {
        AD_SLOT_ID_BANNER_AD = adSlotId;
    }
}
