/*
 * Collects router path strings and extra key names for each app module as constants in nested
 * classes, and adds two small navigators. Each path joins a private module prefix to a page name,
 * so Landing.PAGER_MAIN is "/module_landing" + "/Landing" = "/module_landing/Landing". Key
 * constants name the extras a page reads, and several groups reuse the same literal, such as
 * "key_entry_point". OnDemand and MyNowApp build an EasyRouter Postcard for one of their paths,
 * attach extras, then call navigation. No state is kept between calls.
 */
package com.obmemex.librarybase.constant;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.blankj.utilcode.util.MapUtils;
import com.eldarix.easy.core.EasyRouter;
import com.eldarix.easy.core.Postcard;

import java.util.HashMap;
import java.util.Map;

public class RouterActivityPath {

    /**
     * 登录模块
     */
    public static class Login {
        /**
         * The prefix is private, so only the full page paths are visible outside. Changing it
         * changes every path built from it; PAGER_LOGIN is this prefix plus "/Login".
         */
        private static final String LOGIN = "/module_login";

        public static final String PAGER_LOGIN = LOGIN + "/Login";
    }

    public static class Onboarding {
        private static final String MODULE = "/module_onboarding";

        public static final String PAGER_MAIN = MODULE + "/Main";
    }

    public static class AdditionalView {
        private static final String ADDITIONAL_VIEW = "/module_additional_view";

        public static final String PAGER_COMING_UP = ADDITIONAL_VIEW + "/COMING_UP";

    }


    /**
     * 首页模块
     */
    public static class Landing {
        private static final String MAIN = "/module_landing";

        public static final String PAGER_MAIN = MAIN + "/Landing";

        public static final String PAGER_DISCOVER_MAIN = MAIN + "/Discover";

        public static final String PAGER_RENT_MAIN = MAIN + "/Rent";

        public static final String PAGER_PANDA_HOME = MAIN + "/Panda";

        public static final String PAGER_SOCCER_HOME = MAIN + "/SoccerHome";

        /**
         * Intent extra keys are plain names without the module prefix, so changing MAIN does not
         * change them, unlike the PAGER_ paths.
         */
        public static final String INTENT_KEY_ENTRY_POINT = "intent_key_entry_point";

        public static final String INTENT_NO_REFRESH_LANDING = "intent_no_refresh_landing";

        public static final String INTENT_KEY_EPG_INFO = "intent_key_epg_info";
    }

    /**
     * TVGuide模块
     */
    public static class TVGuide {
        private static final String EPG = "/module_tvguide";

        public static final String PAGER_EPG = EPG + "/EPG";

        /**
         * These TVGuide keys are built from the EPG prefix, so they read like paths: KEY_GENREID
         * is "/module_tvguide/GENREID". Changing EPG changes the key text as well as PAGER_EPG, so
         * the sender and the reader must both use the same constant.
         */
        public static final String KEY_GENREID = EPG + "/GENREID";

        public static final String EPG_ADULT = EPG + "/ADULT";

        public static final String EPG_ADULT_RELOAD = EPG + "/ADULT_RELOAD";

        public static final String EPG_ENDTIME = EPG + "/ENDTIME";

        public static final String EPG_ENDGENREID = EPG + "/ENDGENREID";
    }

    /**
     * On Demand 模块
     */
    public static class OnDemand {
        private static final String MAIN = "/module_on_demand";

        public static final String PAGER_MAIN = MAIN + "/OnDemand";

        public static final String PAGER_VOD_LIST = MAIN + "/VodList";

        public static final String PAGER_ADULT_VOD_CATEGORY = MAIN + "/AdultVodCategory";

        @Deprecated
        public static final String PAGER_KID_VOD_CATEGORY = MAIN + "/KidVodCategory";

        /**
         * This is the path gotoVodListView below navigates to. The deprecated kid category path
         * above is not used by it.
         */
        public static final String PAGER_VOD_CATEGORY = MAIN + "/VodCategory";

        public static final String INTENT_IS_ADULT = "intent_is_adult";

        public static final String INTENT_NODE_ID = "intent_node_id";

        public static final String INTENT_IS_SUBSCRIBED = "intent_is_subscribed";

        public static final String INTENT_VOD_ITEM = "intent_vod_item";

        public static final String INTENT_HOME_TYPE = "intent_home_type";

        public static final String INTENT_ADULT_VOD_LIST = "intent_adult_vod_list";

        public static final String INTENT_IS_HIDE_SUBSCRIBE_AND_RENTAL = "intent_is_hide_subscribe_and_rental";

        public static final String INTENT_DEFAULT_TAB_NAME = "intent_default_tab_name";

