/*
 * Converts failures from network calls into one checked exception type and turns server error
 * codes into user-facing text in the current app language. The static handleException wraps any
 * Throwable in an instance whose code is one of three numeric strings, chosen by the throwable's
 * runtime class. Instances built from a server code get their text from getMessage. It reads a
 * process-wide cache keyed by code and then by language, and on a miss fills it from string
 * resources through CommonConstant.fetchResStrInAllLan. That fill uses the static Context stored
 * by setContext, which every instance shares, so setContext has to run before the first lookup of
 * any mapped code.
 */
package com.obmemex.nowtv.restapi.exception;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarynetwork.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Carries four strings: a code that drives message lookup, a short message and a detail text
 * filled by handleException, and a UI message supplied through the two-argument constructor. None
 * of them is passed to the Exception superclass, so Throwable's own detail message stays null and
 * the getMessage override is the only source of localized text. Throwable.getLocalizedMessage
 * returns getMessage by default, so it yields the same localized text.
 */
public class ApiException extends Exception {
    /**
     * Server error codes. Each private key is used only as a case label in getMessage, which maps
     * it to one string resource. A String switch matches with equals, so a label must equal the
     * code string exactly, including case, for its resource to be found.
     */
    private static final String KEY_INVALID_PROFILE = "INVALID_PROFILE";
    private static final String KEY_TOPUP_CASH_POINT_STALED = "TOPUP_CASH_POINT_STALED";
    private static final String KEY_CASH_POINT_BALANCE_STALED = "CASH_POINT_BALANCE_STALED";
    private static final String KEY_LOCK_FLAGS_STALED = "LOCK_FLAGS_STALED";
    private static final String KEY_PRESENTED_PRICE_STALED = "PRESENTED_PRICE_STALED";
    private static final String KEY_PRICE_EXPIRED = "PRICE_EXPIRED";
    private static final String KEY_CASHPOINT_TOPUP_SUCCESS = "CASHPOINT_TOPUP_SUCCESS";
    private static final String KEY_CASHPOINT_TOPUP_REMARK = "CASHPOINT_TOPUP_REMARK";
    private static final String KEY_BILL_ACCESS_ADULT_CHANNEL = "BILL_ACCESS_ADULT_CHANNEL";
    private static final String KEY_FORGET_PIN_HOTLINE_ERROR = "FORGET_PIN_HOTLINE_ERROR";
    /**
     * This public key, KEY_NOT_4K_PROFILE, KEY_INVALID_CHECKOUT_PASSWORD,
     * KEY_MAX_PROFILE_EXCEEDED, KEY_NEED_SUB and KEY_EXCEED_CONCURRENT_LIMIT are the six declared
     * keys with no case in getMessage. An instance carrying one of these codes returns an empty
     * string from getMessage.
     */
    public static final String KEY_NO_PIN = "NO_PIN";
    public static final String KEY_NOT_4K_PROFILE = "NOT_4K_PROFILE";
    /**
     * Unrelated to KEY_NOT_4K_PROFILE: this code has its own resource in getMessage, and that one
     * has none.
     */
    private static final String KEY_4K_TV_NOT_SUPPORTED = "4K_TV_NOT_SUPPORTED";
    private static final String KEY_ERROR_BUYTHRU_FREE = "ERROR_BUYTHRU_FREE";
    private static final String KEY_TM_SUBCUSTCAT_PLAN_SUBSCRIBE_FAIL = "TM_SUBCUSTCAT_PLAN_SUBSCRIBE_FAIL";
    private static final String KEY_SDX_FAIL = "SDX_FAIL";
    private static final String KEY_ARMADA_FAIL = "ARMADA_FAIL";
    private static final String KEY_BUY_THRU_FAIL = "BUY_THRU_FAIL";
    private static final String KEY_ERROR_BUYTHRU = "ERROR_BUYTHRU";
    private static final String KEY_PPV_BUYTHRU_FAILED = "PPV_BUYTHRU_FAILED";
    private static final String KEY_PURCHASE_FAIL = "PURCHASE_FAIL";
    private static final String KEY_SUBSCRIPTION_LIMIT_REACHED = "SUBSCRIPTION_LIMIT_REACHED";
    /**
     * Public key that also has a case in getMessage. There it maps to the error_profile_not_exist
     * resource, whose name differs from the key.
     */
    public static final String KEY_PROFILE_NOT_FOUND = "PROFILE_NOT_FOUND";
    private static final String KEY_TOPUP_OFFER_NOT_FOUND = "TOPUP_OFFER_NOT_FOUND";
    /**
     * This code and KEY_CHECKOUT_4_K_ERROR are two distinct strings. getMessage groups them with
     * fall-through, so both show the error_checkout_4k_error text, and each is cached under its
     * own code.
     */
    private static final String KEY_CHECKOUT_4K_ERROR = "CHECKOUT_4K_ERROR";
    private static final String KEY_SUBCUSTCAT_PLAN_SUBSCRIBE_FAIL = "SUBCUSTCAT_PLAN_SUBSCRIBE_FAIL";
    private static final String KEY_PLAN_ALREADY_SUBSCRIBED = "PLAN_ALREADY_SUBSCRIBED";
    private static final String KEY_HD_SUBSCRIPTION_SUCCESS = "HD_SUBSCRIPTION_SUCCESS";
    private static final String KEY_HDSUB_PLAN_ALREADY_SUBSCRIBED = "HDSUB_PLAN_ALREADY_SUBSCRIBED";
    private static final String KEY_HDSUB_NO_HD_OFFER_M01 = "HDSUB_NO_HD_OFFER_M01";
    private static final String KEY_HDSUB_NO_HD_OFFER_M02 = "HDSUB_NO_HD_OFFER_M02";
    private static final String KEY_HDSUB_NO_HD_OFFER_M03 = "HDSUB_NO_HD_OFFER_M03";
    private static final String KEY_HDSUB_NO_HD_OFFER_M04 = "HDSUB_NO_HD_OFFER_M04";
    private static final String KEY_TM_MESSAGE_EXPIRED = "TM_MESSAGE_EXPIRED";
    private static final String KEY_PIN_ERROR = "PIN_ERROR";
    private static final String KEY_WRONG_PIN = "WRONG_PIN";
    private static final String KEY_INVALID_INPUT = "INVALID_INPUT";
    private static final String KEY_MISSING_INPUT = "MISSING_INPUT";
    /**
     * Shares the error_asset_not_found resource with KEY_ASSET_MISSING, so both codes display the
     * same text.
     */
    private static final String KEY_ASSET_NOT_FOUND = "ASSET_NOT_FOUND";
    private static final String KEY_PRODUCT_NOT_FOUND = "PRODUCT_NOT_FOUND";
    private static final String KEY_CASH_POINT_NOT_ENOUGH = "CASH_POINT_NOT_ENOUGH";
    private static final String KEY_SYSTEM_BUSY = "SYSTEM_BUSY";
    /**
     * Shares the error_internal_error resource with KEY_CONTENTWISE_API_ERROR, so both codes
     * display the same text.
     */
    private static final String KEY_INTERNAL_ERROR = "INTERNAL_ERROR";
    private static final String KEY_CONTENTWISE_API_ERROR = "CONTENTWISE_API_ERROR";
    private static final String KEY_ALREADY_EXPIRED = "ALREADY_EXPIRED";
    private static final String KEY_ALREADY_PURCHASED_BOTH_FORMAT = "ALREADY_PURCHASED_BOTH_FORMAT";
    private static final String KEY_ALREADY_PURCHASED_ONLY_SINGLE_FORMAT = "ALREADY_PURCHASED_ONLY_SINGLE_FORMAT";
    private static final String KEY_PURCHASED_OTHER_FORMAT = "PURCHASED_OTHER_FORMAT";
    private static final String KEY_ALREADY_PURCHASED_ONE_OF_TWO_FORMAT = "ALREADY_PURCHASED_ONE_OF_TWO_FORMAT";
    private static final String KEY_ASSET_MISSING = "ASSET_MISSING";
    private static final String KEY_CONNECTION_ERROR = "CONNECTION_ERROR";
    private static final String KEY_NO_DB_RECORD = "NO_DB_RECORD";
    private static final String KEY_CONVOY_ERROR = "CONVOY_ERROR";
    private static final String KEY_DEPENDENCY_ERROR = "DEPENDENCY_ERROR";
    private static final String KEY_EXTERNAL_CALL_ERROR = "EXTERNAL_CALL_ERROR";
    private static final String KEY_INVALID_LINE_PROFILE = "INVALID_LINE_PROFILE";
    private static final String KEY_PLAYER_STREAM_ERROR = "PLAYER_STREAM_ERROR";
    private static final String KEY_UNEXPECTED_PRICE_LIST = "UNEXPECTED_PRICE_LIST";
    private static final String KEY_INVALID_SERVICETYPE = "INVALID_SERVICETYPE";
    private static final String KEY_EMPTY_PLAN = "EMPTY_PLAN";
    private static final String KEY_TS_PLAYER_MAX_TIMEOUT = "TS_PLAYER_MAX_TIMEOUT";
    private static final String KEY_EXPIRY_MONTH_STALED = "EXPIRY_MONTH_STALED";
    private static final String KEY_ALREADY_PURCHASED_ONE_OF_TWO_FORMAT_HD = "ALREADY_PURCHASED_ONE_OF_TWO_FORMAT_HD";
    private static final String KEY_PURCHASED_OTHER_FORMAT_HD = "PURCHASED_OTHER_FORMAT_HD";
    private static final String KEY_ALREADY_PURCHASED_ONE_OF_TWO_FORMAT_SD = "ALREADY_PURCHASED_ONE_OF_TWO_FORMAT_SD";
    private static final String KEY_PURCHASED_OTHER_FORMAT_SD = "PURCHASED_OTHER_FORMAT_SD";
    private static final String KEY_DEPENDENCY_FAIL = "DEPENDENCY_FAIL";
    private static final String KEY_SD_PROFILE_SUBSCRIBE_HD_FAIL = "SD_PROFILE_SUBSCRIBE_HD_FAIL";
    private static final String KEY_SD_PROFILE_PLAY_HD = "SD_PROFILE_PLAY_HD";
    private static final String KEY_INVALID_VERSION = "INVALID_VERSION";
    private static final String KEY_HDSUB_EXTERNAL_CALL_ERROR = "HDSUB_EXTERNAL_CALL_ERROR";
    private static final String KEY_HDSUB_DEPENDENCY_FAIL = "HDSUB_DEPENDENCY_FAIL";
    private static final String KEY_HDSUB_ERROR_BUYTHRU = "HDSUB_ERROR_BUYTHRU";
    private static final String KEY_HDSUB_MISSING_INPUT = "HDSUB_MISSING_INPUT";
    private static final String KEY_HDSUB_INVALID_INPUT = "HDSUB_INVALID_INPUT";
    private static final String KEY_WATCHLIST_FULL = "WATCHLIST_FULL";
    private static final String KEY_HDSUB_ACCOUNT_NOT_FOUND = "HDSUB_ACCOUNT_NOT_FOUND";
    private static final String KEY_NO_CAMP_FOUND = "NO_CAMP_FOUND";
    private static final String KEY_ACCOUNT_NOT_ACTIVE = "ACCOUNT_NOT_ACTIVE";
    private static final String KEY_EMPTY_VOD_CATEGORY = "EMPTY_VOD_CATEGORY";
    private static final String KEY_FREE_VIEWABLE_PERIOD = "FREE_VIEWABLE_PERIOD";
    private static final String KEY_AUTO_SUB_FAIL = "AUTO_SUB_FAIL";
    private static final String KEY_INVALID_CALLER = "INVALID_CALLER";
    public static final String KEY_INVALID_CHECKOUT_PASSWORD = "INVALID_CHECKOUT_PASSWORD";
    public static final String KEY_MAX_PROFILE_EXCEEDED = "MAX_PROFILE_EXCEEDED";
    private static final String KEY_OFFERCODE_NOT_FOUND = "OFFERCODE_NOT_FOUND";
    private static final String KEY_TM_VOD_EXPIRED = "TM_VOD_EXPIRED";
    private static final String KEY_PRICE_COMBINATION_NOT_FOUND = "PRICE_COMBINATION_NOT_FOUND";
    private static final String KEY_PENDING_SUB_FOUND = "PENDING_SUB_FOUND";
    private static final String KEY_PURCHASE_TYPE_EXPIRED = "PURCHASE_TYPE_EXPIRED";
    private static final String KEY_CHECKOUT_4_K_ERROR = "CHECKOUT_4_K_ERROR";
    private static final String KEY_PACK_PRICING_CUST = "PACK_PRICING_CUST";
    private static final String KEY_NULL_CHECK_SUBSCRIBE_TYPE = "NULL_CHECK_SUBSCRIBE_TYPE";
    private static final String KEY_PERMIT_EXPIRED = "PERMIT_EXPIRED";
    private static final String KEY_TOKEN_EXPIRED = "TOKEN_EXPIRED";
    private static final String KEY_PRODUCT_OFFAIR = "PRODUCT_OFFAIR";
    private static final String KEY_ADULT_CONTENT_NOT_ALLOW = "ADULT_CONTENT_NOT_ALLOW";
    private static final String KEY_WATCH_INVALID_CHANNEL = "WATCH_INVALID_CHANNEL";
    private static final String KEY_WALLET_NOT_FOUND = "WALLET_NOT_FOUND";
    private static final String KEY_TITLE_PRICE_STALED = "TITLE_PRICE_STALED";
    private static final String KEY_EMPTY_RTSP_LINK = "EMPTY_RTSP_LINK";
    private static final String KEY_FORGETPIN_SUCCESS = "FORGETPIN_SUCCESS";
    /**
     * Public like the KEY_ constants but named without the prefix. getMessage has a case for it,
     * mapped to error_cannot_del_last_profile.
     */
    public static final String CANNOT_DEL_LAST_PROFILE = "CANNOT_DEL_LAST_PROFILE";
    private static final String KEY_BOM_ORDER_NOT_FOUND = "BOM_ORDER_NOT_FOUND";
    private static final String KEY_ACCOUNT_NOT_FOUND = "ACCOUNT_NOT_FOUND";
    private static final String KEY_HDSUB_INVALID_SERVICE_TYPE = "HDSUB_INVALID_SERVICE_TYPE";
    private static final String KEY_HDSUB_INTERNAL_ERROR = "HDSUB_INTERNAL_ERROR";
    private static final String KEY_INVALID_TOKEN = "INVALID_TOKEN";
    public static final String KEY_NEED_SUB = "NEED_SUB";
    public static final String KEY_EXCEED_CONCURRENT_LIMIT = "EXCEED_CONCURRENT_LIMIT";

