/*
 * Maps the My Now tag constants to the screen identifiers used in logging; the class holds only
 * this static lookup.
 */
package com.obmemex.business_module_mynow.utils;

public class LoggingUtils {
    private LoggingUtils() {
        // Throwing here stops even reflective construction of this static-only class.
        throw new AssertionError();
    }

    public static String matchConstantTagNameToScreenId(String tagName) {
        if ("MY_NOW_TYPE_WATCH_LIST".equals(tagName)) {
            return "MyNow_01.1";
        } else if ("MY_NOW_TYPE_HISTORY".equals(tagName)) {
            return "MyNow_02";
        } else if ("MY_NOW_TYPE_DEMAND".equals(tagName)) {
            return "MyNow_03";
        } else if ("MY_NOW_TYPE_CHANNEL".equals(tagName)) {
            return "MyNow_04";
        } else if ("MY_NOW_TYPE_RENTED".equals(tagName)) {
            return "MyNow_05";
        }
        // A null or unknown tag gets an empty string rather than null, because each check calls
        // equals on the literal.
        return "";
    }
}