        public static final String INTENT_IS_900 = "intent_is_900";

        public static final String INTENT_STATUS_FLAGS = "intent_status_flags";

        public static final String INTENT_DEFAULT_SUBGENRE_ID = "intent_default_subgenre_id";

        /**
         * Same literal as MupPage.KEY_ENTRY_POINT and LoginApp.KEY_ENTRY_POINT, so an extra put
         * with one of these constants can be read back with any of them.
         */
        public static final String KEY_ENTRY_POINT = "key_entry_point";

        public static final String KEY_ENTRY_POINT_MYNOW = "key_entry_point_mynow";

        public static final String KEY_ENTRY_POINT_PROGRAM_DETAIL_WATCH_NOW = "key_entry_point_program_detail_watch_now";

        /**
         * Throwing here stops the group from being instantiated, even by reflection, since it only
         * holds constants and static helpers.
         */
        private OnDemand() {
            throw new AssertionError();
        }

        /**
         * Opens the VOD category page. Each entry of queryMap becomes a string extra under its own
         * key; a null or empty queryMap is skipped by MapUtils.isNotEmpty. routerInfo itself must
         * not be null, because its fields are read directly. Its map is attached whole as a
         * Serializable extra only when first is non-empty and second is a non-null, non-empty map
         * (TextUtils.isEmpty treats null as empty). For example, ("filters", {}) adds nothing,
         * while ("filters", {"a":"1"}) adds one extra.
         */
        public static void gotoVodListView(Map<String, String> queryMap, Pair<String, HashMap<String, String>> routerInfo) {
            Postcard postcard = EasyRouter.getsInstance().build(OnDemand.PAGER_VOD_CATEGORY);

            if (MapUtils.isNotEmpty(queryMap)) {
                queryMap.keySet().forEach(key -> postcard.withString(key, queryMap.getOrDefault(key, "")));
            }

            if (!TextUtils.isEmpty(routerInfo.first) && MapUtils.isNotEmpty(routerInfo.second)) {
                postcard.withSerializable(routerInfo.first, routerInfo.second);
            }

            // Navigation comes last so that every extra is already on the postcard when the page
            // is opened.
            postcard.navigation();
        }
    }

    /**
     * MuP 模块
     */
    public static class MupPage {
        private static final String MAIN = "/module_mup";

        public static final String PAGER_MAIN = MAIN + "/MupPage";

        public static final String PAGER_CREATE_PROFILE = MAIN + "/MupCreateProfile";

        public static final String PAGER_ENTER_NAME = MAIN + "/EnterName";

        public static final String PAGER_WELCOME = MAIN + "/MupWelcome";

        public static final String PAGER_COLOR = MAIN + "/ColorPage";

        public static final String KEY_DOTYPE_ADD = "key_dotype_add";

        public static final String KEY_DOTYPE_COPY = "key_dotype_copy";

        public static final String KEY_DOTYPE_EDIT = "key_dotype_edit";

        public static final String KEY_INTENT_DOTYPE = "key_intent_dotype";

        public static final String KEY_INTENT_ITEM = "key_intent_item";

        public static final String KEY_INTENT_MUP_LIST_SIZE = "key_intent_mup_list_size";

        public static final String KEY_INTENT_KID = "key_intent_kid";

        public static final String KEY_ENTRY_POINT_PREVIOUS = "key_entry_point_previous";

        public static final String KEY_ENTRY_POINT = "key_entry_point";

        /**
         * Entry-point values. Their literals do not always match the constant names;
         * ENTRY_POINT_SOCCER_HOME is "entry_point_soccer". Compare against the constants rather
         * than text guessed from the names.
         */
        public static final String ENTRY_POINT_DISCOVER = "entry_point_discover";

        public static final String ENTRY_POINT_RENT = "entry_point_rent";

        public static final String ENTRY_POINT_SETTINGS = "entry_point_settings";

        public static final String ENTRY_POINT_MY_NOW = "entry_point_my_now";

        public static final String ENTRY_POINT_BARKER = "entry_point_barker";

        public static final String ENTRY_POINT_SMILE_MENU = "entry_point_smile_menu";

        /**
         * Same literal as LoginApp.ENTRY_POINT_APPLICATION, so the two compare equal.
         */
        public static final String ENTRY_POINT_APPLICATION = "entry_point_application";

        public static final String ENTRY_POINT_ONBOARD = "entry_point_onboard";

        public static final String ENTRY_POINT_SOCCER_HOME = "entry_point_soccer";

        public static final String ENTRY_POINT_SOURCE_PATH = "entry_point_source_path";

        public static final String MUP_INTENT_IS_CACHEPROFILE = "mup_intent_is_cacheprofile";

