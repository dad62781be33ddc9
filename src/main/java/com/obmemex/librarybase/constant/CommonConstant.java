/*
 * Holds the app's shared constants, such as intent and preference keys, broadcast actions, request
 * codes, package names, channel numbers and image path pieces, plus a set of mutable static fields
 * that act as process-wide session state. That state covers device and user identifiers, the
 * active profile, EPG focus and positions, and UI flags. Most getters and setters read and write
 * those fields directly with no synchronization. Some values go through MmkvManager's persistent
 * store instead: the profile's boot identifier, the saved UI language, and per-profile booleans
 * whose keys are suffixed with the stored profile id. Language helpers turn NMAFLanguageUtils'
 * language into "en_us" or "zh_tw" codes, and profile-type checks combine the current profile type
 * with a channel-number pattern to decide which channels may be shown.
 */
package com.obmemex.librarybase.constant;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.obmemex.library_logger.PccwLogger;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.nowtv.nmaf.utilities.NMAFLanguageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * All members are static, so every value set here is shared by the whole process and lasts until
 * the process ends; values not written to MmkvManager start again from their initializers after a
 * restart.
 */
public class CommonConstant {

   private static final String TAG = "CommonConstant";

   public static final String TEST_TAG_KEY = "RelaunchSuddenlyTest";
   public static final String BARKER2TVGUIDE = "BARKER2TVGUIDE";

   /**
    * These info codes share numeric values with the request codes further down (10001 and 10002
    * appear in both groups), so a handler must already know which kind of code it is looking at
    * before comparing.
    */
   public static final int MEDIA_INFO_QUALITY_4K = 10001;
   public static final int MEDIA_INFO_FIRST_STATUS_PLAYING = 10002;
   public static final int MEDIA_INFO_EXTRA_IS_4K = 1;
   public static final int MEDIA_INFO_EXTRA_IS_NOT_4K = 2;

   public static final String IS_APP_FOREGROUND = "IS_APP_FOREGROUND";
   public static final String INBOX_INTENT_KEY = "inbox_intent_key";
   /**
    * These action strings must match exactly between the code that sends a broadcast and the
    * receivers that filter on it; renaming one on a single side stops delivery silently.
    */
   public static final String INBOX_MESSAGE_ACTION = "com.obmemex.nowtvlauncher.INBOX_MESSAGING_EVENT";
   public static final String U3_INBOX_MESSAGE_ACTION = "com.obmemex.nowtvlauncher.U3_INBOX_MESSAGING_EVENT";
   public static final String INBOX_MESSAGE_DISABLE = "com.obmemex.nowtvlauncher.INBOX_MESSAGING_DISABLE";
   public static final String INBOX_MESSAGE_ACTION_CLEAR = "com.obmemex.nowtvlauncher.INBOX_MESSAGE_CLEAR";
   public static final String INBOX_MESSAGE_ACTION_CLOSE = "com.obmemex.nowtvlauncher.INBOX_MESSAGE_CLOSE";
   public static final String INBOX_MESSAGE_DISABLE_ACTIVITY = "com.obmemex.nowtvlauncher.INBOX_MESSAGE_DISABLE_ACTIVITY";
   public static final String INBOX_MESSAGE_LIVE_CHANNEL_CHECKING = "com.obmemex.nowtvlauncher.INBOX_MESSAGE_LIVE_CHANNEL_CHECKING";

   public static final String KEY_PANDA = "PANDA";
   public static final String KEY_TV_GUIDE = "TV_GUIDE";
   public static final String KEY_MY_NOW = "MY_NOW";
   public static final String KEY_ON_DEMAND = "ON_DEMAND";
   public static final String KEY_HOME = "HOME";
   public static final String LIVE_CHAT = "LIVE_CHAT";

   public static final String KEY_LIVE_CHAT_KOL_ITEM = "key_live_chat_kol_item";
   public static final String KEY_NEED_AUTO_LIVE_CHAT = "key_need_auto_live_chat";

   public static final String KEY_LIVE_CHAT_TNC_SETTING = "key_live_chat_tnc_setting";
   public static final String KEY_LIVE_CHAT_URL = "key_live_chat_url";

   public static final int REQUEST_CODE_TVGUIDE_SWITCH_CHANNEL = 10001;
   public static final int REQUEST_CODE_ANDROID_SETTING = 10002;
   public static final int REQUEST_CODE_SUBSCRIBE_PACK = 10004;
   public static final int REQUEST_CODE_BACK_FROM_PLAYER = 10005;
   public static final int REQUEST_CODE_BACK_FROM_LIVEPLAYER = 10006;
   public static final int REQUEST_CODE_BACK_SETTING_LANGUAGE_CHANGE = 10007;
   /**
    * The value 10003 sits between the other request codes, so a new request code must avoid every
    * value from 10001 to 10007 already taken here, or activity results would be routed to the
    * wrong branch.
    */
   public static final int KEY_MUP_REQUEST_CODE = 10003;

   public static final String KEY_CURRENT_CHANNEL_ID = "key_current_channel_id";
   public static final String KEY_CURRENT_PLAY_CHANNEL_ID = "key_current_play_channel_id";
   public static final String KEY_CHANNEL_GENRE = "key_channel_genre";
   public static final String KEY_CHANNEL_ID = "key_channel_id";
   public static final String KEY_CHANNEL_AUDIO_SUB_DATA = "key_channel_audio_sub_data";
   public static final String TAB_NAME = "tabName";
   public static final String LEAGUE_CODE = "leagueCode";
   public static final String ACTION_RESET_PIN = "com.obmemex.nowtvlauncher.action.resetpin";

   public static final String SCREEN_ID = "screen_id";
   public static final String SCREEN_TYPE = "screen_type";