    /**
     * Shared by every instance and read only in getMessage, when a resource map is fetched. It
     * stays null until setContext is called, and a lookup made before then passes null to
     * fetchResStrInAllLan.
     */
    private static Context context;
    /**
     * Holds either a server error code or one of the numeric strings from handleException.
     * getMessage switches on it, and a switch on a null String throws NullPointerException, so it
     * must be non-null whenever getMessage runs.
     */
    private String code;
    /**
     * Short description set by the three-argument constructor, and so by handleException. It stays
     * null for instances built with the two-argument constructor.
     */
    private String errorMsg;
    /**
     * Technical detail, such as the cause's text. handleException always fills it; the
     * two-argument constructor leaves it null.
     */
    private String detailErrorMsg;

    /**
     * Reads all four fields directly. Unlike getMessage, it never touches the cache or the string
     * resources, and null fields print as the word null. Throwable.printStackTrace prints this
     * form as its first line.
     */
    @Override
    public String toString() {
        return "ApiException{" +
                "code='" + code + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", detailErrorMsg='" + detailErrorMsg + '\'' +
                ", uiErrorMessage='" + uiErrorMessage + '\'' +
                '}';
    }

    /**
     * Drops detailErrorMsg and uiErrorMessage and keeps only code and errorMsg. For a network
     * failure it reads ApiException{code='1002', errorMsg='...'}, with the fixed literal in place
     * of the dots.
     */
    public String toSimpleString() {
        return "ApiException{" +
                "code='" + code + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }

