/*
 * Bootstrapper module for the NOWOTT build. It lists the modules the framework must load and
 * supplies default init parameters. At launch it registers the control proxy URL pattern and turns
 * off catalog image scaling. It names the classes to use for user identity and media player
 * control, and it sets the expiry of downloads that have none. WebTVAPIInputModel recognises this
 * class by name and then reports the platform as SmartTV.
 */
package com.obmemex.nowtv.nmaf.npx;

import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout;
import com.obmemex.nowtv.nmaf.core.NMAFBaseModule;
import com.obmemex.nowtv.nmaf.core.NMAFFramework;
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFMediaPlayerControlProxyV2Shared;
import com.obmemex.nowtv.nmaf.mediaplayer.NMAFStreamDownloader;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.nmaf.nowID.NMAFnowID;
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog;
import com.obmemex.nowtv.nmaf.npx.checkout.NPXCheckout;
import com.obmemex.nowtv.nmaf.npx.contentwise.NPXContentWiseHomeMenu;
import com.obmemex.nowtv.nmaf.npx.contentwise.NPXContentWiseTrackIdManager;
import com.obmemex.nowtv.nmaf.npx.mynow.NPXMyNow;
import com.obmemex.nowtv.nmaf.npx.recommendationEngine.NPXRecommendationEngine;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;

import java.util.HashMap;
import java.util.Map;

public class NOWOTT extends NMAFBaseModule implements NMAFBaseModule.BootstrapperInterface, NMAFStreamDownloader.NMAFStreamDownloaderUpdateExpiryInterface {

    /**
     * The analytics module is loaded by name. If it is absent, the ClassNotFoundException is
     * rethrown as a RuntimeException, so no partial list is ever returned.
     */
    public static Class[] _frameworkGetDependencies() {
        try {
            return new Class[] { 
        	NMAFLanguageUtils.class,
        	NPXCatalog.class, 
                NMAFnowID.class,
                NMAFBasicCheckout.class,
                NPXMyNow.class,
                NPXRecommendationEngine.class,
                Class.forName("com.obmemex.nowtv.nmaf.mediaplayer.analytics.NMAFMediaPlayerAnalytics"),
                NPXContentWiseHomeMenu.class,
                NPXContentWiseTrackIdManager.class,
                NPXCheckout.class
                };
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static String _frameworkGetVersion() {
        return "20251121-NTV24-5088";
    }

    /**
     * The parameters argument is not read; each call builds a fresh map of fixed defaults.
     */
    public static Map<String, String> getDefaultParameters(Map<String, String> parameters) {

        Map<String, String> defaultParameters = new HashMap<String, String>();
        defaultParameters.put("NMAFInitParam_OfflineMode", "N");
        defaultParameters.put("NMAFInitParam_BuildType", NMAFFramework.BuildType.SIT.toString());
        
        defaultParameters.put("NMAFAVDUInitParam_AppId", "X1");

        defaultParameters.put("NMAFLGInitParam_DisableUncaughtExceptionHandler", "Y");
        defaultParameters.put("NMAFLGInitParam_PixelLogAppName", "NOWOTT");

        // A JSON object mapping each language key, zh and en, to a list of locale tags.
        defaultParameters.put("NMAFLUInitParam_Languages", "{\"zh\":[\"zh\",\"zh_TW\",\"zh_CN\",\"zh_HK\",\"zh_SG\"],\"en\":[\"en\",\"en_US\",\"en_GB\",\"en_HK\"]}");
        
        defaultParameters.put("NMAFLUInitParam_DefaultLanguage", "en");
        
        defaultParameters.put("NMAFNInitParam_IgnoreCallbackNPE", "Y");
        
        defaultParameters.put("NMAFMPAInitParam_Youbora_AccountCode", "YOUBORA_ACCOUNT_CODE");
        defaultParameters.put("NMAFMPAInitParam_Youbora_AppID", "NowOTT (ATV)");
        defaultParameters.put("NMAFMPCPARAM_WIDEVINE_LICENSE_URL","https://drm-license.example/proxyWV");
        defaultParameters.put("NMAFNIDInitParam_AppId", "156");
        return defaultParameters;
    }

    @Override
    protected boolean _frameworkLaunch(ResultCallback resultCallback) {
        // Both settings are applied before the base launch runs, so the ctlproxy pattern and the
        // image scaling flag are already in place when it does.
        NMAFNetworking networking = NMAFNetworking.getSharedInstance();
        networking.addUrlPattern("ctlproxy", "https://control-proxy.example/ControlProxy");
        NPXCatalog.disableImageScaling = true;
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
        
        // Any other service number returns null.
        return null;
    }

    @Override
    public boolean updateExpiryOnPreDownload(NMAFStreamDownloader.NMAFStreamDownloadItemImpl item) {
        // Expiry is left untouched before download and at checkout; only the post-download hook
        // sets it.
        return false;
    }

    @Override
    public boolean updateExpiryOnPostDownload(NMAFStreamDownloader.NMAFStreamDownloadItemImpl item) {
        // Only items without an expiry get one, and true reports that the item was changed. For
        // example, expiryHours 48 adds 48 × 3,600,000 = 172,800,000 ms to the current time, and
        // the 60L keeps the product in long arithmetic.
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