   public static final String SPORTS_TAB_NAME_BADMINTON = "badminton";
   public static final String SPORTS_TAB_NAME_CRICKET = "cricket";
   public static final String SPORTS_TAB_NAME_EURO = "euro";
   public static final String SPORTS_TAB_NAME_F1 = "F1";
   public static final String SPORTS_TAB_NAME_GOLF = "golf";
   public static final String SPORTS_TAB_NAME_HORSERACING = "horseracing";
   public static final String SPORTS_TAB_NAME_NBA = "nba";
   public static final String SPORTS_TAB_NAME_RUGBY = "rugby";
   public static final String SPORTS_TAB_NAME_SNOOKER = "snooker";
   public static final String SPORTS_TAB_NAME_TENNIS = "tennis";

   public static final int RATING_LIKE = 1;
   public static final int RATING_DISLIKE = -1;
   public static final int RATING_NORMAL = 0;

   public static final String KEY_MUP_ID = "key_mup_id";
   public static final String KEY_MUP_ID_HISTORY = "setting_history_";
   public static final String KEY_MUP_ID_LIBRARY_OPENAPP = "library_openapp_";
   public static final String KEY_MUP_TYPE = "key_mup_type";
   public static final String KEY_MUP_SELECTED_COLOR = "key_mup_selected_color";
   public static final String KEY_MUP_COLORED_LIST = "key_mup_colored_list";
   public static final String KEY_MUP_COLOR_LIST = "key_mup_color_list";
   public static final String KEY_MUP_COLOR_ID2 = "key_mup_color_id2";
   public static final String KEY_MUP_PROFILE_ID = "key_mup_profile_id";
   public static final String KEY_MUP_PROFILE_NAME = "key_mup_profile_name";
   public static final String KEY_MUP_PROFILE_INFO = "key_mup_profile_info";
   public static final String KEY_MUP_DEFAULT_PROFILE_INFO = "key_mup_default_profile_info";
   public static final String KEY_MUP_PROFILE_DEFAULT = "key_mup_profile_default";
   public static final String KEY_MUP_IS_COPY = "key_mup_is_copy";
   public static final String KEY_MUP_IS_EDIT_PAGE = "key_mup_is_edit_page";
   public static final String KEY_MUP_IS_CACHE_EXIST = "key_mup_is_cache_exist";
   public static final String GA_CHANNEL = "ga_channel";

   /**
    * Used as the MmkvManager key by getMupRelatedBootId and setMupRelatedBootId, so the profile's
    * boot identifier survives process restarts, unlike the static fields.
    */
   public static final String KEY_MUP_ON_BOOT_IDENTIFIER = "KEY_MUP_ON_BOOT_IDENTIFIER";
   public static final String KEY_GRANT_NOTIFICATION_PERMISSION = "key_grant_notification_permission";
   public static final String KEY_CURRENT_EPG_PROGRAM = "key_current_epg_program";
   public static final String KEY_LAST_CONTINUE_CHANNEL_ID = "key_last_continue_channel_id";
   public static final String KEY_NEW_OPEN_APP = "key_new_open_app";

   public static final String MUP_NORMAL_TYPE = "NORMAL";
   public static final String MUP_NORMAL_TYPE_WORLDCUP = "worldCup";
   public static final String MUP_NORMAL_TYPE_WORLDCUP_4K = "worldCup4K";
   public static final String MUP_NORMAL_TYPE_SCHEDULE = "schedule";
   public static final String MUP_NORMAL_TYPE_SOCCER = "soccerHome2";
   public static final String MUP_NORMAL_TYPE_SOCCER_OTHER_SPORTS = "otherSports";
   public static final String MUP_GUEST_TYPE = "GUEST";
   public static final String MUP_KID_TYPE = "KID";

   public static final String KEY_ACTIVATION_PIN = "KEY_ACTIVATION_PIN";
   public static final String KEY_ACTIVATION_FSA = "KEY_ACTIVATION_FSA";
   public static final String KEY_ACTIVATION_SID = "KEY_ACTIVATION_SID";
   public static final String KEY_ACTIVATION_TOKEN = "KEY_ACTIVATION_TOKEN";
   public static final String KEY_PPPOE_DEVICE_IP = "KEY_PPPOE_DEVICE_IP";
   public static final String FREE_USER_DIALOG_TEST_URL = "www.google.com";

   public static final String PACK_PRICING = "PACK_PRICING";

   public static final String DEFAULT_FAVORITE_ID = "default";
   /**
    * An int, while the channel constants below are strings, so it must be converted before being
    * compared with them.
    */
   public static final int DEFAULT_LAST_TUNED_CHANNEL_ID = 332;
   public static final String KEY_EPG_CHANNEL_POSITION = "key_epg_channel_position";

   /**
    * Starts as false and only changes through setAppIsForeground.
    */
   private static boolean APP_IS_FOREGROUND;

   public static final String DIRECT_SOURCE = "direct_source";
   public static final String NETFLIX_ESN = "netflix_esn";
   public static final String NETFLIX_SECRET_KEY = "netflix_secret_key";

   public static final String PACKAGE_NAME_PLAY_STORE = "com.android.vending";
   public static final String PACKAGE_NAME_PLAY_MOVIES_AND_TV = "com.google.android.videos";
   public static final String PACKAGE_HBO_GO_PACKAGE = "com.hbo.asia.androidtv";
   public static final String PACKAGE_HBO_FOR_FIRE_TV_APP_STORE = "com.hbo.hbonow";
   public static final String PACKAGE_HBO_FOR_GOOGLE_PLAY_STORE = "com.wbd.stream";

   public static final String PACKAGE_BLOOMBERG_PACKAGE = "com.bloomberg.btva";
   public static final String PACKAGE_MAHJONG_WORLD_PACKAGE = "com.gamemiracle.mjworld2";
   public static final String PACKAGE_RED_BULL_TV_PACKAGE = "com.nousguide.android.rbtv";
   public static final String PACKAGE_DW_PACKAGE = "dw.com.androidtv.live";

