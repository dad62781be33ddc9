/*
 * Holds fixed layout sizes, per-row item counts, margins, list row ids, alpha levels and durations
 * as public static final fields for other classes to read; the class has no state and no methods.
 * The int, long and float fields are compile-time constants, so Java copies their values into the
 * classes that use them, and a changed value only takes effect in code that is recompiled.
 */
package com.obmemex.librarywidget.utils;

/**
 * Magic numbers
 */
public class Constants {

    //dimension
    public static final int DIMENSION_RAIL_MARGIN_START = 116;
    /**
     * The selected-state margins are smaller than the normal rail margin: 96 and 80 against 116.
     */
    public static final int DIMENSION_RAIL_SELECTED_MARGIN_START = 96;
    public static final int DIMENSION_RAIL_SELECTED_MARGIN_START_UP4 = 80;
    public static final int DIMENSION_HOME_MARGIN_START = 116;
    public static final int DIMENSION_HOME_MARGIN_START_TOP20 = 170;
    public static final int DIMENSION_HOME_MARGIN_BOTTOM = 50;
    public static final int DIMENSION_HOME_WINDOW_ALIGNMENT_OFFSET = 40;

    /**
     * Each COUNT_DISPLAY value equals the number in its name, from 8 down to 2.
     */
    public static final int COUNT_DISPLAY_8UP = 8;
    public static final int COUNT_DISPLAY_7UP = 7;
    public static final int COUNT_DISPLAY_6UP = 6;
    public static final int COUNT_DISPLAY_5UP = 5;
    public static final int COUNT_DISPLAY_4UP = 4;
    public static final int COUNT_DISPLAY_2UP = 2;

