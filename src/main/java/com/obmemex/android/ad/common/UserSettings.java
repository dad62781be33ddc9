/*
 * Keeps the user's language, region and oversea flag in static fields behind synchronized
 * accessors, which the ad URL builders read when forming a request.
 */
package com.obmemex.android.ad.common;

public class UserSettings {

    private static String g_Language = "";
    private static String g_Region = "";
    private static final boolean DEFAULT_OVERSEA = true;
    private static boolean g_oversea = DEFAULT_OVERSEA;
    public static final String LANGUAGE_ENGLISH = "EN";
    public static final String LANGUAGE_CHINESE = "TC";
    public static final String LANGUAGE_UNDEFINE = "";
    private static final String DEFAULT_LANGUAGE = LANGUAGE_ENGLISH;

    public static synchronized boolean isEng() {
        // getLanguage() never returns empty, so this is also true when no language has been set,
        // because the default is "EN".
        return getLanguage().equals(LANGUAGE_ENGLISH);
    }

    public static synchronized void setLanguage(String value) {
        g_Language = value;
    }

    public static synchronized String getLanguage() {
        if (g_Language == null || g_Language.equals(""))
            return DEFAULT_LANGUAGE;
        else
            return g_Language;
    }

    public static synchronized void setOversea(boolean value) {
        g_oversea = value;
    }

    public static synchronized boolean isOversea() {
        return g_oversea;
    }
    
    public static synchronized void setRegion(String value) {
        g_Region = value;
    }

    /**
     * Returned unchanged, so it can be empty or null; callers add a region tag only when it is
     * non-empty.
     */
    public static synchronized String getRegion() {
        return g_Region;
    }
    
}