   public static final String PACKAGE_VIU_PACKAGE = "com.viu.tv";
   public static final String PACKAGE_NETFLIX_PACKAGE = "com.netflix.ninja";
   public static final String PACKAGE_VIU_TV_PACKAGE = "com.hktve.viutv";
   public static final String PACKAGE_DAVICIKIDS_TV_PACKAGE = "com.davincikids.tv";
   public static final String PACKAGE_NAME_YOU_TUBE_MUSIC = "com.google.android.music";
   public static final String PACKAGE_NAME_PLAY_GAMES = "com.google.android.play.games";
   public static final String PACKAGE_NAME_YOU_TUBE = "com.google.android.youtube.tv";

   /**
    * Zero-padded and unpadded forms both exist, and any comparison with String.equals treats "096"
    * and "96" as different channels, so callers must use the same form as the data they match.
    */
   public static final String CHANNEL_096 = "096";
   public static final String CHANNEL_200 = "200";
   public static final String CHANNEL_099 = "099";
   public static final String CHANNEL_535_NETFLIX = "535";

   public static final String CHANNEL_96 = "96";
   public static final String CHANNEL_106 = "106";
   public static final String CHANNEL_99 = "99";
   public static final String CHANNEL_400 = "400";
   public static final String CHANNEL_600 = "600";
   public static final String CHANNEL_900 = "900";

   public static final String INTENT_IS_MUP = "intent_is_mup";
   public static final String INTENT_WELCOME_IS_CAN_BACK = "intent_welcome_is_canback";

   public static final String DIMENSION_CHANNEL_LOGO_IMAGE = "_335_241";

   public static final String KEY_COLOR_BUTTON = "key_color_button";

   /**
    * The int and the string carry the same value and must be changed together, or numeric and text
    * comparisons of the maximum time will disagree.
    */
   public final static int VOD_MAX_TIME_INT = 32767;
   public final static String VOD_MAX_TIME = "32767";

   /**
    * These paths end partway through a file name, so whatever is appended joins directly onto "ch"
    * with no separator.
    */
   public final static String PATH_CHANNEL_IMAGE_SUFFIX_GREY = "shares/channelPreview/img/en_us/black/ch";
   public final static String PATH_CHANNEL_IMAGE_SUFFIX = "shares/channelPreview/img/en_us/color/ch";
   public final static String PATH_CHANNEL_IMAGE_COLOR = "/color/ch";

   public final static String PATH_CHANNEL_IMAGE_CHANNEL_PREVIEW = "shares/channelPreview/img/";
   public final static String PATH_CHANNEL_IMAGE_ROUND_SUFFIX = "-round";

   public final static String PATH_SHARES_IMAGE_SUFFIX = "shares/";
   public final static String PATH_VOD_IMAGE_SUFFIX = "shares/vod_images/";

   public final static String PATH_EPG_IMAGE_SUFFIX = "shares/epg_images/";

   public final static String PATH_IMAGE_RESOURCE_SHARE = "shares/";

   /**
    * The base ends in a slash and the relative "shares/..." paths above start without one, so
    * plain concatenation gives a single slash between them.
    */
   public static final String URL_IMAGE_RESOURCES_URL = "https://images.media.example/";

   /**
    * Boxed Long rather than primitive long; unboxing happens wherever these are passed to an API
    * that takes a long.
    */
   public static final Long KEY_INTERCEPT_DELAY_MILLISECONDS = 330L;
   public static final Long KEY_DELAY_HOME_VIDEO_MILLISECONDS = 800L;

   // Navigation key
   public static final String NAVIGATION_EXTRA_DATA = "navigation_extra_data";
   public static final String NAVIGATION_RECREATE = "navigation_recreate";

   public final static String KEY_EPG_CHANNEL_LIST = "key_epg_channel_list";
   public final static String KEY_EPG_PROGRAM_LIST = "key_epg_program_list";

   public static final String KEY_SEARCH_TEXT = "key_search_text";

   public static final String PROGRAM_DETAIL_PD_KEY = "program_detail_pd_key";
   public static final String PROGRAM_DETAIL_HDCP_LEVEL = "program_detail_hdcp_level";
   public static final String PROGRAM_DETAIL_ITEM_KEY = "program_detail_item_key";

   public static final String RENTAL_WATCH_ITEM_KEY = "rental_watch_item_key";

   public static final String KEY_SERIESDETAIL_LIST = "key_seriesdetail_list";

   public static final String KEY_PLAYER_INFO_SERIESID = "key_player_info_seriesid";
   public static final String KEY_PLAYER_INFO_NO_NEXT_EPISODE_NUM = "key_player_info_no_next_episode_num";
   public static final String KEY_PLAYER_INFO_IS_WATCH = "key_player_info_is_watch";
   public static final String KEY_PLAYER_INFO_IS_LAST = "key_player_info_is_last";
   public static final String KEY_PLAYER_INFO_IS_SLATE = "key_player_info_is_slate";
   public static final String KEY_PLAYER_INFO_PRODUCT_ID = "key_player_info_product_id";
   public static final String KEY_PLAYER_IS_COMPLETE = "key_player_is_complete";
   public static final String KEY_PLAYER_ONE_EPISODE = "key_player_one_episode";
   public static final String KEY_PLAYER_IS_TRAILER = "key_player_is_trailer";
   public static final String KEY_PLAYER_POSITIVE_FILM_MARK_ID = "key_player_positive_film_mark_id";
   public static final String KEY_PLAYER_VOD_NO_CHANGE = "key_player_vod_no_change";