    /**
     * Caller-supplied text from the two-argument constructor or setUiErrorMessage. getMessage
     * never reads it, so it neither overrides nor falls back to the localized resource text.
     */
    private String uiErrorMessage;

    public String getDetailErrorMsg() {
        return detailErrorMsg;
    }

    /**
     * Replaces the detail after construction. toString shows the new value; toSimpleString omits
     * it.
     */
    public void setDetailErrorMsg(String detailErrorMsg) {
        this.detailErrorMsg = detailErrorMsg;
    }

    /**
     * Public network-failure code. Instances store it as the string 1002 through String.valueOf,
     * so a check against getCode has to compare with String.valueOf(NETWORK_ERROR), not the int.
     */
    public static final int NETWORK_ERROR = 1002;

    /**
     * Fallback code for throwables that are neither parse nor network failures, stored as the
     * string 1000. Like the other two numeric codes, it has no case in getMessage.
     */
    private static final int UNKNOWN_ERROR = 1000;
    /**
     * Code for the JSON and parse exception types checked in handleException, stored as the string
     * 1001.
     */
    private static final int PARSE_ERROR = 1001;
    // Localized messages per error code, keyed by language
    private static final Map<String, Map<String, String>> ERROR_MESSAGE = new HashMap<>();

    /**
     * Used by handleException, and uiErrorMessage stays null. Nothing is passed to super, so the
     * code alone decides what getMessage returns.
     */
    public ApiException(String code, String errorMsg, String detailErrorMsg) {
        this.code = code;
        this.errorMsg = errorMsg;
        this.detailErrorMsg = detailErrorMsg;
    }

