/*
 * Formats epoch-millisecond timestamps as display text in English or Traditional Chinese, picking
 * the pattern and locale from CommonConstant.isEnglishLang() on each call. Most formatters build a
 * fresh SimpleDateFormat in the default time zone and return an empty string on failure instead of
 * throwing. The relative-day helpers compare formatted strings for today, tomorrow and yesterday
 * and return "0", "1" or "-1". When no day matches, they return weekday or day-month text instead.
 * Other helpers compute midnights, hour distances and durations, and parse date strings back to
 * millis, returning 0 or -1 on failure.
 */
package com.obmemex.librarybase.utils

import android.util.Log
import com.obmemex.librarybase.constant.CommonConstant
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic

class PCCWDateUtils {

    companion object {
        private const val TAG = "PCCWDateUtils"
        /**
         * 24 × 60 × 60 × 1000 ms; getCurrentZero uses it as the modulus that strips the time of
         * day.
         */
        const val ONE_DAY_TIME_MILLIS = 86400000L
        /**
         * Two days, 2 × 86,400,000 ms.
         */
        const val TWO_DAY_TIME_MILLIS = 172800000L
        /**expire time format：Fri 2 Apr 2021 3:59 am*/
        @JvmStatic
        fun getExpireTime(timeStamp: String): String {
            return try {
                // The string is parsed twice, once for each half. A non-numeric value throws
                // NumberFormatException, which is logged under TAG and returns "". English output
                // looks like "Fri 2 Apr 2021 3:59 am".
                getTimeInEMDY(timeStamp.toLong()) + " " + getTimeInHMA(timeStamp.toLong())
            } catch (ex: Exception) {
                Log.e(TAG, "Failed to parse expire time: $timeStamp", ex)
                ""
            }
        }

        /**expire time format：Fri 2 Apr 2021 3:59 am*/
        @JvmStatic
        fun getExpireTime(timeStamp: Long): String {
            // Needs no try because both helpers catch their own errors; a failing half comes back
            // as "", leaving a stray space in the result.
            return getTimeInEMDY(timeStamp) + " " + getTimeInHMA(timeStamp)
        }

        /**expire time format：2 Apr 2021 3:59 am*/
        @JvmStatic
        fun getExpireTimeProgramDetail(timeStamp: String): String {
            return try {
                // Like getExpireTime but without the weekday. getTimeInDMY returns "" for a
                // timestamp of 0 or below, so "0" yields a leading space followed by the local
                // time of the epoch.
                getTimeInDMY(timeStamp.toLong()) + " " + getTimeInHMA(timeStamp.toLong())
            } catch (ex: Exception) {
                Log.e(TAG, "Failed to parse expire time: $timeStamp", ex)
                ""
            }
        }

        /**Check if timestamp is expired, timestamp unit: millis*/
        fun checkIfExpiration(timestamp: Long): Boolean {
            // Zero or negative timestamps are never reported as expired.
            if (timestamp <= 0) {
                return false
            }
            // Truncates to 00:00:00.000 of the timestamp's own day in the default zone, so it
            // reads as expired from that midnight onward. For example, a 15:00 timestamp already
            // counts as expired at 00:00:01 the same day.
            val zeroDate = Calendar.getInstance()
            zeroDate.timeInMillis = timestamp
            zeroDate[Calendar.MILLISECOND] = 0
            zeroDate[Calendar.SECOND] = 0
            zeroDate[Calendar.MINUTE] = 0
            zeroDate[Calendar.HOUR_OF_DAY] = 0
            return Calendar.getInstance().after(zeroDate)
        }

        /**example: Fri 2 Apr 2021*/
        @JvmStatic
        fun getTimeInEMDY(timeStamp: Long): String {
            try {
                // isEnglishLang() is read twice, once for the pattern and once for the locale.
                // English gives "Fri 2 Apr 2021"; otherwise the weekday is followed by the year,
                // month and day with 年月日 characters.
                val format = SimpleDateFormat(
                    if (CommonConstant.isEnglishLang()) DATE_E_D_MMM_YYYY_ENG else DATE_E_MMM_D_YYYY_CHI,
                    if (CommonConstant.isEnglishLang()) Locale.ENGLISH else Locale.TRADITIONAL_CHINESE
                )
                return format.format(Date(timeStamp))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        /* HH:MMam/pm*/
        @JvmStatic
        fun getTimeInHMA(timeStamp: Long): String {
            try {
                val format = SimpleDateFormat(DATE_H_MM_A, Locale.ENGLISH)
                // "h:mm a" in the English locale yields "3:59 PM"; lowercasing with ROOT gives
                // "3:59 pm" whatever the device locale.
                return format.format(Date(timeStamp)).lowercase(Locale.ROOT)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
        /* HH:MMam/pm*/
        @JvmStatic
        fun getTimeInHMA(timeStamp: String): String {
            // Unlike the Long overload, this neither lowercases nor catches. It returns "3:59 PM",
            // and a non-numeric string throws NumberFormatException to the caller.
            return SimpleDateFormat(DATE_H_MM_A, Locale.ENGLISH).format(timeStamp.toLong())
        }

        /* HH:MM*/
        @JvmStatic
        fun getTimeInHHMM(timeStamp: String): String {
            // 24-hour output such as "15:41", using the default locale; a non-numeric string is
            // not caught and throws.
            return SimpleDateFormat(DATE_HH_MM).format(timeStamp.toLong())
        }

        /* HH:MM*/
        @JvmStatic
        fun getTimeInHHMM(timeStamp: Long): String {
            return SimpleDateFormat(DATE_HH_MM).format(timeStamp)
        }

        /* HH:MMam/pm*/
        @JvmStatic
        fun getTimeInHMA(timeStr: String, format1: String?): String {
            try {
                // Parses with the caller's pattern in the default locale, then rewrites as "h:mma"
                // with no space, so "15:41" with "HH:mm" gives "3:41pm". A null pattern or
                // unparseable text reaches the catch and returns "".
                val format = SimpleDateFormat(format1)
                val date: Date = format.parse(timeStr)
                val format2 = SimpleDateFormat(DATE_FORMAT_1, Locale.ENGLISH)
                return format2.format(date).lowercase(Locale.ROOT)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        /**12:00am/pm*/
        @JvmStatic
        fun getTimeHMA(timeStamp: Long): String {
            try {
                // Differs from getTimeInHMA(Long) only by the missing space: "3:59am" versus "3:59
                // am".
                val format1 = SimpleDateFormat(DATE_FORMAT_1, Locale.ENGLISH)
                return format1.format(Date(timeStamp)).lowercase(Locale.ROOT)
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        /* E（Mon）*/
        @JvmStatic
        fun getWeekDay(timeStamp: Long): String {
            return try {
                // "E" gives the short weekday, such as "Mon" in English, or the Traditional
                // Chinese locale's short name.
                val format3 = SimpleDateFormat(
                    DATE_WEEK_DAY,
                    if (CommonConstant.isEnglishLang()) Locale.ENGLISH else Locale.TRADITIONAL_CHINESE
                )
                format3.format(Date(timeStamp))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

        }

        /**EEEE（Monday）*/
        @JvmStatic
        fun getLongWeekDay(timeStamp: Long): String {
            return try {
                // "EEEE" gives the full weekday name, such as "Monday"; getTodayZh and
                // getTodayTime fall back to this.
                val format3 = SimpleDateFormat(
                    DATE_WEEK_DAY1,
                    if (CommonConstant.isEnglishLang()) Locale.ENGLISH else Locale.TRADITIONAL_CHINESE
                )
                format3.format(Date(timeStamp))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /*example: 3 May，5月3日*/
        @JvmStatic
        fun getDayMonth(timeStampStr: String): String {
            return try {
                // Non-numeric input returns "" without logging.
                getDayMonth(timeStampStr.toLong())
            } catch (e: Exception) {
                ""
            }
        }

        /*example: 3 May，5月3日*/
        @JvmStatic
        fun getDayMonth(timeStamp: Long): String {
            try {
                // English uses "d MMM" ("3 May"); otherwise "M月d日" gives 5月3日.
                val format = SimpleDateFormat(
                    if (CommonConstant.isEnglishLang()) DATE_D_MMM_ENG else DATE_D_M_CHI,
                    if (CommonConstant.isEnglishLang()) Locale.ENGLISH else Locale.TRADITIONAL_CHINESE
                )
                return format.format(Date(timeStamp))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        /**example: 3 May 2021，2021年5月3日*/
        @JvmStatic
        fun getTimeInDMY(timeStampStr: String): String {
            return try {
                // Non-numeric input returns "" without logging.
                getTimeInDMY(timeStampStr.toLong())
            } catch (e: Exception) {
                ""
            }
        }

        /**example: 3 May 2021 ，2021年5月3日*/
        @JvmStatic
        fun getTimeInDMY(timeStamp: Long): String {
            // Non-positive timestamps return "" before formatting, so a 0 never renders as the
            // epoch date.
            if (timeStamp <= 0) {
                return ""
            }
            try {
                val format = SimpleDateFormat(
                    if (CommonConstant.isEnglishLang()) DATE_D_MMM_YYYY_ENG else DATE_D_M_YYYY_CHI,
                    if (CommonConstant.isEnglishLang()) Locale.ENGLISH else Locale.TRADITIONAL_CHINESE
                )
                return format.format(Date(timeStamp))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        /**example: Wed 12 May*/
        @JvmStatic
        fun getTimeEDMM(timeStamp: Long): String {
            try {
                // English gives "Wed 12 May"; otherwise the weekday is followed by the month and
                // day.
                val format = SimpleDateFormat(
                    if (CommonConstant.isEnglishLang()) DATE_E_D_MM_ENG else DATE_E_D_MM_CHI,
                    if (CommonConstant.isEnglishLang()) Locale.ENGLISH else Locale.TRADITIONAL_CHINESE
                )
                return format.format(Date(timeStamp))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        /**example: 3 Jun 5:10PM，6月3日 5:10*/
        @JvmStatic
        fun getDMMTime(timeStamp: Long): String {
            try {
                // The marker is not lowercased here, giving "3 Jun 5:10PM" in English. The Chinese
                // pattern puts the month and day first and uses that locale's marker text.
                val format = SimpleDateFormat(
                    if (CommonConstant.isEnglishLang()) DATE_D_MM_TIME_ENG else DATE_D_MM_TIME_CHI,
                    if (CommonConstant.isEnglishLang()) Locale.ENGLISH else Locale.TRADITIONAL_CHINESE
                )
                return format.format(Date(timeStamp))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        /**example: Wed 7:30pm  */
        @JvmStatic
        fun getTimeEHMma(timeStampStr: String): String {
            try {
                val format = SimpleDateFormat(
                    DATE_E_H_MMA,
                    if (CommonConstant.isEnglishLang()) Locale.ENGLISH else Locale.TRADITIONAL_CHINESE
                )
                // The marker is PM/AM in English and 下午/上午 in Traditional Chinese. The
                // replacements map all four to lowercase "pm"/"am", so both languages share one
                // marker while the weekday stays localised.
                return format.format(Date(timeStampStr.toLong()))
                    .replace("PM", "pm")
                    .replace("AM", "am")
                    .replace("下午", "pm")
                    .replace("上午", "am")
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        /**time detail format：2021-05-26 15:41:12.012 */
        @JvmStatic
        fun getDateTimeYYYYMDHMMSSSSS(timeStamp: Long): String {
            return try {
                // Default-locale 24-hour pattern with milliseconds; any failure returns "" without
                // logging.
                SimpleDateFormat(
                    DATETIME_YYYY_M_D_H_MM_SS_SSS,
                    Locale.getDefault()
                ).format(Date(timeStamp))
            } catch (e: Exception) {
                ""
            }
        }

        /**current date midnight time stamp*/
        @JvmStatic
        fun getCurrentZero(): Long {
            val now = System.currentTimeMillis()
            // Adds the zone's raw offset to shift into local time, then subtracts the remainder
            // within the day. Example: in UTC+8 the offset is 28,800,000; 1,000 ms after local
            // midnight, (now + offset) % 86,400,000 is 1,000, so the result is that midnight.
            return now - (now + TimeZone.getDefault().rawOffset) % ONE_DAY_TIME_MILLIS
        }

        /**
         * Parses with the given pattern in the default locale. A null, mismatched or unparseable
         * input returns 0.
         */
        @JvmStatic
        fun convertToLong(date: String?, format: String?): Long {
            try {
                val sdf = SimpleDateFormat(format, Locale.getDefault())
                val d: Date = sdf.parse(date)
                return d.time

            } catch (e: Exception) {
                e.printStackTrace()
                return 0
            }

        }

        /**
         * Returns "0" when todaystr equals today formatted with format1, "1" when it equals
         * tomorrow, and otherwise the full weekday of the parsed date. An unparseable string
         * becomes 0, so the weekday of the epoch instant is returned.
         */
        @JvmStatic
        fun getTodayZh(todaystr: String, format1: String?): String {
            val c = GregorianCalendar()
            val todayDate: Date = c.getTime()
            val df1 = SimpleDateFormat(format1)
            // The comparison is textual, so its granularity follows format1: "yyyyMMdd" compares
            // calendar days, while a pattern without a year matches that day in any year.
            val todayStr = df1.format(todayDate)
            if (todayStr == todaystr) {
                return "0"
            } else {
                val c2 = GregorianCalendar()
                c2.add(Calendar.DAY_OF_MONTH, 1)
                val tomorrow = c2.time
                val tomorrowStr = df1.format(tomorrow)
                if (tomorrowStr == todaystr) {
                    return "1"
                }
            }
            val time: Long = convertToLong(todaystr, format1)
            return getLongWeekDay(time)
        }

        /**
         * Returns "0", "1" or "-1" for today, tomorrow or yesterday by comparing strings formatted
         * with format1. Any other day gives the full weekday when type is "E", and day-month text
         * such as "3 May" otherwise.
         */
        @JvmStatic
        fun getTodayTime(timeStamp: Long, format1: String?, type: String?): String {

            val c = GregorianCalendar()
            //dateStamp to date
            val todayDate: Date = c.getTime()
            val df1 = SimpleDateFormat(format1)
            val todayStr = df1.format(todayDate)
            //compare times date
            val date = df1.format(timeStamp)
            //equal return 0
            if (todayStr == date) {
                return "0"
            }
            val tomorrow = GregorianCalendar()
            tomorrow.add(Calendar.DAY_OF_MONTH, 1)
            val tomorrowStr = df1.format(tomorrow.time)
            //equal to tomorrow return 1
            if (tomorrowStr == date) {
                return "1"
            }
            val yesterday = GregorianCalendar()
            yesterday.add(Calendar.DAY_OF_MONTH, -1)
            val yesterdayStr = df1.format(yesterday.time)
            //equal to yesterday return -1
            if (yesterdayStr == date) {
                return "-1"
            }

            if ("E" == type) {
                return getLongWeekDay(timeStamp)
            } else {
                return getDayMonth(timeStamp)
            }
        }

        /**
         *  compare the diff of day of timeStamp. -1,0,1
         * @param timeStamp millisecond
         */
        @JvmStatic
        fun dayDiff(timeStamp: Long): Int? {
            // Moves to 00:00:00 of the timestamp's day, keeping its millisecond field, then
            // compares with now. The result is 1 if that midnight is in the future, -1 if past, 0
            // only on an exact millisecond match, and never null. A timestamp later today gives
            // -1.
            val cal = GregorianCalendar()
            cal.setTimeInMillis(timeStamp)
            cal.set(
                cal.get(Calendar.YEAR), cal.get(
                    Calendar.MONTH
                ), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0
            )
            return cal.timeInMillis.compareTo(System.currentTimeMillis())
        }

        /**
         * return diff value between endTime and {hour:minute} in today
         *  @param hourInDay assign hour to compare timeStamp,hour >=0 and hour <=23
         */
        @JvmStatic
        fun todayHourDiff(hourInDay: Int, timeStamp: Long): Long {
            // Builds today at hourInDay:00:00.000 in the default zone and returns the absolute
            // distance. With hourInDay 20 and a timestamp today at 18:30, the result is 5,400,000
            // whichever side it falls on.
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, hourInDay)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return Math.abs(timeStamp - cal.timeInMillis)
        }

        @JvmStatic
        fun convertMillisecondsToTime(milliseconds: Long): String {
            // Uses truncating division: 3,725,000 ms gives 3,725 s, 62 min and 1 h, formatted as
            // "01:02:05". Hours do not wrap, so 90,000,000 ms gives "25:00:00".
            val seconds = milliseconds / 1000
            val minutes = seconds / 60
            val hours = minutes / 60
            return String.format(
                "%02d:%02d:%02d",
                hours,
                minutes % 60,
                seconds % 60
            )
        }

        @JvmStatic
        fun getDateByFormat(timeStamp: Long, format: String): String {
            return try {
                // An invalid pattern lands in the catch and returns "".
                SimpleDateFormat(format, Locale.getDefault()).format(Date(timeStamp))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @JvmStatic
        fun getDateByFormatBegin(timeStamp: Long, format: String): String {
            // Start of the same local day; the millisecond field is kept from timeStamp and only
            // shows if the format contains S. There is no catch, so an invalid pattern throws.
            val cal = Calendar.getInstance()
            val date = Date(timeStamp)
            cal.time = date
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            val dateBegin = cal.timeInMillis
            return SimpleDateFormat(format, Locale.getDefault()).format(Date(dateBegin))
        }

        @JvmStatic
        fun getDateByFormatEnd(timeStamp: Long, format: String): String {
            // Same day at 23:59:59, with the millisecond field kept from timeStamp.
            val cal = Calendar.getInstance()
            val date = Date(timeStamp)
            cal.time = date
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            val dateEnd = cal.timeInMillis
            return SimpleDateFormat(format, Locale.getDefault()).format(Date(dateEnd))
        }

        @JvmStatic
        fun convertDateToLong(onAirDate: String?):Long {
            // Null returns -1, the same value the catch returns for any malformed input.
            if (onAirDate == null) {
                return (-1).toLong()
            }
            return try {
                val calendar = Calendar.getInstance()
                // Expects "year-month-day", optionally followed by whitespace and
                // "hour[:minute[:second]]". For example, "2021-05-03 7:05:09.5" becomes 3 May 2021
                // 07:05:09.000 local time, because seconds are read as a float and truncated.
                val endStartStr = onAirDate.split(Regex("\\s+")).toTypedArray()
                var startYear:Array<String> = endStartStr[0].split("-").toTypedArray()
                calendar[Calendar.YEAR] = startYear[0].toInt()
                // Calendar months start at 0, so "05" is stored as 4.
                calendar[Calendar.MONTH] = startYear[1].toInt() - 1
                calendar[Calendar.DAY_OF_MONTH] = startYear[2].toInt()
                if (endStartStr.size > 1) {
                    startYear = endStartStr[1].split(":").toTypedArray()
                    calendar[Calendar.HOUR_OF_DAY] = startYear[0].toInt()
                    if (startYear.size > 1) {
                        calendar[Calendar.MINUTE] = startYear[1].toInt()
                    } else {
                        calendar[Calendar.MINUTE] = 0
                    }
                    if (startYear.size > 2) {
                        calendar[Calendar.SECOND] = startYear[2].toFloat().toInt()
                    } else {
                        calendar[Calendar.SECOND] = 0
                    }
                } else {
                    // Date-only input resolves to local midnight.
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                }
                // Clears the milliseconds left over from getInstance so equal inputs give equal
                // results.
                calendar[Calendar.MILLISECOND] = 0
                calendar.timeInMillis
            } catch (e: Exception) {
                (-1).toLong()
            }
        }

        /**
         * Private patterns for the localized formatters; each ENG/CHI pair is chosen per call by
         * isEnglishLang().
         */
        private const val DATE_WEEK_DAY = "E"
        private const val DATE_WEEK_DAY1 = "EEEE"
        private const val DATE_D_MMM_ENG = "d MMM"
        private const val DATE_E_D_MM_CHI = "E M月d日"
        private const val DATE_E_D_MM_ENG = "E d MMM"
        private const val DATE_E_D_MMM_YYYY_ENG = "E d MMM yyyy"
        private const val DATE_E_MMM_D_YYYY_CHI = "E yyyy年M月d日"
        private const val DATE_D_MM_TIME_CHI = "M月d日 h:mma"
        private const val DATE_D_MM_TIME_ENG = "d MMM h:mma"

        //E h:mma
        private const val DATE_E_H_MMA = "E h:mma"
        private const val DATE_D_M_CHI = "M月d日"
        private const val DATE_D_M_YYYY_CHI = "yyyy年M月d日"
        private const val DATE_D_MMM_YYYY_ENG = "d MMM yyyy"
        private const val DATE_H_MM_A = "h:mm a"
        private const val DATE_FORMAT_1 = "h:mma"

        /**
         * Public patterns that callers can pass to format-taking helpers such as getDateByFormat
         * or convertToLong.
         */
        const val DATETIME_YYYY_M_D_H_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS"
        const val DATE_HH_MM = "HH:mm"

        /**
         * Compact pattern with no separators: 3 May 2021 15:41:12 renders as "20210503154112".
         */
        const val DATE_ENTER_FOTMAT = "yyyyMMddHHmmss"

        const val DATE_ENTER_FOTMAT1 = "yyyyMMdd"

        const val DATE_ENTER_FOTMAT2 = "yyyyMMddHHmm"

        const val DATE_ENTER_FOTMAT3 = "yyyy-MM-dd"
    }
}