   public static final String WATCH_TRAILER = "trailer";
   public static final String WATCH_MAKING_OF = "makingof";
   public static final String WATCH_INTERVIEW = "interview";
   public static final String WATCH_SPONSOR_VIDEO = "sponsorclips";

   public static final String WATCH_MOVIE_CLIPS = "movieclips";
   public static final String WATCH_COMING_SOON = "comingsoon";
   public static final String WATCH_PROMO = "promo";
   public static final String WATCH_SNEAK_PEEK = "sneakpeek";

   public static final String WATCH_PREVIEW = "preview";
   public static final String KEY_PLAYER_CHECK_OUT_DEFAULT_THROWABLE = "key_player_check_out_default_throwable";
   public static final String KEY_PLAYER_CHECK_OUT_REGISTERED_EXCEEDED = "key_player_check_out_registered_exceed";
   public static final String KEY_PLAYER_CHECK_OUT_EXCEED_CONCURRENT_LIMIT = "key_player_check_out_exceed_concurrent_limit";
   public static final String KEY_PLAYER_CHECK_OUT_PERMIT_EXPIRED = "key_player_check_out_permit_expired";
   public static final String KEY_PLAYER_CHECK_OUT_MOVIE_FAIL = "key_player_check_out_movie_fail";

   public static final String PACK_ENTER_FROM_PROGRAM_DETAIL = "pack_enter_from_program_detail";
   public static final String PACK_ENTER_FROM_LINEAR = "pack_enter_from_linear";
   public static final String PACK_ENTER_FROM_BANNER = "pack_enter_from_banner";
   public static final String PACK_ENTER_FROM_SUBSCRIPTION_RAIL = "pack_enter_from_subscription_rail";
   public static final String PACK_ENTER_FROM_SETTINGS_SUBSCRIPTION_OVERVIEW = "pack_enter_from_settings_subscription_overview";
   public static final String PACK_ENTER_FROM_MULTICAST_CHANNEL = "pack_enter_from_multicast_channel";
   public static final String PACK_ENTER_TYPE = "pack_enter_type";
   public static final String PACK_DATA_ID = "pack_data_id";
   public static final String PACK_RAIL_ID = "pack_rail_id";
   public static final String KEY_PACK_IS_COMING_SOON = "pack_is_coming_soon";
   public static final String KEY_PACK_LIBRARY_ID = "pack_library_id_key";
   public static final String KEY_PACK_CODE = "pack_code_key";
   public static final String KEY_PACK_COMING_SOON_DATE = "pack_coming_soon_date";
   public static final String KEY_PACK_CHANNEL_ID = "pack_channel_id_key";
   public static final String KEY_PACK_CHANNEL_NAME = "pack_channel_name_key";

   public static final String PRESETNER_TYPE_CIRCLE = "Circle";
   public static final String PRESETNER_TYPE_PRIMARY = "Primary";
   public static final String PRESETNER_TYPE_RATE = "Rate";

   /**
    * Returns "" rather than null until setBSN is called, because BSN starts as an empty string.
    */
   public static String getBSN() {
      return BSN;
   }

   public static void setBSN(String BSN) {
      CommonConstant.BSN = BSN;
   }

   public static String getPricingType() {
      return PRICING_TYPE;
   }

   /**
    * Still writes PRICING_TYPE, so getPricingType returns whatever was last set here.
    */
   @Deprecated
   public static void setPricingType(String pricingType) {
      PRICING_TYPE = pricingType;
   }

   public static String getActivationSid() {
      return ACTIVATION_SID;
   }

   public static void setActivationSid(String activationSid) {
      CommonConstant.ACTIVATION_SID = activationSid;
   }

   public static String getSuperHdMode() {
      return SUPER_HD_MODE;
   }

   public static void setSuperHdMode(String superHdMode) {
      SUPER_HD_MODE = superHdMode;
   }

   /**
    * Logs every change, so foreground and background transitions can be traced in the debug log.
    */
   public static void setAppIsForeground(boolean appIsForeground) {
      PccwLogger.d("app-debug", "--- setAppIsForeground ---, appIsForeground: " + appIsForeground);
      APP_IS_FOREGROUND = appIsForeground;
   }

   public static boolean isAppForeground() {
      return APP_IS_FOREGROUND;
   }

   /**
    * EPG_CAN_CALL_API starts true, so EPG requests are allowed until some caller turns this off.
    */
   public static boolean isEpgCanCallApi() {
      return EPG_CAN_CALL_API;
   }

   public static void setEpgCanCallApi(boolean epgCanCallApi) {
      EPG_CAN_CALL_API = epgCanCallApi;
   }

   public static boolean isEpgProgramDetailCanCallApi() {
      return EPG_PROGRAM_DETAIL_CAN_CALL_API;
   }

   public static void setEpgProgramDetailCanCallApi(boolean epgCanCallApi) {
      EPG_PROGRAM_DETAIL_CAN_CALL_API = epgCanCallApi;
   }

   public static boolean isEpgAllChannelsTabCanFocus() {
      return EPG_ALL_CHANNELS_TAB_CAN_FOCUS;
   }

   public static void setEpgAllChannelsTabCanFocus(boolean epgAllChannelsTabCanFocus) {
      EPG_ALL_CHANNELS_TAB_CAN_FOCUS = epgAllChannelsTabCanFocus;
   }

   public static int getEpgCurrentPosition() {
      return EPG_CURRENT_POSITION;
   }

   public static void setEpgCurrentPosition(int epgCurrentPosition) {
      EPG_CURRENT_POSITION = epgCurrentPosition;
   }

   /**
    * Defaults to 80 until setAudioDefaultVolume is called; no range check is done here.
    */
   public static int getAudioDefaultVolume() {
      return AUDIO_DEFAULT_VOLUME;
   }

