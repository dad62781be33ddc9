/*
 * Holds the ad engine's request and response models. NMAFAdEngineRequestOptions turns its fields
 * into a URL query string: getStringForQuery gathers slot, language, option and an optional
 * backfill slot, folds the targeting fields into one tag value, and URL-encodes every key and
 * value. AdsOutputModel, ADS and AD mirror a nested ads response by public field name. ADINS fills
 * its own fields from an XML snippet by matching element names.
 */
package com.obmemex.nowtv.nmaf.adEngine;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DataModels {

    /**
     * Instances are mutable; NMAFAdEngine works on a copy() so the caller's object is not changed
     * when slot code, region or language are filled in.
     */
    public static class NMAFAdEngineRequestOptions {
        public static final String QUERY_SLOTCODE = "slt";
        public static final String QUERY_OPTION = "opt";
        public static final String QUERY_LANGUAGE = "lng";
        public static final String QUERY_BACK_FIELD_SLOTCODE = "bkfslt";
        public static final String QUERY_TAG = "tag";

        public static final String TAG_COUNTRY_TV = "country_tv";
        public static final String TAG_CHANNEL = "channel";
        public static final String TAG_GENRE = "genre";
        public static final String TAG_NODE = "node";
        public static final String TAG_KEYWORD = "keyword";

        public static final String LANG_ENGLISH = "EN";
        public static final String LANG_CHINESE_T = "TC";
        public static final String LANG_CHINESE_S = "SC";

        public static final String  OPT_VALUE = "XML";

        public NMAFAdEngineRequestOptions() {
        }

        public NMAFAdEngineRequestOptions(String slotCode) {
            this.slotCode = slotCode;
        }

        /**
         * opt and language start at XML and TC, so they are always sent; if one is set to null it
         * appears as a bare key with no '='. Null targeting fields are left out of the tag value.
         */
        public String slotCode;
        public String opt = OPT_VALUE;
        public String language = LANG_CHINESE_T;
        public String region;
        public String channel;
        public String genre;
        public String node;
        public String keyword;
        public String backFillSlotCode;

        /**
         * Not part of the query; NMAFAdEngine hands it to the splash dialog or banner that loads
         * the URL.
         */
        public NMAFAdEngine.NMAFAdEngineInAppUrlCallback inAppUrlCallback;

        /**
         * Example: slotCode "A" and region " AB " with the defaults give
         * ?slt=A&lng=TC&opt=XML&tag=country_tv%3AAB. Because the pairs sit in a HashMap, their
         * order is not fixed.
         */
        public String getStringForQuery() {
            Map<String, String> args = new HashMap<String, String>();
            args.put(QUERY_SLOTCODE, slotCode);
            args.put(QUERY_LANGUAGE, language);
            args.put(QUERY_OPTION, opt);
            if (backFillSlotCode != null) {
                args.put(QUERY_BACK_FIELD_SLOTCODE, backFillSlotCode);
            }
            // The tag key is always sent; with no targeting fields its value is empty, giving
            // "tag=".
            args.put(QUERY_TAG, getStringForQueryTag());

            return queryStringFromDictionary(args);
        }

        public String getStringForQueryTag() {

            Map<String, String> tags = new HashMap<String, String>();
            if (region != null) {
                tags.put(TAG_COUNTRY_TV, trimStringToEmpty(region));
            }
            if (channel != null) {
                tags.put(TAG_CHANNEL, trimStringToEmpty(channel));
            }
            if (genre != null) {
                tags.put(TAG_GENRE, trimStringToEmpty(genre));
            }
            if (node != null) {
                tags.put(TAG_NODE, trimStringToEmpty(node));
            }
            if (keyword != null) {
                tags.put(TAG_KEYWORD, trimStringToEmpty(keyword));
            }

            return tagStringFromDictionary(tags);
        }

        /**
         * Puts "?" before the first pair and "&" before each later one; an empty map yields ""
         * rather than a lone "?".
         */
        private String queryStringFromDictionary (Map<String, String> dictionary) {
            if (dictionary == null) {
                return null;
            }

            StringBuffer sb = null;
            for (String key : dictionary.keySet()) {
                String value = dictionary.get(key);
                if (sb == null) {
                    sb = new StringBuffer();
                    sb.append("?");
                }
                else {
                    sb.append("&");
                }
                sb.append(escapeString(key));
                if (value != null) {
                    sb.append("=").append(escapeString(value));
                }
            }
            if (sb == null) {
                sb = new StringBuffer();
            }
            return sb.toString();
        }

        private String tagStringFromDictionary (Map<String, String> dictionary) {
            return tagStringFromDictionary(dictionary, ",", ":");
        }

        /**
         * Joins entries as key:value separated by commas, without encoding. The whole result is
         * encoded once it becomes the tag query value, so ':' and ',' arrive as %3A and %2C.
         */
        private String tagStringFromDictionary (
                Map<String, String> dictionary, String entrySeparator, String keyValueSeparator) {
            if (dictionary == null) {
                return null;
            }

            StringBuffer sb = null;
            for (String key : dictionary.keySet()) {
                String value = dictionary.get(key);
                if (sb == null) {
                    sb = new StringBuffer();
                }
                else {
                    sb.append(entrySeparator);
                }
                sb.append(key);
                if (value != null) {
                    sb.append(keyValueSeparator).append(value);
                }
            }
            if (sb == null) {
                sb = new StringBuffer();
            }
            return sb.toString();
        }

        /**
         * URLEncoder uses form encoding over UTF-8 bytes, so spaces become '+' and reserved
         * characters become %XX.
         */
        private String escapeString (String string) {
            try {
                return URLEncoder.encode(string, "UTF-8");
            }
            catch (UnsupportedEncodingException ex) {
                return null;
            }
        }

        private String trimStringToEmpty(String string){

            return string.trim();
        }

        /**
         * Shallow copy: the copy and the original share one inAppUrlCallback object.
         */
        NMAFAdEngineRequestOptions copy() {
            NMAFAdEngineRequestOptions rv = new NMAFAdEngineRequestOptions(slotCode);
            rv.language = language;
            rv.opt = opt;
            rv.region = region;
            rv.channel = channel;
            rv.genre = genre;
            rv.node = node;
            rv.keyword = keyword;
            rv.backFillSlotCode = backFillSlotCode;
            rv.inAppUrlCallback = inAppUrlCallback;
            return rv;
        }
    }

    /**
     * Nesting runs AdsOutputModel, then ADS, then an array of AD. Every field is public and named
     * as it stands, so renaming one changes what a name-based mapper reads.
     */
    public static class AdsOutputModel{
        public ADS ADS;
    }

    public static class ADS{
        public  AD[] AD;
    }

    public static class AD{
        public String slot_code;
        public String seq;
        public String result_id;
        public String result_format;
        public String result_body;
    }

    /**
     * All parsing happens in the constructor. Fields whose element is absent stay null, and a
     * malformed document keeps whatever was set before the error, which is only printed.
     */
    public static class ADINS{
        public String action;
        public String destination;
        public String image;
        public String impressionTAG;
        public String clickTAG;

        public ADINS(String xmlString){

            try {
                XmlPullParser xpp;
                xpp = XmlPullParserFactory.newInstance().newPullParser();
                final String data = xmlString;
                // Tracks the open elements so each text event can be tied to its innermost
                // element.
                Stack<String> nodesStack = new Stack<String>();
                xpp.setInput(new StringReader(data));
                int eventType = xpp.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            nodesStack.push(xpp.getName());

                            break;
                        case XmlPullParser.END_TAG:

                            nodesStack.pop();
                            break;
                        case XmlPullParser.TEXT:
                            // Element text goes into the public field named after the enclosing element
                            try{
                                // Reflection looks up a public ADINS field named exactly like the
                                // element, so text inside <image> sets image. An unknown element
                                // name throws NoSuchFieldException, which is printed and skipped.
                                // A repeated element overwrites the earlier text.
                                Field theValue = ADINS.class.getField(nodesStack.lastElement());
                                theValue.set(this, xpp.getText());

                            } catch (NoSuchFieldException | IllegalAccessException e) {
                                e.printStackTrace();
                            } ;
                            default:
                                break;
                    }

                    // Advancing at the end of every pass is what moves the loop toward
                    // END_DOCUMENT.
                    eventType = xpp.next();
                }
            }catch(XmlPullParserException | IOException e){
                e.printStackTrace();
            }
    }

        @Override
        public String toString() {
            return "Action=" + this.action + " Dest=" + this.destination;
        }
    }
}
