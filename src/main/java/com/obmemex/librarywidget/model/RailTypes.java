/*
 * Groups the string keys for rail kinds, banner placements, sports rails, tile sizes and
 * orientations as public constants, so callers compare against one shared spelling. The class
 * holds no state and cannot be instantiated.
 */
package com.obmemex.librarywidget.model;

public class RailTypes {

    /**
     * Private and throwing AssertionError, so neither other classes nor reflective calls to this
     * constructor can produce an instance.
     */
    private RailTypes()
    {
        throw new AssertionError();
    }

    public static final String AD_HOC_BANNER = "ad_hoc_banner";
    public static final String AD_HOC_BANNER_ATV = "ad_hoc_banner_atv";
    public static final String AD_HOC_BANNER_U3 = "ad_hoc_banner_u3";
    public static final String INLINE_BANNER_NPX = "inline_banner_npx";
    public static final String INLINE_BANNER_U3 = "inline_banner_u3";
    public static final String INLINE_BANNER_ATV = "inline_banner_atv";
    /**
     * Constant names and values do not always line up: HERO_BANNER holds "hero_banner_npx", and
     * the tile constants hold only "tile1", "tile3" and "tile4". Match on the value, not the name.
     */
    public static final String HERO_BANNER = "hero_banner_npx";
    public static final String HERO_BANNER_ATV = "hero_banner_atv";
    public static final String HERO_BANNER_U3 = "hero_banner_u3";
    public static final String MY_LIST = "my_list";
    public static final String CONTINUE_WATCHING = "continue_watching";
    public static final String CW = "cw";
    public static final String CTN_WATCHING = "ctn_watching";
    public static final String FROM_YOUR_WATCHLIST = "from_your_watchlist";
    public static final String THEMATIC_RAIL = "thematic_rail";

    public static final String SPORT_LIVE = "sport_live";
    public static final String SPORT_EPG = "sport_epg";
    public static final String SPORT_COMINGUP = "sport_comingup";
    public static final String SPORT_CATCHUP = "sport_catchup";

    public static final String ONE_CLICK_SPORTS = "one_click_sports";
    public static final String CATEGORY = "category";
    public static final String CATALOG = "catalog";

    /**
     * This value is camelCase, unlike the snake_case values around it, so String.equals
     * comparisons need the exact case.
     */
    public static final String PACK_SUBSCRIPTION = "packSubscription";
    public static final String CHANNEL = "channel";
    public static final String CHANNEL_NORMAL = "channel_normal";

    public static final String MY_RENTED = "my_rented";
    public static final String CHARACTER = "character";

    public static final String WATCH_TV = "watch_tv";

    public static final String CLUB_SHOPPING = "club_shopping";

    public static final String BUTTON = "button";

    public static final String POSTER_RAIL_TILE1 = "tile1";
    public static final String POSTER_RAIL_TILE3 = "tile3";
    public static final String POSTER_RAIL_TILE4 = "tile4";

    public static final String LANDSCAPE = "landscape";
    public static final String PORTRAIT = "portrait";
    public static final String LINK = "link";
}