   public static void setAudioDefaultVolume(int audioDefaultVolume) {
      AUDIO_DEFAULT_VOLUME = audioDefaultVolume;
   }

   public static boolean isEpgChannelTitleFocusable() {
      return EPG_CHANNEL_TITLE_FOCUSABLE;
   }

   public static void setEpgChannelTitleFocusable(boolean isFocusable) {
      EPG_CHANNEL_TITLE_FOCUSABLE = isFocusable;
   }

   public static int getEpgFastChannelPosition() {
      return EPG_FAST_CHANNEL_POSITION;
   }

   public static void setEpgFastChannelPosition(int epgFastChannelPosition) {
      EPG_FAST_CHANNEL_POSITION = epgFastChannelPosition;
   }

   public static int getEpgLastChannelPosition() {
      return EPG_LAST_CHANNEL_POSITION;
   }

   public static void setEpgLastChannelPosition(int epgLastChannelPosition) {
      EPG_LAST_CHANNEL_POSITION = epgLastChannelPosition;
   }

   public static final String KEY_FAST_FORWARD_TO_END_ID = "key_fast_forward_to_end_id";
   /**
    * These flags and positions start out allowing API calls and focus, with positions at 0;
    * whoever clears a flag is responsible for setting it again.
    */
   private static boolean EPG_CAN_CALL_API = true;
   private static boolean EPG_PROGRAM_DETAIL_CAN_CALL_API = true;
   private static boolean EPG_ALL_CHANNELS_TAB_CAN_FOCUS = true;
   private static int EPG_CURRENT_POSITION = 0;
   private static int AUDIO_DEFAULT_VOLUME = 80;
   private static boolean EPG_CHANNEL_TITLE_FOCUSABLE = true;
   private static int EPG_LAST_CHANNEL_POSITION = 0;
   private static int EPG_FAST_CHANNEL_POSITION = 0;

   private static String BSN = "";
   private static String ACTIVATION_SID = "";
   /**
    * FSA has no initializer, so it is null and isGuestMode returns true until setFSA is given a
    * non-empty value.
    */
   private static String FSA;
   /**
    * Only setDeviceType writes COMMON_DEVICE_TYPE; getDeviceType builds its result from the device
    * id instead.
    */
   private static String COMMON_DEVICE_TYPE = "android_tv";
   public static final String COMMON_DEVICE_TYPE_PARAMS_ATV = "android_tv";
   public static final String COMMON_DEVICE_TYPE_PARAMS_PROJECT_A = "projecta";
   private static String NOWTVAPI_V;
   private static String NOWTVAPI_KEY = "UX3a";
   private static String NOWTV_PLATFORM = "TV";
   private static String PRICING_TYPE = "";

   private static String SUPER_HD_MODE = "";

   private static String USER_AGENT = "";
   /**
    * Null until setSecureCookie is called, unlike the string fields above that start as "".
    */
   private static String SECURE_COOKIE;
   private static String TOKEN;
   private static String APP_ID = "";
   private static String DEVICE_IP;
   private static String DEVICE_ID = "";
   /**
    * MUP_ID and MUP_TYPE start as null, so getMupId, getMupType and the profile checks that
    * compare against getMupType see null until a profile is set.
    */
   private static String MUP_ID;
   private static String MUP_NAME = "";
   private static String MUP_TYPE;
   private static String MUP_ICON_ID = "";
   private static String MUP_ICON_ID_2 = "";

   private static boolean HAS_BOOTED_UP;

   private static boolean SKIP_MUP_SELECTION;

   /**
    * Defaults to false, so the home page fragment is shown until setHideHomePageFragment(true) is
    * called.
    */
   private static boolean hideHomePageFragment = false;

   public static boolean isShowToast = true;

   /**
    * Joins the device id and the current time in milliseconds with "---"; for example, id "abc" at
    * 1700000000000 gives "abc---1700000000000", so two calls normally return different strings.
    */
   public static String getDeviceType() {
      return getDeviceId() + "---" + System.currentTimeMillis();
   }

   public static String getDeviceId() {
      return DEVICE_ID;
   }

   public static void setDeviceType(String deviceType) {
      COMMON_DEVICE_TYPE = deviceType;
   }

   public static String getUserAgent() {
      return USER_AGENT;
   }

   public static void setUserAgent(String userAgent) {
      USER_AGENT = userAgent;
   }

   public static void setDeviceId(String deviceId) {
      CommonConstant.DEVICE_ID = deviceId;
   }

   public static String getSecureCookie() {
      return SECURE_COOKIE;
   }

   public static void setSecureCookie(String secureCookie) {
      // Logs only a marker, not the cookie value, before storing it.
      PccwLogger.d("app_debug", "--- setSecureCookie ---");
      SECURE_COOKIE = secureCookie;
   }

   public static String getAppId() {
      return APP_ID;
   }

   public static void setAppId(String appId) {
      CommonConstant.APP_ID = appId;
   }

   public static String getDeviceIp() {
      return DEVICE_IP;
   }

   public static void setDeviceIp(String deviceIp) {
      DEVICE_IP = deviceIp;
   }

   /**
    * Besides storing the id, persists the current boot identifier from BootData, so each profile
    * change records which boot it happened in.
    */
   public static void setMupId(String MUP_ID) {
      CommonConstant.MUP_ID = MUP_ID;
      setMupRelatedBootId(BootData.getBootIdentifier());
   }

   public static String getMupId() {
      return MUP_ID;
   }

   /**
    * Returns null whenever FSA is null or empty, even if a profile id has been stored, so API
    * requests made as a guest carry no profile id.
    */
   public static String getApiMupId() {
      if (isGuestMode()) {
         return null;
      }
      return MUP_ID;
   }

   public static void setMupName(String mupName) {
      CommonConstant.MUP_NAME = mupName;
   }

