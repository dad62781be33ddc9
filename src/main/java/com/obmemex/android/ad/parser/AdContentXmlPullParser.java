/*
 * Reads one ad's creative fields from an XML stream with an Android pull parser and returns them
 * as an AdContent. On each start tag it compares the tag name, ignoring case, with the known field
 * names and stores the element's trimmed text. The stream is closed in every case, including when
 * parsing throws.
 */
package com.obmemex.android.ad.parser;

import android.util.Xml;

import com.obmemex.android.ad.model.AdContent;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class AdContentXmlPullParser {

    private static final String TAG_adins = "ADINS";
    private static final String TAG_adins_action = "action";
    private static final String TAG_adins_destination = "destination";
    private static final String TAG_adins_impressiontag = "impressionTAG";
    private static final String TAG_adins_clicktag = "clickTAG";
    private static final String TAG_adins_image = "image";
    private static final String TAG_adins_market = "market";
    
    /**
     * Returns null for a null stream, and also when the document holds no start tag at all; parse
     * errors reach the caller after the stream is closed.
     */
    public static AdContent parseXML(InputStream adContentXML) throws Exception {
        AdContent adContent = null;
        if (adContentXML == null) {
            return null;
        }

        // Get a new pull parser.
        XmlPullParser parser = Xml.newPullParser();
        try {
        // Set the input source.
        parser.setInput(adContentXML, "UTF-8");
        // Read the element event type
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // Get the element tag name
            String tagName = parser.getName();
            switch (eventType) {
            // If the start tag contains the defined form tag name
            case XmlPullParser.START_TAG:
                // Each ADINS start tag replaces the current object, so when several appear, only
                // the fields after the last one are kept.
                if (tagName.equalsIgnoreCase(TAG_adins)) {
                    adContent = new AdContent();
                } else {
                    // Field tags are accepted without an enclosing ADINS element; the object is
                    // created at the first one, so a bare list of fields still yields content.
                    if (adContent == null)
                        adContent = new AdContent();

                    if (tagName.equalsIgnoreCase(TAG_adins_image)) {
                        // nextText() reads the element's text and leaves the parser on its end
                        // tag, so the next() call below continues after this element.
                        adContent.setImage(parser.nextText().trim());
                    } else if (tagName.equalsIgnoreCase(TAG_adins_action)) {
                        adContent.setAction(parser.nextText().trim());
                    } else if (tagName.equalsIgnoreCase(TAG_adins_destination)) {
                        adContent.setDestination(parser.nextText().trim());
                    } else if (tagName.equalsIgnoreCase(TAG_adins_impressiontag)) {
                        adContent.setImpressionTag(parser.nextText().trim());
                    } else if (tagName.equalsIgnoreCase(TAG_adins_clicktag)) {
                        adContent.setClickTag(parser.nextText().trim());
                    } else if (tagName.equalsIgnoreCase(TAG_adins_market)) {
                        adContent.setMarket(parser.nextText().trim());
                    }
                }
                break;
            case XmlPullParser.END_TAG:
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
            adContentXML.close();
        }

        return adContent;
    }

}