    /**
     * Several landing and 8UP sizes repeat 176 by 264, a 2:3 shape. They are separate fields, so
     * changing one leaves the others as they are.
     */
    public static final int DIMENSION_NPVR_LANDING_WIDTH_8UP = 176;
    public static final int DIMENSION_NPVR_LANDING_HEIGHT_8UP = 264;
    public static final int DIMENSION_NPVRSERIES_LANDING_WIDTH_8UP = 176;
    public static final int DIMENSION_NPVRSERIES_LANDING_HEIGHT_8UP = 264;
    public static final int DIMENSION_EPG_LANDING_WIDTH_8UP = 176;
    public static final int DIMENSION_EPG_LANDING_HEIGHT_8UP = 264;
    public static final int DIMENSION_MY_NOW_WIDTH_8UP = 248;
    public static final int DIMENSION_MY_NOW_HEIGHT_8UP = 373;
    public static final int DIMENSION_FAST_SWITCH_WIDTH_7UP = 207;
    public static final int DIMENSION_FAST_SWITCH_HEIGHT_7UP = 117;
    public static final int DIMENSION_MY_NOW_WIDTH_5UP = 305;
    public static final int DIMENSION_MY_NOW_HEIGHT_5UP = 172;
    public static final int DIMENSION_WIDTH_8UP_TEXT_VIEW = 176;
    public static final int DIMENSION_HEIGHT_8UP_TEXT_VIEW = 74;
    public static final int DIMENSION_WIDTH_5UP_TEXT_VIEW = 305;
    public static final int DIMENSION_HEIGHT_5UP_TEXT_VIEW = 80;
    public static final int DIMENSION_WIDTH_4UP_TEXT_VIEW = 392;
    public static final int DIMENSION_HEIGHT_4UP_TEXT_VIEW = 76;
    public static final int DIMENSION_WIDTH_8UP = 176;
    public static final int DIMENSION_HEIGHT_8UP = 264;
    public static final int DIMENSION_WIDTH_SOCCER_HOME = 300;
    public static final int DIMENSION_HEIGHT_SOCCER_HOME = 360;
    /**
     * 6UP keeps the 2:3 shape of 8UP at a larger size, 248 by 372.
     */
    public static final int DIMENSION_WIDTH_6UP = 248;
    public static final int DIMENSION_HEIGHT_6UP = 372;
    /**
     * The 5UP pair 305 by 172 is close to 16:9 (305 / 172 ≈ 1.77), and so are 4UP at 392 by 221
     * and 3UP at 536 by 302.
     */
    public static final int DIMENSION_WIDTH_5UP = 305;
    public static final int DIMENSION_HEIGHT_5UP_ONDEMAND = 192;
    public static final int DIMENSION_HEIGHT_5UP = 172;
    public static final int DIMENSION_WIDTH_4UP = 392;
    public static final int DIMENSION_HEIGHT_4UP = 221;
    public static final int DIMENSION_WIDTH_3UP = 536;
    public static final int DIMENSION_HEIGHT_3UP = 302;
    public static final int DIMENSION_WIDTH_LIVE_CHANNEL = 176;
    public static final int DIMENSION_HEIGHT_LIVE_CHANNEL = 176;
    /**
     * Focused sizes are larger than their normal ones: live channel 204 against 176, poster tile
     * 1748 by 499 against 1688 by 482, and banner ad 1728 by 576 against 1688 by 563.
     */
    public static final int DIMENSION_WIDTH_LIVE_CHANNEL_FOCUS = 204;
    public static final int DIMENSION_HEIGHT_LIVE_CHANNEL_FOCUS = 204;
    public static final int DIMENSION_WIDTH_POSTER_TILE1 = 1688;
    public static final int DIMENSION_HEIGHT_POSTER_TILE1 = 482;
    public static final int DIMENSION_WIDTH_POSTER_TILE1_FOCUS = 1748;
    public static final int DIMENSION_HEIGHT_POSTER_TILE1_FOCUS = 499;
    public static final int DIMENSION_WIDTH_INLINE_BANNER = 1688;
    public static final int DIMENSION_WIDTH_BANNER = 391;
    public static final int DIMENSION_HEIGHT_BANNER = 235;
    public static final int DIMENSION_WIDTH_BANNER_CENTER = 823;
    public static final int DIMENSION_HEIGHT_BANNER_CENTER = 235;
    public static final int DIMENSION_WIDTH_BANNER_AD = 1688;
    public static final int DIMENSION_HEIGHT_BANNER_AD = 563;
    public static final int DIMENSION_WIDTH_BANNER_AD_FOCUS = 1728;
    public static final int DIMENSION_HEIGHT_BANNER_AD_FOCUS = 576;
    public static final int MARGIN_VERTICAL_GRID_VIEW = 40;
    public static final int MARGIN_HORIZONTAL_GRID_VIEW = 40;
    public static final int MARGIN_EMPTY = 0;
    public static final int RAIL_VERTICAL_SPACE = 27;
    public static final long COMING_UP_ANIMATION_TIME = 1000;
    /**
     * These alpha values lie between 0 and 1, where 1.0 is fully opaque.
     */
    public static final float LAST_FADE_IN_OUT_ALPHA = 0.7f;
    public static final float PLAYER_MINI_GUIDE_ALPHA = 1.0f;
    public static final int DIMENSION_MUP_ITEM_WIDTH = 300;
    public static final int DIMENSION_MUP_COLOR_ITEM = 100;
    public static final int DIMENSION_MUP_COLOR_ITEM_PADDING = 105;
    public static final int DIMENSION_KOL_ITEM_WIDTH = 150;
    public static final int DIMENSION_MUP_KID_HOR = 70;
    public static final int DIMENSION_ON_TV_HEIGHT = 110;
    public static final int DIMENSION_ON_TV_WIDTH = 200;
    /**
     * Header title font sizes span 34 to 42, a range of 8.
     */
    public static final int DIMENSION_HEADER_TITLE_FONT_SIZE_MAX = 42;
    public static final int DIMENSION_HEADER_TITLE_FONT_SIZE_MIN = 34;
    public static final int DIMENSION_HEADER_TITLE_MARGIN_OFFSET = 18;
    public static final int DIMENSION_FULL_VIEW_BTN_ITEM_PADDING = 50;
    public static final int DIMENSION_POSTER_VIEW_START_POINT = 280;
    public static final int DIMENSION_POSTER_VIEW_END_POINT = 120;
    public static final int DIMENSION_INFO_VIEW_MARGIN_TOP = 12;
    public static final int DIMENSION_INFO_VIEW_MARGIN_BOTTOM = 20;
    /**
     * The three row ids are distinct consecutive long values, 100002 to 100004.
     */
    public static final long LIST_ROW_ID_HERO_BANNER = 100002L;
    public static final long LIST_ROW_ID_BACK_TO_TOP = 100003L;
    public static final long LIST_ROW_ID_EMPTY_ROW = 100004L;

    /**
     * Typed float, though it holds the whole number 130.
     */
    public static final float RAIL_SCROLL_TIME = 130;
    public static final float CHANNEL_LOGO_ANIMATION_NORMAL_ALPHA = 0.2f;
    public static final float CHANNEL_LOGO_ANIMATION_DIMMED_ALPHA = 0.75f;

    /**
     * Each window alignment field holds a whole number between 20 and 70.
     */
    public static final int PERCENTAGE_WINDOW_ALIGNMENT_OFFSET_50 = 50;
    public static final int PERCENTAGE_WINDOW_ALIGNMENT_OFFSET_70 = 70;
    public static final int PERCENTAGE_WINDOW_ALIGNMENT_OFFSET_63 = 63;
    public static final int PERCENTAGE_WINDOW_ALIGNMENT_OFFSET_68 = 67;
    public static final int PERCENTAGE_WINDOW_ALIGNMENT_OFFSET_20 = 20;
    public static final int PERCENTAGE_WINDOW_ALIGNMENT_OFFSET_49 = 49;

    //duration
    public static final int CONFIG_SMOOTH_DURATION = 600;
    /**
     * The poster duration, 400, is shorter than the general smooth duration of 600.
     */
    public static final int CONFIG_SMOOTH_DURATION_POSTER = 400;

}
