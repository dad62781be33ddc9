/*
 * Fetches an ad and turns it into an AdContent in two parsing passes. The response is first read
 * as a list of AdData. When the first entry carries a result body, that body is unescaped and
 * parsed as the ad content; otherwise the whole response is parsed as ad content directly. The
 * first entry's slot code is then copied onto the result.
 */
package com.obmemex.android.ad.util;

import android.text.Html;

import com.obmemex.android.ad.model.AdContent;
import com.obmemex.android.ad.model.AdData;
import com.obmemex.android.ad.parser.AdContentXmlPullParser;
import com.obmemex.android.ad.parser.AdDataXmlPullParser;
import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class AdContentManager {

    private static final String TAG = AdContentManager.class.getSimpleName();
    
    /**
     * Returns null when the request yields no data or when any step throws; errors are logged, not
     * passed on.
     */
    public static AdContent getAdContent(String adUrl) {
        AdContent adContent = null;
        try {
            ByteArrayInputStream adDataXml = null;
            
            NMAFNetworking networking = NMAFNetworking.getSharedInstance();

            // This request is to get invocation of binary data.
            byte[] data = networking.getSync(adUrl);
            if (data != null)
                adDataXml = new ByteArrayInputStream(data);
                
            ByteArrayInputStream adContentXml = null;
            if (adDataXml != null) {
                ArrayList<AdData> adDataList = AdDataXmlPullParser.parseXML(adDataXml);
                if (adDataList != null
                        && adDataList.size() > 0
                        && adDataList.get(0).getResultBody() != null 
                        && adDataList.get(0).getResultBody().length() > 0) {
                    try {
                        // Html.fromHtml decodes the escaped markup held in the body, so
                        // "&lt;ADINS&gt;" becomes "<ADINS>", and the text is re-encoded as UTF-8
                        // for the second parser.
                        String unescapeXml = Html.fromHtml(adDataList.get(0).getResultBody()).toString();
                        adContentXml = new ByteArrayInputStream(unescapeXml.getBytes("UTF-8"));
                    } catch (Exception e) {
                        // A new stream over the raw data is needed because the first parser has
                        // already read and closed the earlier one.
                        adContentXml = new ByteArrayInputStream(data);
                    }
                }
                else {
                    adContentXml = new ByteArrayInputStream(data);
                }
                
                adContent = AdContentXmlPullParser.parseXML(adContentXml);
                if (adContent != null && adDataList != null && adDataList.size() > 0) {
                    adContent.setSlotCode(adDataList.get(0).getSlotCode());
                }
            } 
            else {
                Logger.w(TAG, "No ad content");
            }
        } catch (Exception e) {
            Logger.e(TAG, "Error in parsing ad content: "+ e.getMessage());
        } 
        
        return adContent;
    }
    
}
