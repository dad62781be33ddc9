/*
 * String constants for the my-now screens: list type and sorting keys, a channel item type, a
 * success response code, and the landing activity's fully qualified class name.
 */
package com.obmemex.business_module_mynow;

public class MyNowConstant {

    public static final String ITEM_TYPE_CHANNEL = "channel";
    public static final String MY_NOW_TYPE = "MY_NOW_TYPE";
    public static final String MY_NOW_TYPE_HISTORY = "MY_NOW_TYPE_HISTORY";
    public static final String MY_NOW_TYPE_WATCH_LIST = "MY_NOW_TYPE_WATCH_LIST";
    public static final String MY_NOW_SORTING = "MY_NOW_SORTING";
    public static final String MY_NOW_TYPE_CHANNEL = "MY_NOW_TYPE_CHANNEL";
    public static final String MY_NOW_TYPE_RENTED = "MY_NOW_TYPE_RENTED";
    public static final String MY_NOW_TYPE_DEMAND = "MY_NOW_TYPE_DEMAND";

    public static final String RESPONSE_CODE_SUCCESS = "SUCCESS";

    /**
     * Being a plain string, this creates no compile-time link to that class, so renaming or moving
     * it is not caught by the compiler.
     */
    public static final String LANDING_PAGE_CLASS = "com.obmemex.business_module_landing.view.LandingActivity";

}