        private MupPage() {
            throw new AssertionError();
        }
    }

    /**
     * 搜索模块
     */
    public static class SearchPageApp {
        private static final String MAIN = "/module_search_app";

        public static final String PAGER_MAIN = MAIN + "/SearchPageApp";

        public static final String KEY_SEARCH_WORD = "key_search_word";

        private SearchPageApp() {
            throw new AssertionError();
        }
    }

    /**
     * Now ID 模块
     */
    public static class LoginApp {
        /**
         * This group uses "/login" as its prefix, separate from Login's "/module_login". So
         * LoginApp.PAGER_MAIN is "/login/LoginMain" while Login.PAGER_LOGIN is
         * "/module_login/Login".
         */
        private static final String MAIN = "/login";

        public static final String PAGER_MAIN = MAIN + "/LoginMain";

        public static final String KEY_ENTRY_POINT = "key_entry_point";

        public static final String ENTRY_POINT_APPLICATION = "entry_point_application";

        public static final String KEY_FRAGMENT_TAG = "key_fragment_tag";

        public static final String LOGIN_NOW_ID_FRAGMENT = "nowIDFragment";

        public static final String SUBSCRIBE_PAGE_FRAGMENT = "subscribePageFragment";

        public static final String USER_FRAGMENT = "userFragment";

        private LoginApp() {
            throw new AssertionError();
        }
    }

    /**
     * MY NOW 模块
     */
    public static class MyNowApp {
        private static final String MAIN = "/module_mynow_app";

        public static final String PAGER_MAIN = MAIN + "/MyNowApp";

        public static final String PAGER_MAIN_FREE_USER = MAIN + "/MyNowFreePage";

        public static final String PAGER_WATCH_LIST = MAIN + "/WatchList";

        public static final String PAGER_MESSAGE_INBOX = MAIN + "/MessageInbox";

        /**
         * Section tag values differ in style, such as "MyChannels" against "watchlist-all" and
         * "history", so match them by constant and not by reformatting the text.
         */
        public static final String MY_NOW_TAG_MY_CHANNEL = "MyChannels";

        public static final String MY_NOW_TAG_WATCH_LIST = "watchlist-all";

        public static final String MY_NOW_TAG_MY_ON_DEMAND = "MyOnDemand";

        public static final String MY_NOW_TAG_HISTORY = "history";

        public static final String KEY_PID = "KEY_PID";

        public static final String KEY_ORIGIN_PID = "KEY_ORIGIN_PID";

        public static final String KEY_IMG = "KEY_IMG";

        public static final String KEY_CLOSE_TIME = "KEY_CLOSE_TIME";

        public static final String KEY_ITEM_TYPE = "KEY_ITEM_TYPE";

        public static final String KEY_DATA = "KEY_DATA";

        public static final String KEY_TAG = "KEY_TAG";

        public static final String KEY_NAME = "KEY_NAME";

        private MyNowApp() {
            throw new AssertionError();
        }

        /**
         * This shorter overload forwards with originPid set to null and passes every other
         * argument through unchanged.
         */
        public static void goToWatchList(String pid, String img, long closeTime, String tag, String key, HashMap<String, String> params) {
            goToWatchList(pid, img, null, closeTime, tag, key, params);
        }

        /**
         * Opens the watch list page with pid, originPid, img, closeTime and tag, each under its
         * KEY_ constant; tag goes under KEY_ITEM_TYPE. The params map is attached only when key is
         * non-empty and params is non-null. Unlike gotoVodListView, an empty params map is still
         * attached.
         */
        public static void goToWatchList(String pid, String img, String originPid, long closeTime, String tag, String key, HashMap<String, String> params) {

            Postcard postcard = EasyRouter.getsInstance()
                    .build(MyNowApp.PAGER_WATCH_LIST)
                    .withString(KEY_PID, pid)
                    .withString(KEY_ORIGIN_PID, originPid)
                    .withString(KEY_IMG, img)
                    .withLong(KEY_CLOSE_TIME, closeTime)
                    .withString(KEY_ITEM_TYPE, tag);

            if (!TextUtils.isEmpty(key) && params != null) {
                postcard.withSerializable(key, params);
            }

            postcard.navigation();
        }

        /**
         * Puts itemType under KEY_TAG and opens the free-user page when
         * CommonConstant.isGuestMode() returns true, otherwise the main My Now page. Both branches
         * start the page for a result from activity with request code 10001, so a result handler
         * cannot tell from the code alone which page answered.
         */
        public static void goToMyNowTag(Activity activity, String itemType) {
            if (CommonConstant.isGuestMode()){
                EasyRouter.getsInstance()
                        .build(MyNowApp.PAGER_MAIN_FREE_USER)
                        .withString(MyNowApp.KEY_TAG, itemType)
                        .navigation(activity, 10001);
            }else {
                EasyRouter.getsInstance()
                        .build(MyNowApp.PAGER_MAIN)
                        .withString(MyNowApp.KEY_TAG, itemType)
                        .navigation(activity, 10001);
            }

        }
    }

