/*
 * Defines the numeric error codes that travel as plain int values, for example through
 * ResultCallback.operationComplete and NMAFException.getErrorNumber in NMAFBaseModule. Codes are
 * grouped by numeric range per area: general (0 to 5), upstream services (100 to 106), app
 * versioning and player (10000s), basic checkout (20000s), stream download (30000s), and
 * biometrics and set-top casting (40000s), plus one player concurrency code at 80025. Because
 * these are int constants rather than an enum, equal numbers from different groups are the same
 * error to any comparison.
 */
package com.obmemex.nowtv.nmaf.core;

public class NMAFErrorCodes {
    /**
     * Zero is the success value that ResultCallback implementations pass when an operation
     * finishes without error, so callers test against it before looking up any other code.
     */
    public static final int NMAFERR_GEN_SUCCESS = 0;
    /**
     * NMAFERR_SD_NETWORK also has the value 1, so a check such as error == NMAFERR_GEN_NETWORK
     * matches a stream download network failure too.
     */
    public static final int NMAFERR_GEN_NETWORK = 1;
    public static final int NMAFERR_GEN_PARSE = 2;
    public static final int NMAFERR_GEN_API_ERROR = 3;
    public static final int NMAFERR_GEN_NEED_NOWID = 4;
    public static final int NMAFERR_GEN_NEED_FSA = 5;

    /**
     * Same value as NMAFERR_GEN_SUCCESS, so a checkout success and a general success cannot be
     * told apart by number.
     */
    public static final int NMAFERR_BC_SUCCESS = 0;
    /**
     * Checkout codes mostly rise by one from here up to 20056, with NMAFERR_BC_UNKNOWN_ERROR at
     * 29999 as the top of the same 20000 block.
     */
    public static final int NMAFERR_BC_MISSING_INPUT = 20001;
    public static final int NMAFERR_BC_ASSET_FORMAT_INCORRECT = 20002;
    public static final int NMAFERR_BC_SYSTEM_MAINTENANCE = 20003;
    public static final int NMAFERR_BC_INVALID_PROFILE_TYPE = 20004;
    public static final int NMAFERR_BC_NOT_LOGIN = 20005;
    public static final int NMAFERR_BC_NOT_ACTIVATED = 20006;
    public static final int NMAFERR_BC_GEO_CHECK_FAIL = 20007;
    public static final int NMAFERR_BC_BINDING_NOT_FOUND = 20008;
    public static final int NMAFERR_BC_NEED_SUB = 20009;
    public static final int NMAFERR_BC_ACCOUNT_NOT_REGISTER = 20011;
    public static final int NMAFERR_BC_DEVICE_NOT_REGISTER = 20012;
    public static final int NMAFERR_BC_FIRST_TIME_SETUP = 20013;
    public static final int NMAFERR_BC_NO_PIN = 20014;
    public static final int NMAFERR_BC_INVALID_PIN = 20015;
    public static final int NMAFERR_BC_GENERATE_TOKEN_ERROR = 20016;
    public static final int NMAFERR_BC_INVALID_SERVER_SIDE_APP_CONFIG = 20017;
    public static final int NMAFERR_BC_INVALID_FSA = 20018;
    public static final int NMAFERR_BC_CONCURRENT_PLAYING = 20019;
    public static final int NMAFERR_BC_CONCURRENT_PURCHASE = 20020;
    public static final int NMAFERR_BC_NO_MACHINE_NAME = 20021;
    public static final int NMAFERR_BC_DUPLICATE_MACHINE_NAME = 20022;
    public static final int NMAFERR_BC_PRODUCT_NOT_FOUND = 20023;
    public static final int NMAFERR_BC_WALLET_NOT_FOUND = 20024;
    public static final int NMAFERR_BC_PRODUCT_INFORMATION_INCOMPLETE = 20025;
    public static final int NMAFERR_BC_EXTERNAL_CALL_ERROR = 20026;
    public static final int NMAFERR_BC_ACCOUNT_NOT_ACTIVE = 20027;
    public static final int NMAFERR_BC_PURCHASE_TYPE_EXPIRED = 20028;
    public static final int NMAFERR_BC_SD_PROFILE_PLAY_HD = 20029;
    public static final int NMAFERR_BC_PERMIT_EXPIRED = 20030;
    public static final int NMAFERR_BC_PURCHASE_ON_OTHER_MACHINE = 20031;
    public static final int NMAFERR_BC_PRICE_EXPIRED = 20032;
    public static final int NMAFERR_BC_PRODUCT_OFFAIR = 20033;
    public static final int NMAFERR_BC_PURCHASE_FAIL = 20034;
    public static final int NMAFERR_BC_ALREADY_PURCHASED_BOTH_FORMAT = 20035;
    public static final int NMAFERR_BC_ALREADY_PURCHASED_ONE_OF_TWO_FORMAT = 20036;
    public static final int NMAFERR_BC_ALREADY_PURCHASED_ONLY_SINGLE_FORMAT = 20037;
    public static final int NMAFERR_BC_PURCHASED_OTHER_FORMAT = 20038;
    public static final int NMAFERR_BC_TITLE_PRICE_STALED = 20039;
    public static final int NMAFERR_BC_PRICE_COMBINATION_NOT_FOUND = 20040;
    public static final int NMAFERR_BC_CASH_POINT_NOT_ENOUGH = 20041;
    public static final int NMAFERR_BC_FREE_VIEWABLE_PERIOD = 20042;
    public static final int NMAFERR_BC_CASH_POINT_BALANCE_STALED = 20043;
    public static final int NMAFERR_BC_INVALID_INPUT = 20044;
    public static final int NMAFERR_BC_INVALID_CHECKOUT_PASSWORD = 20045;
    public static final int NMAFERR_BC_INVALID_ID = 20046;
    public static final int NMAFERR_BC_INVALID_ID_TYPE = 20047;
    public static final int NMAFERR_BC_EXCEED_CONCURRENT_LIMIT = 20048;
    public static final int NMAFERR_BC_DRM_TOKEN_ERROR = 20049;
    public static final int NMAFERR_BC_CONVOY_ERROR = 20050;
    public static final int NMAFERR_BC_VPN_DETECTED = 20051;
    public static final int NMAFERR_BC_ASSET_MISSING = 20052;
    /**
     * Despite its GEN prefix, this value lies in the checkout range, so a range test such as code
     * >= 20001 && code <= 29999 classes it with the checkout errors.
     */
    public static final int NMAFERR_GEN_PROFILE_NOT_FOUND = 20053;
    public static final int NMAFERR_BC_NOT_4K_PROFILE = 20054;
    public static final int NMAFERR_BC_DEVICE_PROHIBITED = 20055;
    public static final int NMAFERR_BC_SUSPICIOUS_NPID = 20056;
    /**
     * The catch-all sits at 29999, well above the last specific checkout code (20056), so it stays
     * inside the 20000 block while leaving room below it.
     */
    public static final int NMAFERR_BC_UNKNOWN_ERROR = 29999;