   public static String getMupName() {
      // TextUtils.isEmpty covers both null and "", so callers always get a non-null string.
      if (TextUtils.isEmpty(MUP_NAME)) {
         return "";
      }
      return MUP_NAME;
   }

   public static void setMupType(String mupType) {
      CommonConstant.MUP_TYPE = mupType;
   }

   public static String getMupType() {
      return MUP_TYPE;
   }

   public static void setMupIconId(String mupIconId) {
      // Null is stored as "", and the field starts as "", so getMupIconId never returns null.
      if (mupIconId == null) {
         CommonConstant.MUP_ICON_ID = "";
      } else {
         CommonConstant.MUP_ICON_ID = mupIconId;
      }
   }

   public static String getMupIconId() {
      return MUP_ICON_ID;
   }

   /**
    * Same null-to-empty rule as setMupIconId, so getMupIconId2 never returns null either.
    */
   public static void setMupIconId2(String mupIconId2) {
      if (mupIconId2 == null) {
         CommonConstant.MUP_ICON_ID_2 = "";
      } else {
         CommonConstant.MUP_ICON_ID_2 = mupIconId2;
      }
   }

   public static String getMupIconId2() {
      return MUP_ICON_ID_2;
   }

   public static boolean getHasBootedUp() {
      return HAS_BOOTED_UP;
   }

   public static void setHasBootedUp(boolean hasBootedUp) {
      HAS_BOOTED_UP = hasBootedUp;
   }

   public static int getMupRelatedBootId() {
      // Reads the value saved by setMupRelatedBootId; what comes back before anything is saved
      // depends on MmkvManager's default for missing keys.
      return MmkvManager.Companion.getIntFromPrefs(CommonConstant.KEY_MUP_ON_BOOT_IDENTIFIER);
   }

   public static void setMupRelatedBootId(int bootIdentifierId) {
      PccwLogger.d("app-debug", "boot-id to be set: " + bootIdentifierId);
      // Writes through to persistent storage on every call, including calls made indirectly from
      // setMupId.
      MmkvManager.Companion.saveIntToPrefs(CommonConstant.KEY_MUP_ON_BOOT_IDENTIFIER, bootIdentifierId);
   }

   public static boolean isSkipMupSelection() {
      return SKIP_MUP_SELECTION;
   }

   public static void setSkipMupSelection(boolean skipMupSelection) {
      SKIP_MUP_SELECTION = skipMupSelection;
   }

   public static String getNowtvapiV() {
      return NOWTVAPI_V;
   }

   public static void setNowtvapiV(String nowtvapiV) {
      CommonConstant.NOWTVAPI_V = nowtvapiV;
   }

   public static String getNowtvapiKey() {
      return NOWTVAPI_KEY;
   }

   public static void setNowtvapiKey(String nowtvapiKey) {
      CommonConstant.NOWTVAPI_KEY = nowtvapiKey;
   }

   public static String getFSA() {
      return FSA;
   }

   public static void setFSA(String FSA) {
      CommonConstant.FSA = FSA;
   }

   /**
    * Guest mode is defined only by FSA: null and "" both count as guest, and any non-empty value
    * counts as a signed-in user.
    */
   public static boolean isGuestMode() {
      return TextUtils.isEmpty(FSA);
   }

   public static String getNowtvPlatform() {
      return NOWTV_PLATFORM;
   }

   public static boolean needToHideHomeFragment() {
      return hideHomePageFragment;
   }

   public static void setHideHomePageFragment(boolean hideHomePageFragment) {
      CommonConstant.hideHomePageFragment = hideHomePageFragment;
   }

   public static boolean isShowToast() {
      return isShowToast;
   }

   public static void setShowToast(boolean showToast) {
      // Writes the same public field that isShowToast() reads, so direct writes to isShowToast and
      // calls to this setter are interchangeable.
      CommonConstant.isShowToast = showToast;
   }

   /**
    * Special Channel List
    */
   public static final List<String> sSpecialChannel = new ArrayList<>();

   static {
      // Stores the unpadded channel forms, so a lookup with sSpecialChannel.contains("106")
      // matches but a padded form like "0106" would not; the list is public and mutable, so other
      // code can change it at runtime.
      sSpecialChannel.add(CHANNEL_106);
      sSpecialChannel.add(CHANNEL_400);
      sSpecialChannel.add(CHANNEL_600);
      sSpecialChannel.add(CHANNEL_900);
   }

   /**
    * Disable Message Activity/Fragment List
    */
   public static final List<String> sDisableMessagePopWin = new ArrayList<>();

   static {
      // Entries are plain simple class names, so a check must compare against getSimpleName(), not
      // a fully qualified name; adding a screen means adding its exact simple name here.
      sDisableMessagePopWin.add("AminoMediaPlayActivity");
      sDisableMessagePopWin.add("TimeShiftAminoPlayerActivity");
      sDisableMessagePopWin.add("U3MessageInboxActivity");

      sDisableMessagePopWin.add("MupPageActivity");
      sDisableMessagePopWin.add("MupColorSelectActivity");
      sDisableMessagePopWin.add("MupCreateProfileActivity");
      sDisableMessagePopWin.add("MupEnterNameActivity");
      sDisableMessagePopWin.add("MupWelcomeActivity");

      sDisableMessagePopWin.add("BootUpFlowActivity");

   }

   /**
    * Last-tuned-channel checks start enabled and player refresh starts disabled; the screen is
    * treated as on until setScreenStatusIndicator says otherwise.
    */
   private static boolean mNeedToCheckLastTunedChannel = true;
   private static boolean mNeedToRefreshPlayer = false;
   private static boolean mScreenStatusIndicator = true;

