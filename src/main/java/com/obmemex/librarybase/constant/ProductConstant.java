/*
 * Holds string constants for content types, catalog node and library ids, product formats, genres,
 * billing types and barker types. Several names share one value. Each TYPE_* constant matches its
 * PRODUCT_TYPE_* counterpart, and BARKER_TYPE_SERIES and BARKER_TYPE_PRODUCT equal TYPE_SERIES and
 * TYPE_PRODUCT. An equals check therefore cannot tell which constant a string came from.
 */
package com.obmemex.librarybase.constant;

public class ProductConstant {

    public static final String TYPE_EPG_SERIES = "epgSeries";
    public static final String TYPE_EPG = "epg";
    public static final String TYPE_NPVR_SERIES = "npvrSeries";
    public static final String TYPE_NPVR = "npvr";
    public static final String TYPE_PRODUCT = "product";
    public static final String TYPE_SERIES = "series";
    public static final String TYPE_CHANNEL = "channel";
    public static final String NODE_ID_MORE_KIDS = "201510160000064";
    public static final String NODE_ID_NOW_DRAMA_EXPRESS = "201810090000272";
    public static final String NODE_ID_SEE_MORE_MOVIES = "201510160000066";

    public static final String NODE_ID_RENT_NOW = "201510160000007";
    public static final String NODE_ID_MORE_LEARN = "201903070000282";
    /**
     * These four hold display text in Chinese and English rather than numeric node ids, so
     * matching against them compares by label.
     */
    public static final String NODE_ID_MORE_LEARN_ZH = "親子學習";
    public static final String NODE_ID_MORE_LEARN_EN = "Learn";
    public static final String NODE_ID_KIDS_ZH = "兒童";
    public static final String NODE_ID_KIDS_EN = "Kids";
    /**
     * NODE_ID_RENT_AND_WATCH has the same value as NODE_ID_SEE_MORE_MOVIES, and
     * NODE_ID_MORE_ON_DEMAND the same as NODE_ID_CHANNEL_CATALOGS, so one switch statement cannot
     * use both constants of a pair as case labels.
     */
    public static final String NODE_ID_RENT_AND_WATCH = "201510160000066";
    public static final String NODE_ID_CHANNEL_CATALOGS = "201510160000060";
    public static final String NODE_ID_MORE_ON_DEMAND = "201510160000060";

    public static final String LIBRARY_ID_RENT_NOW = "L00705";


    public static final String PRODUCT_FORMAT_SD =  "SD";
    public static final String PRODUCT_FORMAT_HD =  "HD";

    public static final String Y =  "Y";
    /**
     * Shares the value of Y.
     */
    public static final String PRODUCT_EPISODIC_Y =  "Y";


    public static final String PRODUCT_GENRE_ADULT =  "Adult";
    public static final String PRODUCT_GENRE_TV_SERIES =  "TV Series";
    public static final String PRODUCT_GENRE_MOVIE =  "Movie";
    public static final String PRODUCT_GENRE_NEWS =  "News";
    public static final String PPS =  "PPS";
    public static final String PPV =  "PPV";
    public static final String FREE =  "FREE";
    public static final String POSTPAID =  "POSTPAID";
    public static final String SVOD =  "SVOD";
    public static final String PREPAID =  "PREPAID";
    public static final String PRODUCT_TYPE_CHANNEL =  "channel";
    public static final String PRODUCT_TYPE_EPG =  "epg";
    public static final String PRODUCT_TYPE_EPG_SERIES =  "epgSeries";
    public static final String PRODUCT_TYPE_NPVR =  "npvr";
    /**
     * Holds "npvrSeries", the same value as TYPE_NPVR_SERIES.
     */
    public static final String PRODUCT_TYPE_NRVR_SERIES =  "npvrSeries";
    public static final String PRODUCT_TYPE_PRODUCT =  "product";
    public static final String PRODUCT_TYPE_SERIES =  "series";
    public static final String PRODUCT_TRAILER =  "trailer";

    public static final String BARKER_TYPE_NODE = "node";
    public static final String BARKER_TYPE_SERIES = "series";
    public static final String BARKER_TYPE_PRODUCT = "product";

}
