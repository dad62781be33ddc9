/*
 * Static checks on programme metadata for playback and purchase: Y/N content flags, pay item
 * types, excluded library ids, the subscription query string, 4K display detection from a system
 * property, HDCP from MediaDrm and the next season's rental price. Most flag checks compare with
 * CommonUtils.API_Y case-sensitively; isVod4K instead uses CommonUtils.isTrue, which also accepts
 * "y" and "true". HDCP gating follows a compile-time constant: while it is false, checkHDCPLevel
 * approves any level.
 */
package com.obmemex.librarybase.utils;

import android.media.MediaDrm;
import android.text.TextUtils;
import android.util.Log;

import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.RentalUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProgramUtils {
    private static final String TAG = "ProgramUtils";
    public static final String AVAILABLE_ON_EXCLUDE_LIBRARY_ID_1 = "L00017";
    public static final String AVAILABLE_ON_EXCLUDE_LIBRARY_ID_2 = "L00018";
    public static final String AVAILABLE_ON_EXCLUDE_LIBRARY_ID_3 = "L01065";
    public static final String CAPTION_ITEM_TYPE_PPS = "PPS";
    public static final String CAPTION_ITEM_TYPE_PPS_SERIES = "PPS_SERIES";
    public static final String CAPTION_ITEM_TYPE_PPV = "PPV";
    public static final String CAPTION_ITEM_TYPE_PPV_SERIES = "PPV_SERIES";

    // Change this package will get high needed level of HDCP when start playback.
    // If this package is not ready for hdcp test, please set it to false.
    // It is suggested to finish the hdcp tested for this package and then set it to true for release.
    private static final boolean checkHDCPLevelRealSample = false;
    /**
     * True when the 4K bitrate flag is set, or when both the 4K flag and the HDR support flag are
     * set, e.g. ("Y", null, "true") gives true and ("Y", null, "N") false.
     */
    public static boolean isVod4K (String is4k, String bitRate4k, String checkHdrTvSupporting){
        return CommonUtils.isTrue(bitRate4k) || (CommonUtils.isTrue(is4k) && CommonUtils.isTrue(checkHdrTvSupporting));
    }

    /**
     * Exact "Y" only: "y" or "true" count as false here.
     */
    public static boolean canPlayHD (String content_HD, String content_HD2){
        return CommonUtils.API_Y.equals(content_HD) || CommonUtils.API_Y.equals(content_HD2);
    }

    public static boolean canPlaySD (String content_sd){
        return CommonUtils.API_Y.equals(content_sd);
    }

    public static boolean isAdult(String content_adult, String content_3c_3d){
        return CommonUtils.API_Y.equals(content_adult) || CommonUtils.API_Y.equals(content_3c_3d);
    }

    public static boolean is4K(String content_4k){
        return CommonUtils.API_Y.equals(content_4k);
    }

    public static boolean isPPSOr_PPV(String itemType){
        return CAPTION_ITEM_TYPE_PPV.equals(itemType) || CAPTION_ITEM_TYPE_PPS.equals(itemType);
    }

    public static boolean isPPS_SERIES_OR_PPV_SERIES(String itemType){
        return CAPTION_ITEM_TYPE_PPV_SERIES.equals(itemType) || CAPTION_ITEM_TYPE_PPS_SERIES.equals(itemType);
    }

    /**
     * Case-insensitive, so "l00017" matches as well.
     */
    public static boolean isInAvailableOnExcludeLibrary(String input) {
        return AVAILABLE_ON_EXCLUDE_LIBRARY_ID_1.equalsIgnoreCase(input)
                || AVAILABLE_ON_EXCLUDE_LIBRARY_ID_2.equalsIgnoreCase(input)
                || AVAILABLE_ON_EXCLUDE_LIBRARY_ID_3.equalsIgnoreCase(input);
    }

    public static boolean checkMachineName(String machineName){
        return "TVApp".equalsIgnoreCase(machineName);
    }

    public static String createTvUserSubscriptionParameters(String type, String itemType, String libraryId,
            String seriesId, String productId, boolean emptyWhenNoInfo) {
        String lang;
        if (CommonConstant.isZhLang()) {
            lang = "zh";
        } else {
            lang = "en";
        }
        // When type, itemType, seriesId and productId are all empty, libraryId is ignored and the
        // result is either "" or a query with blank fields, chosen by emptyWhenNoInfo.
        if (TextUtils.isEmpty(type) && TextUtils.isEmpty(itemType) && TextUtils.isEmpty(seriesId) && TextUtils.isEmpty(productId)) {
            if (!emptyWhenNoInfo) {
                return "?lang=" + lang + "&sid=&pname=&vef=&libid=";
            }
            return "";
        }
        String vef;
        // vef is Y only for the plain PPS and PPV item types; their _SERIES variants give N.
        if (isPPSOr_PPV(itemType)) {
            vef = CommonUtils.API_Y;
        } else {
            vef = CommonUtils.API_N;
        }
        // Only type "series" sends sid=seriesId; any other type, null included, sends
        // pid=productId, e.g. Chinese, "series", "S1", PPV, "L1" gives
        // "?lang=zh&sid=S1&pname=&vef=Y&libid=L1".
        return "series".equals(type) ? "?lang=" + lang + "&sid=" + seriesId + "&pname=&vef=" + vef + "&libid=" + libraryId
                : "?lang=" + lang + "&pid=" + productId + "&pname=&vef=" + vef + "&libid=" + libraryId;
    }

    public static boolean isDisplayMetric4K(){
        boolean result = false;
        String systemProperty = SystemUtils.INSTANCE.getSystemProperty("vendor.display-size");
        Log.d(TAG,"isDisplayMetric4K ,displaySize" + systemProperty);
        // Expects a value like "3840x2160"; fewer than two parts or a non-numeric part give false,
        // and width must reach 3840 and height 2160, so "3840x2159" fails.
        String [] size = systemProperty.split("x");
        if (size.length < 2) {
            return false;
        }
        Log.d(TAG,"isDisplayMetric4K ,width:"+size[0] + ",height:" + size[1]);
        try {
            result = Integer.parseInt(size[0].trim()) >= 3840 && Integer.parseInt(size[1].trim()) >= 2160;
        } catch (NumberFormatException e) {
            return false;
        }

        return result;
    }

    /**
     * Maps the connected HDCP level reported by the MediaDrm to an HDCP version number.
     * Returns 1.0 when the level is unknown or cannot be read.
     */
    public static float getHDCPLevel(MediaDrm mediaDrm) {
        float hdcpLevel = 1.0f;
        try {
            int drmHdcpLevel = mediaDrm.getConnectedHdcpLevel();
            switch (drmHdcpLevel) {
                case MediaDrm.HDCP_V1:
                    hdcpLevel = 1.4f;
                    break;
                case MediaDrm.HDCP_V2:
                    hdcpLevel = 2.0f;
                    break;
                case MediaDrm.HDCP_V2_1:
                    hdcpLevel = 2.1f;
                    break;
                case MediaDrm.HDCP_V2_2:
                    hdcpLevel = 2.2f;
                    break;
                case MediaDrm.HDCP_V2_3:
                    hdcpLevel = 2.3f;
                    break;
                // No digital output maps to 5.0, which clears any required version in
                // checkHDCPLevel.
                case MediaDrm.HDCP_NO_DIGITAL_OUTPUT:
                    hdcpLevel = 5.0f;
                    break;
                default:
                    hdcpLevel = 1.0f;
                    break;
            }
            Log.i(TAG, "--- getHDCPLevel --- drmHdcpLevel: " + drmHdcpLevel + "; connectedHdcpLevel: " + hdcpLevel);
        } catch (Exception e) {
            Log.e(TAG, "--- getHDCPLevel --- Failed to get connected HDCP level", e);
        }
        return hdcpLevel;
    }

    public static boolean checkHDCPLevel(MediaDrm mediaDrm, float requiredLevel) {
        float currentlyLevel = getHDCPLevel(mediaDrm);
        // The level is read and logged before this check; with checkHDCPLevelRealSample false the
        // method returns true whatever the level.
        if (!checkHDCPLevelRealSample) {
            return true;
        }
        // Plain float comparison: a connected 2.2 against a required 2.3 fails.
        return currentlyLevel >= requiredLevel;
    }

    /**
     * The price of the next season's rental: the first offer of the item's first module, while the
     * offer runs, i.e. from startTime (epoch milliseconds) for dayCount days. Returns "" when the
     * item has no offer, startTime is empty or not a time, or now is outside that period.
     */
    public static String getNextSeasonPrice(RentalUtils.PayTvRentItemInfo rentItemInfo, String startTime, int dayCount) {
        if (rentItemInfo == null || rentItemInfo.getModule() == null || rentItemInfo.getModule().isEmpty()) {
            return "";
        }
        // Only module 0 is consulted; later modules are not, even when module 0 has no rentals.
        List<MovieList.RentEntity> rentals = rentItemInfo.getModule().get(0).getRentals();
        if (rentals == null || rentals.isEmpty() || TextUtils.isEmpty(startTime)) {
            return "";
        }
        long start;
        try {
            start = Long.parseLong(startTime.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        long now = System.currentTimeMillis();
        // The window is half-open, [start, start + dayCount days): with start 0 and dayCount 2,
        // now must be below 172800000; a zero or negative dayCount leaves no valid time.
        if (now < start || now >= start + TimeUnit.DAYS.toMillis(dayCount)) {
            return "";
        }
        // A null price becomes "", matching the other no-price returns.
        String price = rentals.get(0).getPrice();
        return price == null ? "" : price;
    }
}
