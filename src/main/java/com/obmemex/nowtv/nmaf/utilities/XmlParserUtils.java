/*
 * Helpers for walking an XmlPullParser: they test the current event's type and tag name,
 * optionally ignoring a namespace prefix, find attribute values by name, skip a whole element
 * subtree, and read typed attribute values with defaults. Every method works at the parser's
 * current position, and only maybeSkipTag moves it forward. Duration attributes are turned into
 * seconds, either from xs:duration text or from a plain number of hours.
 */
package com.obmemex.nowtv.nmaf.utilities;

import android.text.TextUtils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility for XmlPullParser {@link android.util.Xml#newPullParser()}
 */

public class XmlParserUtils {

    /**
     * Capture groups used below: 1 is the minus sign, 3 years, 5 months, 7 days, 10 hours, 12
     * minutes and 14 seconds, which may have a fraction. An absent component leaves its group
     * null.
     */
    private static final Pattern XS_DURATION_PATTERN =
            Pattern.compile(
                    "^(-)?P(([0-9]*)Y)?(([0-9]*)M)?(([0-9]*)D)?"
                            + "(T(([0-9]*)H)?(([0-9]*)M)?(([0-9.]*)S)?)?$");

    public static boolean isEndTag(XmlPullParser parser, String name) throws XmlPullParserException {
        // The name must match exactly, including any prefix such as "foo:".
        return isEndTag(parser) && parser.getName().equals(name);
    }

    public static boolean isEndTag(XmlPullParser parser) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.END_TAG;
    }

    public static boolean isStartTag(XmlPullParser parser, String name)
            throws XmlPullParserException {
        return isStartTag(parser) && parser.getName().equals(name);
    }

    public static boolean isStartTag(XmlPullParser parser) throws XmlPullParserException {
        return parser.getEventType() == XmlPullParser.START_TAG;
    }

    public static boolean isStartTagIgnorePrefix(XmlPullParser parser, String name)
            throws XmlPullParserException {
        return isStartTag(parser) && stripPrefix(parser.getName()).equals(name);
    }

    /**
     * Compares the attribute name exactly as the parser reports it. The first match wins, and null
     * means the attribute is absent.
     */
    public static String getAttributeValue(XmlPullParser parser, String name) {
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (parser.getAttributeName(i).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * For example, "xlink:href" matches the name "href". The first attribute in parser order that
     * matches is returned.
     */
    public static String getAttributeValueIgnorePrefix(XmlPullParser parser, String name) {
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (stripPrefix(parser.getAttributeName(i)).equals(name)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Strips any prefix from {@code name}. For example, returns "bar" if {@code name} is "foo:bar".
     */
    private static String stripPrefix(String name) {
        int prefixSeparatorIndex = name.indexOf(':');
        // Only the part before the first colon is removed.
        return prefixSeparatorIndex == -1 ? name : name.substring(prefixSeparatorIndex + 1);
    }

    public static void maybeSkipTag(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        if (!isStartTag(parser)) {
            return;
        }
        // Depth counts the open elements, starting with the current one. For <a><b/></a> it goes
        // 1, 2 on <b>, 1 on </b> and 0 on </a>. The parser is left on the matching END_TAG, not
        // past it.
        int depth = 1;
        while (depth != 0) {
            parser.next();
            if (isStartTag(parser)) {
                depth++;
            } else if (isEndTag(parser)) {
                depth--;
            }
        }
    }

    public static double parseDuration(
            XmlPullParser parser, String name, double defaultValue) {
        // A null namespace looks the attribute up by name alone. The default is used only when the
        // attribute is missing.
        String value = parser.getAttributeValue(null, name);
        return (value != null) ? parseXsDuration(value) : defaultValue;
    }

    public static int parseInt(XmlPullParser parser, String name, int defaultValue) {
        String value = parser.getAttributeValue(null, name);
        // A value that is present but not an integer throws NumberFormatException instead of
        // falling back to the default.
        return (value != null) ? Integer.parseInt(value) : defaultValue;
    }

    protected static long parseLong(XmlPullParser parser, String name, long defaultValue) {
        String value = parser.getAttributeValue(null, name);
        return (value != null) ? Long.parseLong(value) : defaultValue;
    }

    protected static String parseString(XmlPullParser parser, String name, String defaultValue) {
        String value = parser.getAttributeValue(null, name);
        return (value != null) ? value : defaultValue;
    }

    /**
     * Parses an xs:duration attribute value. A value matching the xs:duration format is returned
     * in seconds; any other value is parsed as a number of hours and also returned in seconds.
     *
     * @param value The attribute value to parse.
     * @return The parsed duration.
     */
    private static double parseXsDuration(String value) {
        Matcher matcher = XS_DURATION_PATTERN.matcher(value);
        // A non-matching value such as "1.5" is read as hours, giving 5400.0. Non-numeric text
        // throws NumberFormatException.
        if (matcher.matches()) {
            // Only the optional leading "-" sets this, and it negates the whole sum at the end.
            boolean negated = !TextUtils.isEmpty(matcher.group(1));
            // Years and months have no fixed length; approximate lengths in seconds are used
            String years = matcher.group(3);
            // Worked example: "PT1H30M" leaves years, months, days and seconds null. Hours add
            // 3600 and minutes add 1800, for 5400.0 seconds.
            double durationSeconds = years != null ? Double.parseDouble(years) * 31556908.0 : 0;
            String months = matcher.group(5);
            durationSeconds += months != null ? Double.parseDouble(months) * 2629739.0 : 0;
            String days = matcher.group(7);
            durationSeconds += days != null ? Double.parseDouble(days) * 86400 : 0;
            String hours = matcher.group(10);
            durationSeconds += hours != null ? Double.parseDouble(hours) * 3600 : 0;
            String minutes = matcher.group(12);
            durationSeconds += minutes != null ? Double.parseDouble(minutes) * 60 : 0;
            String seconds = matcher.group(14);
            // Seconds may carry a fraction, so "PT2.5S" yields 2.5.
            durationSeconds += seconds != null ? Double.parseDouble(seconds) : 0;
            return negated ? -durationSeconds : durationSeconds;
        }
        else {
            // Plain number: treated as hours and converted to seconds
            return Double.parseDouble(value)*3600;
        }
    }
}
