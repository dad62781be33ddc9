package com.obmemex.common.util;

import com.obmemex.librarybase.constant.CommonConstant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@Deprecated
public class DateTimeUtils {

    // Constant represent 1 day millis(excluded daylight savings)
    public static long ONE_DAY_TIME_MILLIS = (long) 1000 * 60 * 60 * 24;

    // Constant represent 1 hour millis(excluded daylight savings)
    public static long ONE_HOUR_TIME_MILLIS = (long) 1000 * 60 * 60;

    // Constant represent 8 hour millis(excluded daylight savings)
    public static long EIGHT_HOUR_MILLIS = (long) 1000 * 60 * 60 * 8;

    public static final String CHANNEL_FORMATTER = "dd/MM/yyyy";
    public static final String VOD_FORMATTER = "dd MMMM yyyy";
    public static final String VOD_FORMATTER_TOP = "dd MMM";
    public static final String VOD_FORMATTER_WATCH_BEFORE = "dd MMM yyyy h:mma";
    public static final String VOD_FORMATTER_META = "dd MMM yyyy";
    public static final String VOD_FORMATTER_SVOD = "dd MMM h:mma";
    public static final String DATETIME_FORMATTER = "HH:mm a";
    public static final String DATETIME_FORMATTER2 = "h:mm a";
    public static final String SETTING_FORMATTER = "dd MMM yyyy";
    public static final String DATETIME_YYYY_MM_DD_HH_MM_SS_SSS = "yyyy/MM/dd HH:mm:ss.SSS";


    /**
     * convert TimeStamp to Date
     * timestamp: the timestamp that need to format(millis )
     * formatter: support format : DateTimeUtils.CHANNEL_FORMATTER DateTimeUtils.DATETIME_FORMATTER2
     *
     * @param isEn format with the English locale, otherwise the Chinese locale
     */
    public static String convertTimestamp2Date(Long timestamp, String formatter, boolean isEn) {
        SimpleDateFormat simpleDateFormatter = new SimpleDateFormat(formatter, isEn ? Locale.ENGLISH : Locale.CHINESE);
        return simpleDateFormatter.format(new Date(timestamp));
    }

    /**
     * convert TimeStamp to Date
     * timestamp: the timestamp that need to format(millis )
     * formatter: support format : DateTimeUtils.CHANNEL_FORMATTER DateTimeUtils.DATETIME_FORMATTER2
     *
     * @param locale locale used for formatting
     */
    public static String convertTimestamp2Date(Long timestamp, String formatter, Locale locale) {
        SimpleDateFormat simpleDateFormatter = new SimpleDateFormat(formatter, locale);
        return simpleDateFormatter.format(new Date(timestamp));
    }

    /**
     * Does the same as the Locale overload of convertTimestamp2Date.
     */
    public static String convertTimestamp2DateKt(Long timestamp, String formatter, Locale locale) {
        SimpleDateFormat simpleDateFormatter = new SimpleDateFormat(formatter, locale);
        return simpleDateFormatter.format(new Date(timestamp));
    }

    /**
     * convert a millisecond TimeStamp string to a formatted Date
     *
     * @param dateStr   timestamp in millis
     * @param formatter formatter
     * @param locale    locale
     * @return formatted date, or "" if the timestamp cannot be parsed
     */
    public static String convertTimestamp2SimpleDate(String dateStr, String formatter, Locale locale) {
        try {
            SimpleDateFormat simpleDateFormatter = new SimpleDateFormat(
                    formatter, locale);
            long stamp = Long.parseLong(dateStr);
            return simpleDateFormatter.format(new Date(stamp));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String convertTimestamp2SimpleDate(String dateStr, String formatter) {
        try {
            return convertTimestamp2SimpleDate(dateStr, formatter, Locale.ENGLISH);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 19/09/2018 -> 19 Sep 2018
     */
    public static String getEnChDate(String date) {
        // Input is parsed with the default locale. Output uses English only when the current
        // language is "en_us" and Chinese otherwise.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            d = format.parse(date);
            format = new SimpleDateFormat("dd MMM yyyy", "en_us".equals(CommonConstant.getCurrentLanguage()) ?
                    Locale.ENGLISH : Locale.CHINESE);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d == null ? "" : format.format(d);
    }

    // start of the current day in the default time zone
    public static long getCurrentZero() {
        long cur = System.currentTimeMillis();
        cur -= (cur + TimeZone.getDefault().getRawOffset()) % 86400000L;
        return cur;
    }

    //get current time
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
