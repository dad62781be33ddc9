/*
 * Bootstrapper module for the NPX build, shaped like NOWOTT but with NMAFPushNotification,
 * NMAFAdEngine, NMAFSTBCompanion and NPXClubPICS among its dependencies, and with extra push and
 * tag-manager parameters. At launch it registers the control proxy URL pattern without touching
 * catalog image scaling. It maps user identity and media player control to their classes and fills
 * in the expiry after a download. With this bootstrapper, WebTVAPIInputModel reports the platform
 * as NPX unless the NMAFnowID module is limited to OTT contents.
 */
package com.obmemex.nowtv.nmaf.npx;

import com.obmemex.nowtv.nmaf.adEngine.NMAFAdEngine;
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerControlProxyV2Shared;
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFStreamDownloader;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog;
import com.obmemex.nowtv.nmaf.npx.catalog.NPXClubPICS;
import com.obmemex.nowtv.nmaf.npx.checkout.NPXCheckout;
import com.obmemex.nowtv.nmaf.npx.contentwise.NPXContentWiseHomeMenu;
import com.obmemex.nowtv.nmaf.npx.contentwise.NPXContentWiseTrackIdManager;
import com.obmemex.nowtv.nmaf.npx.mynow.NPXMyNow;
import com.obmemex.nowtv.nmaf.npx.recommendationEngine.NPXRecommendationEngine;
import com.obmemex.nowtv.nmaf.pushNotification.NMAFPushNotification;
import com.obmemex.nowtv.nmaf.stbCompanion.NMAFSTBCompanion;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;

import java.util.HashMap;
import java.util.Map;

public class NPX extends NMAFBaseModule implements NMAFBaseModule.BootstrapperInterface, NMAFStreamDownloader.NMAFStreamDownloaderUpdateExpiryInterface {

    /**
     * Class.forName makes the analytics module a runtime lookup; a missing class surfaces as a
     * RuntimeException wrapping ClassNotFoundException.
     */
    public static Class[] _frameworkGetDependencies() {
        try {
            return new Class[] { 
        	NMAFLanguageUtils.class,
        	NMAFPushNotification.class,
        	NPXCatalog.class, 
                NMAFnowID.class,
                NMAFBasicCheckout.class,
                NPXMyNow.class,
                NMAFAdEngine.class, 
                NMAFSTBCompanion.class,
                NPXRecommendationEngine.class,
                Class.forName("com.obmemex.nowtv.nmaf.mediaplayer.analytics.NMAFMediaPlayerAnalytics"),
                NPXContentWiseHomeMenu.class,
                NPXContentWiseTrackIdManager.class,
                NPXCheckout.class,
                NPXClubPICS.class};
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String _frameworkGetVersion() {
        return "20251121-NTV24-5088";
    }

    /**
     * parameters is ignored. The returned map is new on each call, so a caller may change it
     * without affecting later calls.
     */
    public static Map<String, String> getDefaultParameters(Map<String, String> parameters) {

        Map<String, String> defaultParameters = new HashMap<String, String>();
        defaultParameters.put("NMAFInitParam_OfflineMode", "N");
        defaultParameters.put("NMAFInitParam_BuildType", NMAFFramework.BuildType.SIT.toString());
        
        defaultParameters.put("NMAFAVDUInitParam_AppId", "X1");

        defaultParameters.put("NMAFLGInitParam_DisableUncaughtExceptionHandler", "Y");
        defaultParameters.put("NMAFLGInitParam_GoogleTagManagerContainerId", "GTM-XXXXXXX");
        defaultParameters.put("NMAFLGInitParam_PixelLogAppName", "NPX");

        defaultParameters.put("NMAFLUInitParam_Languages", "{\"zh\":[\"zh\",\"zh_TW\",\"zh_CN\",\"zh_HK\",\"zh_SG\"],\"en\":[\"en\",\"en_US\",\"en_GB\",\"en_HK\"]}");
        
        defaultParameters.put("NMAFLUInitParam_DefaultLanguage", "en");

        // Push notification app id, a key absent from the NOWOTT defaults, whose build does not
        // depend on NMAFPushNotification.
        defaultParameters.put("NMAFPNInitParam_AppId", "7");
        
        defaultParameters.put("NMAFNInitParam_IgnoreCallbackNPE", "Y");
        
        defaultParameters.put("NMAFMPAInitParam_Youbora_AccountCode", "YOUBORA_ACCOUNT_CODE");
        defaultParameters.put("NMAFMPAInitParam_Youbora_AppID", "Nowplayer (App)");
        defaultParameters.put("NMAFMPCPARAM_WIDEVINE_LICENSE_URL","https://drm-license.example/proxyWV");
        // Takes a different value from the same key in NOWOTT.
        defaultParameters.put("NMAFNIDInitParam_AppId", "150");
        
        return defaultParameters;
    }

    @Override
    protected boolean _frameworkLaunch(ResultCallback resultCallback) {
        // Unlike NOWOTT, launch leaves NPXCatalog.disableImageScaling as it is and only adds the
        // ctlproxy pattern before the base launch.
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        networking.addUrlPattern("ctlproxy", "https://control-proxy.example/ControlProxy");
        return super._frameworkLaunch(resultCallback);
    }
    
    @Override
    public Class suggestClass(int service) {
        // 2: user identity service
        if (service == 2) {
            return NMAFnowID.class;
        }
        
        // 4: media player controller service
        if (service == 4) {
            return NMAFMediaPlayerControlProxyV2Shared.class;
        }
        
        // Service numbers other than 2 and 4 get null.
        return null;
    }

    @Override
    public boolean updateExpiryOnPreDownload(NMAFStreamDownloader.NMAFStreamDownloadItemImpl item) {
        // No expiry change before download or at checkout.
        return false;
    }

    @Override
    public boolean updateExpiryOnPostDownload(NMAFStreamDownloader.NMAFStreamDownloadItemImpl item) {
        // An existing non-zero expiry is kept and false is returned. Otherwise the expiry becomes
        // the current time plus expiryHours in milliseconds; for example, 24 hours adds 86,400,000
        // ms, with 60L forcing long multiplication.
        if (item.expiry != 0) {
            return false;
        }
        
        item.expiry = System.currentTimeMillis() + item.expiryHours * 60L * 60 * 1000;
        return true;
    }

    @Override
    public boolean updateExpiryOnCheckout(NMAFStreamDownloader.NMAFStreamDownloadItemImpl item) {
        return false;
    }

    @Override
    public int getCapabilities() {
        return 1;
    }

}
