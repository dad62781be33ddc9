/*
 * Turns the ad server's list response into AdData objects, one per AD element. The pull loop
 * creates the list at the start of the document and opens a new AdData on each AD start tag. It
 * fills that AdData from child tags matched regardless of case, and appends it to the list when
 * the AD end tag arrives. The input stream is closed in every case, even when parsing throws.
 */
package com.obmemex.android.ad.parser;

import android.util.Xml;

import com.obmemex.android.ad.model.AdData;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class AdDataXmlPullParser {

    private static final String TAG_ads_ad = "AD";
    private static final String TAG_ads_ad_slotcode = "slot_code";
    private static final String TAG_ads_ad_seq = "seq";
    private static final String TAG_ads_ad_resultid = "result_id";
    private static final String TAG_ads_ad_resultformat = "result_format";
    private static final String TAG_ads_ad_resultbody = "result_body";
    private static final String TAG_ads_ad_remark = "remark";
    
    /**
     * Returns null for a null stream; otherwise it returns a list, which is empty when the
     * document has no AD element. Parse errors reach the caller after the stream is closed.
     */
    public static ArrayList<AdData> parseXML(InputStream adDataXML) throws Exception {
        if (adDataXML == null){
            return null;
        }
        
        ArrayList<AdData> adDataList = null;
        AdData ad = null;
        
        try {
        // Get a new pull parser.
        XmlPullParser parser = Xml.newPullParser();
        // Set the input source.
        parser.setInput(adDataXML, "UTF-8");
        
        // Read the element event type
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // Get the element tag name
            String tagName = parser.getName();
            
            switch(eventType) {
                // Initialize the AD arraylist
                case XmlPullParser.START_DOCUMENT:
                    // A new parser reports START_DOCUMENT as its first event, so the list exists
                    // before any AD end tag can add to it.
                    adDataList = new ArrayList<AdData>();
                    break;
                // If the start tag contains the defined form tag name
                case XmlPullParser.START_TAG:
                    if (tagName.equalsIgnoreCase(TAG_ads_ad)) {
                        // If an AD starts before the previous one has ended, the unfinished one is
                        // dropped and never added.
                        ad = new AdData();
                    } else {
                        // Child tags outside an AD element are skipped, because there is no object
                        // to store them in.
                        if (ad != null) {
                            if (tagName.equalsIgnoreCase(TAG_ads_ad_slotcode)) {
                                // nextText() consumes the field's text and its end tag, so the
                                // switch never sees a field's END_TAG; only the AD end tags reach
                                // it.
                                ad.setSlotCode(parser.nextText().trim());
                            } else if (tagName.equalsIgnoreCase(TAG_ads_ad_seq)) {
                                ad.setSeq(parser.nextText().trim());
                            } else if (tagName.equalsIgnoreCase(TAG_ads_ad_resultid)) {
                                ad.setResultId(parser.nextText().trim());
                            } else if (tagName.equalsIgnoreCase(TAG_ads_ad_resultformat)) {
                                ad.setResultFormat(parser.nextText().trim());
                            } else if (tagName.equalsIgnoreCase(TAG_ads_ad_resultbody)) {
                                ad.setResultBody(parser.nextText().trim());
                            } else if (tagName.equalsIgnoreCase(TAG_ads_ad_remark)) {
                                ad.setRemark(parser.nextText().trim());
                            }
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (tagName.equalsIgnoreCase(TAG_ads_ad) && ad != null) {
                        adDataList.add(ad);
                        // Clearing the current ad stops later stray child tags from writing into
                        // an ad that is already in the list.
                        ad = null;
                    }
                    break;

                // as no more element then exit
                case XmlPullParser.END_DOCUMENT:
                    break;
                default:
                    break;
            }
            // Get the next element event type
            eventType = parser.next();
        }
        
        } finally {
            adDataXML.close();
        }
        return adDataList;
    }

}
