/*
 * Holds the key names used in logging parameter maps, which DataLogging, PageViewHelper and
 * callers write into the maps sent to the pixel-log request.
 */
package com.obmemex.common.logevent

object LoggingParameter {
    /**
     * Set by each DataLogging method to one of the ACTION_ values.
     */
    const val ACTION_TYPE = "act"
    /**
     * Moved to the front of every request. For page views it is also passed to ScreenId.
     */
    const val SOURCE_SCREEN = "scr"
    /**
     * Read from intent extras by PageViewHelper.getRefScreenId.
     */
    const val REFERENCE_SCREEN = "ref"
    const val PRODUCT_TITLE = "productTitle"
    const val DURATION = "duration"
    const val ENTRY_TYPE = "entry_type"
    const val CHANNEL_NUMBER = "chid"
    const val REFERENCE_CHANNEL_NUMBER = "reference_chid"
    const val DESTINATION_CHANNEL_NUMBER = "destination_chid"
    const val INFO_PID = "info_pid"
    const val MUP_NAME = "mupName"
    const val MUP_ID = "mupid"
    const val MUP_TYPE = "mupType"
    const val FSA = "fsa"
    const val LABEL = "lbl"
    const val RCU = "rcu"
    const val SERIES_ID = "seriesid"
    const val STB_ID = "stbid"
    const val PID = "pid"
    const val PAGE_TITLE = "pageTitle"
    const val PRODUCT_ID = "productID"
    const val PRODUCT_TYPE = "productType"
    const val NOW_ID = "nowid"
    /**
     * The key contains a space and is sent exactly as written.
     */
    const val PLATFORM = "platform name"
    const val TIME = "time"
    const val SCREEN_NAME = "screen_name"
    const val PRODUCT_POSITION = "productPosition"
    const val RAIL_TITLE = "railTitle"
    const val RAIL_ITEM = "railItem"
    const val RAIL_POSITION = "railPosition"
    const val LANG = "lang"
    const val MUP_ICON_ID = "mupIconId"
    const val MUP_ICON_ID_2 = "mupIconId2"
    const val CAMERA_MAP_STATE = "camera_map_state"
    const val USER_TYPE = "userType"
    const val POSTER = "poster"
    const val EPG_PROGRAM_ID = "epgProgramId"
    const val COMING_SOON = "coming_soon"

    const val DIRECT_SOURCE = "direct_source"
    const val THEMATIC_ITEM_SOURCE = "itemSource"
}
