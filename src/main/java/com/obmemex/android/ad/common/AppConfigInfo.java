/*
 * Builds the ad-request URLs for the splash and banner slots from the values held in AppConstants
 * and UserSettings. The short overloads gather the slot name, language, response format and region
 * tag. They pass these to the four-argument builders, which join each non-empty value as a
 * name=value query pair and put the base URL in front. That base URL is set only by
 * AppConstants.initUrls(), so it must run before any builder is used. Each built URL is logged
 * before it is returned.
 */
package com.obmemex.android.ad.common;

import com.obmemex.android.ad.util.Logger;

public class AppConfigInfo {
    private static final String TAG = AppConfigInfo.class.getSimpleName();

    public static String getAdSplashURL() {
        String adSlotId = AppConstants.AD_SLOT_ID_SPLASH_AD;
        String slotName = adSlotId;
        // When an app ID is set, the slot name becomes the app ID, a dash and the slot ID; for
        // example, app "PL" and slot "SLT-0000001" give "PL-SLT-0000001". Otherwise the bare slot
        // ID is sent.
        if (AppConstants.AD_APP_ID != null && AppConstants.AD_APP_ID.length() > 0) {
            slotName = AppConstants.AD_APP_ID + "-" + adSlotId;
        }
        // getLanguage() falls back to "EN" when nothing is set, so the lng pair is always present.
        String language = UserSettings.getLanguage();
        String returnType = AppConstants.RESPONSE_FORMAT_XML;
        String tag = "";
        
        String regionParam = "";
        String currentRegion = UserSettings.getRegion();
        // The tag stays empty when no region is set, and the builder leaves an empty tag out of
        // the query.
        if (currentRegion != null && !"".equals(currentRegion)) {
            regionParam = "country_tv:" + currentRegion; 
        }
        tag = regionParam;

        return getAdSplashURL(slotName, language, returnType, tag);
    }

    public static String getAdSplashURL(String slotName, String language,  String returnType, String tag) {
        String result = "";
        
        // A pair is added only when its value is non-null and non-empty, and an "&" goes in front
        // only once the result already holds a pair, so a skipped value never leaves a stray
        // separator. For example, "PL-SLT-0000001", "EN", "XML" and "country_tv:HK" give
        // "slt=PL-SLT-0000001&lng=EN&opt=XML&tag=country_tv:HK".
        if (slotName != null && !"".equals(slotName)) {
            result += String.format("%s=%s", AppConstants.URL_PARAM_SLOT_NAME, slotName);
        }        
        if (language != null && !"".equals(language)) {
            if (result != null && result.length() > 0)
                result += "&";
            result += String.format("%s=%s", AppConstants.URL_PARAM_LANGUAGE, language);
        }        
        if (returnType != null && !"".equals(returnType)) {
            if (result != null && result.length() > 0)
                result += "&";
            result += String.format("%s=%s", AppConstants.URL_PARAM_RETURN_TYPE, returnType);
        }        
        if (tag != null && !"".equals(tag)) {
            if (result != null && result.length() > 0)
                result += "&";
            result += String.format("%s=%s", AppConstants.URL_PARAM_TAG, tag);
        }
        
        // The "?" is added only when at least one pair exists, so with all values empty the result
        // is the bare base URL.
        if (result != null && result.length() > 0)
            result = "?" + result;
        result = AppConstants.URL_SPLASH_AD + result;        
        Logger.d(TAG,"Ad URL: " + result);
        return result;
    }
    
    public static String getAdBannerURL() {
        String adSlotId = AppConstants.AD_SLOT_ID_BANNER_AD;
        String slotName = adSlotId;
        if (AppConstants.AD_APP_ID != null && AppConstants.AD_APP_ID.length() > 0) {
            slotName = AppConstants.AD_APP_ID + "-" + adSlotId;
        }
        String language = UserSettings.getLanguage();
        String returnType = AppConstants.RESPONSE_FORMAT_XML;
        String tag = "";

        String regionParam = "";
        String currentRegion = UserSettings.getRegion();
        if (currentRegion != null && !"".equals(currentRegion)) {
            regionParam = "country_tv:" + currentRegion; 
        }
        tag = regionParam;

        return getAdBannerURL(slotName, language, returnType, tag);
    }
    
    /**
     * The argument goes into the tag, not the slot name; the slot name is still the configured
     * banner slot.
     */
    public static String getAdBannerURL(String slotId) {
        String adSlotId = AppConstants.AD_SLOT_ID_BANNER_AD;
        String slotName = adSlotId;
        if (AppConstants.AD_APP_ID != null && AppConstants.AD_APP_ID.length() > 0) {
            slotName = AppConstants.AD_APP_ID + "-" + adSlotId;
        }
        String language = UserSettings.getLanguage();
        String returnType = AppConstants.RESPONSE_FORMAT_XML;
        String tag = "";
        
        String regionParam = "";
        String currentRegion = UserSettings.getRegion();
        if (currentRegion != null && !"".equals(currentRegion)) {
            // The trailing comma separates the region from the appended slotId: region "HK" and
            // slotId "abc" give the tag "country_tv:HK,abc", and with no region the tag is just
            // "abc".
            regionParam = "country_tv:" + currentRegion + ","; 
        }
        tag = regionParam + slotId;
        
        return getAdBannerURL(slotName, language, returnType, tag);
    }

    /**
     * Builds the query the same way as the splash builder, but puts the banner base URL in front.
     */
    public static String getAdBannerURL(String slotName, String language,  String returnType, String tag) {
        String result = "";

        if (slotName != null && !"".equals(slotName)) {
            result += String.format("%s=%s", AppConstants.URL_PARAM_SLOT_NAME, slotName);
        }        
        if (language != null && !"".equals(language)) {
            if (result != null && result.length() > 0)
                result += "&";
            result += String.format("%s=%s", AppConstants.URL_PARAM_LANGUAGE, language);
        }        
        if (returnType != null && !"".equals(returnType)) {
            if (result != null && result.length() > 0)
                result += "&";
            result += String.format("%s=%s", AppConstants.URL_PARAM_RETURN_TYPE, returnType);
        }        
        if (tag != null && !"".equals(tag)) {
            if (result != null && result.length() > 0)
                result += "&";
            result += String.format("%s=%s", AppConstants.URL_PARAM_TAG, tag);
        }
        
        if (result != null && result.length() > 0)
            result = "?" + result;    
        
        result = AppConstants.URL_BANNER_AD + result;
        Logger.d(TAG,"Ad URL: " + result);
        return result;        
    }
}