    /**
     * Video_player 模块
     */
    public static class VideoPlayer {
        private static final String MAIN = "/module_video_player";

        public static final String PAGER_MAIN = MAIN + "/VideoPlayer";

        public static final String LIVE_PLAYER_PAGER = MAIN + "/LivePlayer";

        public static final String LIVE_CHAT_PAGER = MAIN + "/LiveChatPlayer";

        public static final String TIME_SHIFT_MAIN = MAIN + "/TimeShiftPlayer";

        /**
         * Extra keys here are plain names. Only the page constants carry the
         * "/module_video_player" prefix; TIME_SHIFT_MAIN is
         * "/module_video_player/TimeShiftPlayer".
         */
        public static final String INTENT_ITEM = "intent_item";

        public static final String INTENT_CHANNEL_KEYCODE = "intent_channel_keycode";

        public static final String INTENT_ENTER_POINT = "intent_enter_point";

        public static final String ENTER_POINT_LANDING_CARDVIEW = "LANDING_CARDVIEW";
    }

    /**
     * Program detail 模块
     */
    public static class ProgramDetail {
        private static final String MAIN = "/module_program_detail";

        public static final String PAGER_MAIN = MAIN + "/ProgramDetail";

        public static final String PAGER_EPISODIC = MAIN + "/Episodic";

        public static final String PAGER_NPVR = MAIN + "/Npvr";

        /**
         * Key literals in this group mix cases ("KEY_PARENT_NODE_ID" against
         * "key_episodic_detail"), so the exact text matters; use the constants on both the sending
         * and reading side.
         */
        public static final String KEY_PARENT_NODE_ID = "KEY_PARENT_NODE_ID";

        public static final String KEY_EPISODIC_DETAIL = "key_episodic_detail";

        public static final String KEY_NPVR_ID = "KEY_NPVR_ID";

        public static final String KEY_NPVR_TYPE = "KEY_NPVR_TYPE";

        public static final String KEY_NPVR_RECORDED_TYPE = "KEY_NPVR_RECORDED_TYPE";
    }

    /**
     * Setting 模块
     */
    public static class Setting {
        private static final String MAIN = "/module_setting";

        public static final String PAGER_MAIN = MAIN + "/Setting";

        public static final String PAGER_NOWDOLLAR = MAIN + "/Nowdollar";

        public static final String PAGER_DTT = MAIN + "/Dtt";

        /**
         * Page names keep their literal casing and underscores, giving
         * "/module_setting/Adult_Zone_Registration".
         */
        public static final String PAGER_ADULT_ZONE_REGISTRATION = MAIN + "/Adult_Zone_Registration";

        public static final String PAGER_BILL_LATEST_TRANSACTIONS = MAIN + "/bill_latest_transactions";

        public static final String CAMPAIGN_DESC = "campaignDesc";

        public static final String KEY_MONTH = "key_month";

        public static final String PACK_DETAIL_BREAKDOWN_LISTS = "packDetailBreakDownLists";

        public static final String KEY_YEAR = "key_year";

        public static final String KEY_DAY = "key_day";

        public static final String KEY_DETAIL_TITLE = "key_detail_title";

        public static final String KEY_DAY_STR = "key_day_str";

        public static final String KEY_DATE_STR = "key_date_str";

        private Setting() {
            throw new AssertionError();
        }
    }

    /**
     * Pack Page 模块
     */
    public static class PackPageApp {
        private static final String MAIN = "/module_pack_page_app";

        public static final String PAGER_MAIN = MAIN + "/PackPageApp";

        private PackPageApp() {
            throw new AssertionError();
        }
    }

    /**
     * RentalFlowApp 模块
     */
    public static class RentalFlowApp {
        private static final String MAIN = "/module_rental_flow_app";

        public static final String PAGER_MAIN = MAIN + "/RentalApp";

        private RentalFlowApp() {
            throw new AssertionError();
        }
    }

    /**
     * PPPoE 模块
     */
    public static class PPPoE {
        private static final String MAIN = "/module_pppoe";

        /**
         * This is the only page in this group; its full path is "/module_pppoe/Testing".
         */
        public static final String PAGER_TEST = MAIN + "/Testing";

        private PPPoE() {
            throw new AssertionError();
        }
    }
}