    /**
     * Builds an instance from a code plus ready-made UI text. errorMsg and detailErrorMsg stay
     * null, so toSimpleString shows errorMsg='null'.
     */
    public ApiException(String code, String uiErrorMessage) {
        this.code = code;
        this.uiErrorMessage = uiErrorMessage;
    }

    public String getUiErrorMessage() {
        return uiErrorMessage;
    }

    public void setUiErrorMessage(String uiErrorMessage) {
        this.uiErrorMessage = uiErrorMessage;
    }

    public String getCode() {
        return code;
    }

    /**
     * Changing the code after construction changes what the next getMessage call returns, because
     * both cache lookups and the switch use the current value.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Affects only toString, toSimpleString and getErrorMsg. getMessage ignores errorMsg.
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Maps any Throwable to one of three coded instances by runtime class, checked in order: parse
     * types first, then connection, unknown-host and timeout, then the unknown code. A
     * SocketTimeoutException with no cause and message timeout yields code 1002 with detail
     * timeout. e must be non-null, since e.getCause() is called first. The result is returned, not
     * thrown.
     */
    public static ApiException handleException(Throwable e) {
        String errorMsg;
        // When a cause is present, its toString is used instead of the outer message. That string
        // holds the cause's class name and message, so the text describes the inner failure.
        if (e.getCause() != null) {
            errorMsg = e.getCause().toString();
        } else {
            // With no cause, the message may be null. String concatenation in the unknown branch
            // then writes it as the text null.
            errorMsg = e.getMessage();
        }
        ApiException api;
        // The ParseException here is android.net.ParseException, as imported, so
        // java.text.ParseException does not match this test and falls to the unknown branch. Only
        // the outer throwable's class is tested, never its cause's.
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Parse failures get code 1001 and a fixed message literal. The cause or message text
            // goes into detailErrorMsg.
            api = new ApiException(String.valueOf(PARSE_ERROR), "数据解析异常", errorMsg);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {
            // Connection refusal, DNS failure and socket timeout all share code 1002 and the same
            // fixed literal, so only detailErrorMsg tells them apart.
            api = new ApiException(String.valueOf(NETWORK_ERROR), "网络请求异常", errorMsg);
        } else {
            // The detail starts with e.toString(). With no cause this repeats the message: new
            // IllegalStateException("x") gives java.lang.IllegalStateException: x : x. With a
            // cause, it reads the outer toString, then " : ", then the cause's toString.
            api = new ApiException(String.valueOf(UNKNOWN_ERROR), "未知异常", e.toString() + " : " + errorMsg);
        }
        // None of the three numeric codes has a case in getMessage, so getMessage on the result
        // returns an empty string. The texts set here are reachable through getErrorMsg,
        // getDetailErrorMsg and toString.
        return api;
    }