    // UPStream Error Codes (100s)
    public static final int NMAFERR_UPSTREAM_CONTENTQPA_ERROR = 100;
    /**
     * Upstream codes run from 100 to 106, above the general range of 0 to 5, so the two groups
     * never overlap.
     */
    public static final int NMAFERR_UPSTREAM_PVR_API_ERROR = 101;
    public static final int NMAFERR_UPSTREAM_RECOMMENDATION_ENGINE_ERROR = 102;
    public static final int NMAFERR_UPSTREAM_U3API_ERROR = 103;
    public static final int NMAFERR_UPSTREAM_UPS_ERROR = 104;
    public static final int NMAFERR_UPSTREAM_MUPAPI_ERROR = 105;
    public static final int NMAFERR_UPSTREAM_CONTENTWISE_API_ERROR = 106;

    // AppVersioningDetail Activity Error Codes
    public static final int NMAFERR_AVD_FORCEUPDATE = 10000;               // user must update the app
    public static final int NMAFERR_AVD_MINOSVERSION = 10001;              // os version not support
    public static final int NMAFERR_AVD_MAINTENANCEMODE = 10002;
    // PLAYER errors
    public static final int NMAFERR_PLAYER_GENERIC = 10007;

    /**
     * Player codes 10007 and 10009 share the 10000s with the app versioning codes 10000 to 10002,
     * so a player error cannot be recognised by range alone.
     */
    public static final int NMAFERR_PLAYER_HBO_DEVICE_COUNT = 10009;   // HBO playback device count reaches maximum
    /**
     * Unlike the other player codes, this value lies at 80025, outside every other group's range.
     */
    public static final int NMAFERR_PLAYER_CONCURRENT = 80025;

    /**
     * Biometric codes run from 40001 to 40010, with 40099 as their catch-all;
     * NMAFERR_STBC_CASTFAIL takes 40000, directly below this group.
     */
    public static final int NMAFERR_BIOM_CANCELLED = 40001;              // User canceled using Biometrics
    public static final int NMAFERR_BIOM_NOHARDWARE = 40002;             // Device does not have hardware supporting Biometrics
    public static final int NMAFERR_BIOM_HARDWARE = 40003;               // Other error occurred that is hardware or OS related
    public static final int NMAFERR_BIOM_LOCKOUT = 40004;                // Multiple failures lock out Biometrics attempts
    public static final int NMAFERR_BIOM_NOREG = 40005;                  // Entry in Android KeyStore is missing
    public static final int NMAFERR_BIOM_BADKEY = 40006;                 // Entry in Android KeyStore is not usable
    public static final int NMAFERR_BIOM_BADCRYPT = 40007;               // Decryption of key failed
    public static final int NMAFERR_BIOM_NOTENROLLED = 40008;            // User has not enrolled Biometric Operation
    public static final int NMAFERR_BIOM_CHANGED = 40009;                // Keystore has been invalidated due to Biometric changed(enrolled or removed)
    public static final int NMAFERR_BIOM_ALREADYENROLLED = 40010;        // Biometric authentication is already enrolled
    public static final int NMAFERR_BIOM_OTHER = 40099;                  // Other Biometrics error

    // StbController Activity Error Codes
    public static final int NMAFERR_STBC_CASTFAIL = 40000;

    public static final int NMAFERR_SD_NETWORK = 1;                             // Network error (Should be same as GEN_NETWORK)
    /**
     * Stream download codes span 30000 to 30004, but NMAFERR_SD_DIRECTORY_EXIST (30000) is
     * declared after this one, so declaration order here does not follow numeric order.
     */
    public static final int NMAFERR_SD_NOT_WRITEABLE = 30001;
    public static final int NMAFERR_SD_DIRECTORY_EXIST = 30000;
    public static final int NMAFERR_SD_HBO_EXCEED_MONTHLY_QUOTA = 30002;        // HBO exceed monthly quota
    public static final int NMAFERR_SD_HBO_EXCEED_LIMIT = 30003;
    public static final int NMAFERR_SD_HBO_INSUFFICIENT_STORAGE = 30004;        // HBO insufficient storage to start a download
}