   private static int settingAppMode = 0;
   private static boolean isTVUser = false;
   public static final String CHARGEUNIT_CP = "CP";
   public static final String CHARGEUNIT_HKD = "HKD";
   public static final String PAYMENT_POSTPAID = "POSTPAID";
   public static final String PAYMENT_PREPAID = "PREPAID";
   public static final String SERVICETYPE_SD = "SD";
   public static final String SERVICETYPE_HD = "HD";
   public static final String SUBSCRIBE_HELP_ENGLISH = "https://links.example/subscribe-ux3a-en";
   public static final String SUBSCRIBE_HELP_CHINESE = "https://links.example/subscribe-ux3a-zh";

   public static boolean getNeedToCheckLastTunedChannel() {
      return mNeedToCheckLastTunedChannel;
   }

   public static void setNeedToCheckLastTunedChannel(boolean needToCheckLastTunedChannel) {
      CommonConstant.mNeedToCheckLastTunedChannel = needToCheckLastTunedChannel;
   }

   public static boolean getNeedToRefreshPlayer() {
      return mNeedToRefreshPlayer;
   }

   public static void setNeedToRefreshPlayer(boolean needToRefreshPlayer) {
      CommonConstant.mNeedToRefreshPlayer = needToRefreshPlayer;
   }

   public static boolean isScreenOn() {
      // Logs on every call, so a caller that polls this often will fill the debug log.
      PccwLogger.d("app-debug", "--- isScreenOn ---, mScreenStatusIndicator: " + mScreenStatusIndicator);
      return mScreenStatusIndicator;
   }

   public static void setScreenStatusIndicator(boolean screenStatus) {
      // Logs the old and the new value before overwriting, which shows each screen-state
      // transition.
      PccwLogger.d("app-debug", "--- setScreenStatusIndicator ---, mScreenStatusIndicator: " + mScreenStatusIndicator + ", screenStatus: " + screenStatus);
      mScreenStatusIndicator = screenStatus;
   }

   public static void setCurrentAppMode(int appMode) {
      settingAppMode = appMode;
   }

   public static int getCurrentAppMode() {
      return settingAppMode;
   }

   public static boolean isTVUser() {
      return isTVUser;
   }

   public static void setIsTVUser(boolean isTVUser) {
      CommonConstant.isTVUser = isTVUser;
   }

   public static Map<String, String> fetchResStrInAllLan(Context context, int resId) {
      // Resolves one string resource in both supported languages, whatever the app's current
      // locale is.
      Map<String, String> resultDic = new HashMap<>();
      // Each context gets its own locale configuration, so getString on it returns that locale's
      // translation; for "welcome" the result might be {"en_us": English text, "zh_tw": Chinese
      // text}.
      Context enContext = context.createConfigurationContext(getConfiguration(context, "en"));
      Context zhContext = context.createConfigurationContext(getConfiguration(context, "zh"));

      // The keys use the same codes that getCurrentLanguage returns, which is what lets
      // foundLanStr pick the right entry from a map built here.
      resultDic.put("en_us", enContext.getString(resId));
      resultDic.put("zh_tw", zhContext.getString(resId));

      return resultDic;
   }

   public static String foundLanStr(Map<String, String> strArrayDic) {
      String lan = getCurrentLanguage();
      // Looks up the current language code in the map; returns "" when the map is null or has no
      // entry for that code, but a key mapped to null returns null.
      if (strArrayDic != null && strArrayDic.containsKey(lan)) {
         return strArrayDic.get(lan);
      } else {
         return "";
      }
   }

   private static Configuration getConfiguration(Context context, String languageCode) {
      // Copies the context's configuration first, so setting the locale on the copy leaves the
      // original context's configuration unchanged.
      Configuration config = new Configuration(context.getResources().getConfiguration());
      Locale locale = new Locale(languageCode);
      config.setLocale(locale);
      return config;
   }

   public static String getCurrentLanguage() {
      String language;
      // When NMAFLanguageUtils is available its language decides the result; otherwise the saved
      // preference or the system locale does.
      if (null != NMAFLanguageUtils.getSharedInstance()) {
         String currentLanguage = NMAFLanguageUtils.getSharedInstance().getLanguage();
         // Matches by prefix, so "zh", "zh-TW" and "zh_HK" all map to "zh_tw", and "en-GB" maps to
         // "en_us".
         if (currentLanguage.startsWith("zh")) {
            language = "zh_tw";
         } else if (currentLanguage.startsWith("en")) {
            language = "en_us";
         } else {
            //default
            NMAFLanguageUtils.getSharedInstance().setLanguage("en");
            language = "en_us";
         }
      } else {
         Log.w(TAG, "Failed to get instance of NMAFLanguageUtils");
         // May return any string that was saved under "setting_key_local_language", not only the
         // two codes above.
         language = getLocalLanguage();
      }
      return language;
   }

   public static void setCurrentLanguage(String language) {
      // Anything that doesn't start with "zh" becomes "en"; for example "zh_TW" gives "zh" and
      // "ja" gives "en", with an extra log line for the unsupported value.
      String mNmafDefine = "en";
      if (language.startsWith("zh")) {
         mNmafDefine = "zh";
      }

      if (!language.startsWith("zh") && !language.startsWith("en")) {    // Unsupported language value:
         PccwLogger.i("App-Language", "Unsupported language :" + language + ", Set to default en");
      }

      PccwLogger.i("App-Language", "Set NMAF language :" + mNmafDefine);
      NMAFLanguageUtils sharedInstance = NMAFLanguageUtils.getSharedInstance();
      if (null != sharedInstance) {
         sharedInstance.setLanguage(mNmafDefine);
         // Persists the matching code, "zh_tw" or "en_us", so getLocalLanguage can fall back to it
         // when NMAFLanguageUtils is unavailable; when the instance is null, nothing is saved.
         String localLanguage = (mNmafDefine.startsWith("zh")) ?
                 "zh_tw" : "en_us";
         MmkvManager.Companion.saveValueToPrefs("setting_key_local_language", localLanguage);
      } else {
         Log.w(TAG, "Failed to get instance of NMAFLanguageUtils");
      }
   }