    /**
     * Resolves text in three steps: read the cache for the current code and language; on a miss,
     * run the switch to load the code's resource in all languages into the cache; then read the
     * cache again. For code WRONG_PIN, the first call misses, stores the error_wrong_pin map under
     * WRONG_PIN and returns the entry for the current language. Later calls return from the first
     * lookup, and codes without a case give an empty string.
     */
    @Override
    public String getMessage() {
        // A code whose cached map already has the current language is answered here without
        // touching resources or the switch.
        if (ERROR_MESSAGE.containsKey(code)) {
            // The null check covers a code stored with a null map, which makes containsKey report
            // it while get returns null.
            final Map<String, String> errorMap = ERROR_MESSAGE.get(code);
            // The language is read on each call, not stored per instance. After an app language
            // switch the same instance returns the other language's text, provided the loaded map
            // holds it.
            final String language = CommonConstant.getCurrentLanguage();
            // If the code is cached but has no entry for this language, control falls through to
            // the switch. The switch then fetches and replaces the code's map again on each such
            // call.
            if (errorMap != null && errorMap.containsKey(language)) {
                return errorMap.get(language);
            }

        }
        // Each case fetches one string resource in all languages and puts the map under the
        // current code, even if the map lacks the current language. The final lookup below decides
        // what is returned.
        switch (code) {
            case KEY_PPV_BUYTHRU_FAILED: {
                // fetchResStrInAllLan receives the shared static context and a resource id and
                // returns a map from language to text. The lookups index that map with
                // CommonConstant.getCurrentLanguage, matching the keying described for
                // ERROR_MESSAGE.
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_ppv_buythru_failed);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_4K_TV_NOT_SUPPORTED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_4k_tv_not_supported);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            // The HD and SD variants of the purchased-other-format and one-of-two-format codes
            // each load their own resource, separate from the plain variants.
            case KEY_PURCHASED_OTHER_FORMAT_HD: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_purchased_other_format_hd);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PURCHASED_OTHER_FORMAT_SD: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_purchased_other_format_sd);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            // WRONG_PIN and PIN_ERROR are separate codes with separate resources, error_wrong_pin
            // and error_pin_error.
            case KEY_WRONG_PIN: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_wrong_pin);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ARMADA_FAIL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_armada_fail);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PENDING_SUB_FOUND: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_pending_sub_found);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ADULT_CONTENT_NOT_ALLOW: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_adult_content_not_allow);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_SD_PROFILE_PLAY_HD: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_sd_profile_play_hd);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_FORGETPIN_SUCCESS: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_forgetpin_success);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_CONNECTION_ERROR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_connection_error);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_INVALID_VERSION: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_invalid_version);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            // The four HDSUB_NO_HD_OFFER codes, M01 to M04, each load a separate resource, so each
            // can show different text.
            case KEY_HDSUB_NO_HD_OFFER_M01: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_no_hd_offer_m01);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HDSUB_NO_HD_OFFER_M02: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_no_hd_offer_m02);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HDSUB_NO_HD_OFFER_M03: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_no_hd_offer_m03);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HDSUB_NO_HD_OFFER_M04: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_no_hd_offer_m04);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ACCOUNT_NOT_ACTIVE: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_account_not_active);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HDSUB_ACCOUNT_NOT_FOUND: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_account_not_found);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_BILL_ACCESS_ADULT_CHANNEL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_bill_access_adult_channel);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_OFFERCODE_NOT_FOUND: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_offercode_not_found);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_FORGET_PIN_HOTLINE_ERROR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_forget_pin_hotline_error);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PURCHASE_TYPE_EXPIRED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_purchase_type_expired);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            // Codes whose names report success, such as this one, FORGETPIN_SUCCESS and
            // HD_SUBSCRIPTION_SUCCESS, resolve exactly like failures. Nothing in this class treats
            // them differently.
            case KEY_CASHPOINT_TOPUP_SUCCESS: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_cashpoint_topup_success);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_MISSING_INPUT: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_missing_input);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HDSUB_INTERNAL_ERROR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_internal_error);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_DEPENDENCY_FAIL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_dependency_fail);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_TOKEN_EXPIRED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_token_expired);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_CASHPOINT_TOPUP_REMARK: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_cashpoint_topup_remark);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PRICE_COMBINATION_NOT_FOUND: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_price_combination_not_found);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PIN_ERROR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_pin_error);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_EXTERNAL_CALL_ERROR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_external_call_error);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_INVALID_INPUT: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_invalid_input);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_BOM_ORDER_NOT_FOUND: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_bom_order_not_found);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_INVALID_TOKEN: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_invalid_token);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HDSUB_MISSING_INPUT: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_missing_input);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_UNEXPECTED_PRICE_LIST: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_unexpected_price_list);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_TS_PLAYER_MAX_TIMEOUT: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_ts_player_max_timeout);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ALREADY_PURCHASED_ONE_OF_TWO_FORMAT: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_already_purchased_one_of_two_format);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PRICE_EXPIRED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_price_expired);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HDSUB_EXTERNAL_CALL_ERROR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_external_call_error);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            // ASSET_MISSING reuses error_asset_not_found, the resource ASSET_NOT_FOUND uses below,
            // but is cached under its own code.
            case KEY_ASSET_MISSING: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_asset_not_found);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            // CONTENTWISE_API_ERROR shows the same text as INTERNAL_ERROR, because both cases load
            // error_internal_error.
            case KEY_CONTENTWISE_API_ERROR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_internal_error);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HDSUB_INVALID_INPUT: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_invalid_input);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PERMIT_EXPIRED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_permit_expired);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_BUY_THRU_FAIL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_buy_thru_fail);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_EMPTY_PLAN: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_empty_plan);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_SUBCUSTCAT_PLAN_SUBSCRIBE_FAIL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_subcustcat_plan_subscribe_fail);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_INTERNAL_ERROR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_internal_error);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_WATCHLIST_FULL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_watchlist_full);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_EMPTY_VOD_CATEGORY: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_empty_vod_category);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_TM_SUBCUSTCAT_PLAN_SUBSCRIBE_FAIL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_tm_subcustcat_plan_subscribe_fail);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_TM_VOD_EXPIRED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_tm_vod_expired);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_EMPTY_RTSP_LINK: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_empty_rtsp_link);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_TOPUP_CASH_POINT_STALED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_topup_cash_point_staled);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_INVALID_CALLER: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_invalid_caller);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ALREADY_EXPIRED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_already_expired);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            // Fall-through lets both checkout 4K spellings run the same fetch. The map is put
            // under whichever code this instance holds, so each spelling gets its own cache entry.
            case KEY_CHECKOUT_4K_ERROR:
            case KEY_CHECKOUT_4_K_ERROR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_checkout_4k_error);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PLAN_ALREADY_SUBSCRIBED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_plan_already_subscribed);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ACCOUNT_NOT_FOUND: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_account_not_found);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_SD_PROFILE_SUBSCRIBE_HD_FAIL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_sd_profile_subscribe_hd_fail);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_WATCH_INVALID_CHANNEL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_watch_invalid_channel);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HD_SUBSCRIPTION_SUCCESS: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hd_subscription_success);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PRODUCT_OFFAIR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_product_offair);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_AUTO_SUB_FAIL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_auto_sub_fail);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_LOCK_FLAGS_STALED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_lock_flags_staled);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ERROR_BUYTHRU: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_error_buythru);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PLAYER_STREAM_ERROR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_player_stream_error);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_INVALID_LINE_PROFILE: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_invalid_line_profile);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_EXPIRY_MONTH_STALED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_expiry_month_staled);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_FREE_VIEWABLE_PERIOD: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_free_viewable_period);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_TM_MESSAGE_EXPIRED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_tm_message_expired);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PRODUCT_NOT_FOUND: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_product_not_found);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_DEPENDENCY_ERROR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_dependency_error);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_SYSTEM_BUSY: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_system_busy);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PURCHASED_OTHER_FORMAT: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_purchased_other_format);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_WALLET_NOT_FOUND: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_wallet_not_found);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ALREADY_PURCHASED_BOTH_FORMAT: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_already_purchased_both_format);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            // The label is the public constant CANNOT_DEL_LAST_PROFILE, which has no KEY_ prefix.
            case CANNOT_DEL_LAST_PROFILE: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_cannot_del_last_profile);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HDSUB_ERROR_BUYTHRU: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_error_buythru);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ASSET_NOT_FOUND: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_asset_not_found);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HDSUB_DEPENDENCY_FAIL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_dependency_fail);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PRESENTED_PRICE_STALED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_presented_price_staled);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_INVALID_SERVICETYPE: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_invalid_servicetype);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            // PROFILE_NOT_FOUND loads error_profile_not_exist. This is the only case whose
            // resource name is not derived from its key.
            case KEY_PROFILE_NOT_FOUND: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_profile_not_exist);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HDSUB_INVALID_SERVICE_TYPE: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_invalid_service_type);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_CONVOY_ERROR: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_convoy_error);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_NO_DB_RECORD: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_no_db_record);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_NO_CAMP_FOUND: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_no_camp_found);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_CASH_POINT_BALANCE_STALED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_cash_point_balance_staled);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ALREADY_PURCHASED_ONLY_SINGLE_FORMAT: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_already_purchased_only_single_format);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_SDX_FAIL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_sdx_fail);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_TITLE_PRICE_STALED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_title_price_staled);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_HDSUB_PLAN_ALREADY_SUBSCRIBED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_hdsub_plan_already_subscribed);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ERROR_BUYTHRU_FREE: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_error_buythru_free);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_INVALID_PROFILE: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_invalid_profile);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ALREADY_PURCHASED_ONE_OF_TWO_FORMAT_HD: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_already_purchased_one_of_two_format_hd);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_ALREADY_PURCHASED_ONE_OF_TWO_FORMAT_SD: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_already_purchased_one_of_two_format_sd);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PURCHASE_FAIL: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_purchase_fail);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_NULL_CHECK_SUBSCRIBE_TYPE: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_null_check_subscribe_type);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_TOPUP_OFFER_NOT_FOUND: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_topup_offer_not_found);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_SUBSCRIPTION_LIMIT_REACHED: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_subscription_limit_reached);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_CASH_POINT_NOT_ENOUGH: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_cash_point_not_enough);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            case KEY_PACK_PRICING_CUST: {
                final Map<String, String> errorMessage = CommonConstant.fetchResStrInAllLan(context, R.string.error_pack_pricing_cust);
                ERROR_MESSAGE.put(code, errorMessage);
                break;
            }
            // Unmapped codes add nothing to the cache. These include the three numeric codes from
            // handleException and the six keys without a case. Each call for them repeats both
            // lookups and the switch, then ends at the empty-string return.
            default:
                break;
        }
        // The same lookup as the first, now seeing any map the switch has just stored for this
        // code.
        if (ERROR_MESSAGE.containsKey(code)) {
            final Map<String, String> errorMap = ERROR_MESSAGE.get(code);
            final String language = CommonConstant.getCurrentLanguage();
            if (errorMap != null && errorMap.containsKey(language)) {
                return errorMap.get(language);
            }

        }
        // Reached for unmapped codes, and for mapped codes whose resource map has no entry for the
        // current language. Callers get an empty string, not null, so they must check for
        // emptiness to detect missing text.
        return "";
    }

    /**
     * Stores the context in the static field that every instance shares, replacing any earlier
     * value. It takes effect at the next cache miss; maps already cached keep the text loaded with
     * the old context.
     */
    public static void setContext(final Context context) {
        ApiException.context = context;
    }
}