   public static String getLocalLanguage() {
      // A saved language wins over the system locale, which only decides the result when nothing
      // non-empty has been saved.
      String savedLanguages = MmkvManager.Companion.getValueFromPrefs("setting_key_local_language");

      if (!TextUtils.isEmpty(savedLanguages)) {
         return savedLanguages;
      }

      // Only the bare "zh" language of the default Locale maps to "zh_tw"; every other system
      // language falls back to "en_us".
      if ("zh".equals(Locale.getDefault().getLanguage())) {
         return "zh_tw";
      }

      return "en_us";
   }

   public static boolean getValueFromMupBoolean(String key) {
      // Defaults to true when nothing is stored for this profile.
      return getValueFromMupBoolean(key, true);
   }

   public static boolean getValueFromMupBoolean(String key, boolean defaultValue) {
      // The suffix is the profile id saved in MmkvManager under KEY_MUP_ID, not the in-memory
      // MUP_ID; for example key "tips" with stored id "p1" reads "tipsp1", so each profile keeps
      // its own value.
      key = key + MmkvManager.Companion.getValueFromPrefs(KEY_MUP_ID);
      return MmkvManager.Companion.getBooleanFromPrefs(key, defaultValue);
   }

   public static void setValueToMupBoolean(String key, boolean value) {
      // Uses the same key-plus-stored-profile-id scheme as getValueFromMupBoolean, so a value
      // written here is read back by that method with the same key.
      key = key + MmkvManager.Companion.getValueFromPrefs(KEY_MUP_ID);
      MmkvManager.Companion.saveBooleanToPrefs(key, value);
   }

   public static void setMupValueToMupBoolean(String key, boolean value) {
      // Writes the key as given, with no profile suffix, so getValueFromMupBoolean with the same
      // key will not see this value.
      MmkvManager.Companion.saveBooleanToPrefs(key, value);
   }

   public static void setLiveChatValueToMupBoolean(String key, boolean value) {
      // Builds the same suffixed key as setValueToMupBoolean, so the two writers share storage
      // when given the same key.
      key = key + MmkvManager.Companion.getValueFromPrefs(KEY_MUP_ID);
      MmkvManager.Companion.saveBooleanToPrefs(key, value);
   }

   public static boolean getLiveChatValueFromMupBoolean(String key, boolean defaultValue) {
      // Reads the suffixed key built by setLiveChatValueToMupBoolean, returning defaultValue when
      // it is absent.
      return MmkvManager.Companion.getBooleanFromPrefs(key + MmkvManager.Companion.getValueFromPrefs(KEY_MUP_ID), defaultValue);
   }

   public static Locale getCurrentLocal() {
      // getCurrentLanguage may run twice here, each time with its possible side effect on
      // NMAFLanguageUtils.
      if ("en_us".equals(getCurrentLanguage())) {
         return Locale.ENGLISH;
      } else if ("zh_tw".equals(getCurrentLanguage())) {
         return Locale.CHINESE;
      } else {
         // Reached only when getCurrentLanguage returns a value that getLocalLanguage read from
         // storage and that is neither "en_us" nor "zh_tw".
         return Locale.getDefault();
      }
   }

   public static boolean isEnglishLang() {
      // Each call goes through getCurrentLanguage, so the answer follows any language change
      // immediately rather than a cached value.
      return "en_us".equals(getCurrentLanguage());
   }

   public static boolean isZhLang() {
      return "zh_tw".equals(getCurrentLanguage());
   }

   public static Map<String, String> getSDMcaEntry() {
      // Callers get an empty immutable map rather than null before anything is set; once a map is
      // set, the same instance is returned.
      return null == sSDMcaEntry ? Collections.emptyMap() : sSDMcaEntry;
   }

   public static void setSDMcaEntry(Map<String, String> sdMcaEntry) {
      sSDMcaEntry = sdMcaEntry;
   }

   private static Map<String, String> sSDMcaEntry;

   public static String getVersion() {
      // A fixed value, not tied to the app's build version.
      return "2";
   }

   /**
    * Boxed Boolean that isNeedHideTM() unboxes, so callers of setIsNeedHideTM must pass a non-null
    * value.
    */
   private static Boolean isNeedHideTM = false;

   public static void setIsNeedHideTM(Boolean isNeedHideTM) {
      CommonConstant.isNeedHideTM = isNeedHideTM;
   }

   public static boolean isNeedHideTM() {
      return isNeedHideTM;
   }

   public static String getPlatform() {
      // Fixed platform name, separate from NOWTV_PLATFORM and from the device type constants
      // above.
      return "SmartTV";
   }

   public static boolean isKidChannel(String channel) {
      // Exactly three digits with a leading 4: "400" and "499" match, while "40", "4000", "040"
      // and null or "" do not.
      return !TextUtils.isEmpty(channel) && Pattern.matches("^4\\d{2}$", channel);
   }

   public static boolean isChannelCanShow(String id) {
      // NORMAL and GUEST profiles may see any channel; a KID profile sees only channels that
      // isKidChannel accepts, e.g. "401" but not "106"; a null or unknown type sees none.
      return ((CommonConstant.MUP_NORMAL_TYPE.equals(getMupType()) || CommonConstant.MUP_GUEST_TYPE.equals(getMupType()))
              || (CommonConstant.MUP_KID_TYPE.equals(getMupType()) && isKidChannel(id)));
   }

   public static boolean isCurrentlyKidProfile() {
      // Uses equals on the constant, so a null type simply returns false.
      return CommonConstant.MUP_KID_TYPE.equals(getMupType());
   }
}
