/*
 * Stateless string helpers for parsing numeric text, trimming and padding identifiers, splitting
 * name lists, grouping numbers for display, extending URL queries and styling text. Each method
 * works only on its arguments, so there is no shared state and no call order. Several of them
 * return "" or null for empty input instead of throwing.
 */
package com.obmemex.common.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StringUtils {

    /**
     * Any run of ASCII digits matches, including the empty string, so "" and "0042" give true
     * while "-1" gives false.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * trim prefix zero char.
     */
    public static String trimPreZero(String query) {
        // The length check ends the loop on an all-zero string, so "000" becomes "" and "0070"
        // becomes "70".
        int index = 0;
        while (index < query.length() && query.charAt(index) == '0')index++;
        if(index > 0){
            query = query.substring(index, query.length());
        }
        return query;
    }

    public static String getNotNullText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        return text;
    }

    /**
     * Values above 2 come back as parsed, so "007" gives "7". Values of 2 or less are multiplied
     * by 24, so "2" gives "48" and "-1" gives "-24". Non-integer text gives "" after the stack
     * trace is printed.
     */
    public static String getRentalHours(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        try {
            if (Integer.parseInt(text) > 2){
                text = String.valueOf(Integer.parseInt(text));
            } else {
                text = String.valueOf(Integer.parseInt(text) * 24);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return text;
    }

    /**
     * Splits on ',' or '、' and drops empty pieces, so "A,,B、C" gives [A, B, C]; empty input
     * returns null, not an empty list.
     */
    public static List<String> splitActorName(String names) {

        return !TextUtils.isEmpty(names) ? Arrays.stream(names.split(",|、")).filter(name -> !TextUtils.isEmpty(name))
                .collect(Collectors.toList()) : null;
    }

    /**
     * @return the value after "=" when the input starts with "nodeId", otherwise the input itself.
     */
    public static String parseNodeId(String nodeId) {
        if (!TextUtils.isEmpty(nodeId)) {

            if (nodeId.startsWith("nodeId")) {
                // Only the piece after the first '=' and before any next '=' is kept: "nodeId=12"
                // gives "12", "nodeId=1=2" gives "1", and a bare "nodeId" gives "".
                String[] strings = nodeId.split("=");
                if (strings.length > 1) {
                    nodeId = strings[1];
                } else {
                    return "";
                }
            }
        } else {
            return "";
        }

        return nodeId;
    }

    /**
     * The number of fraction digits is capped at two and chosen by what follows the first '.':
     * "1234567" gives "1,234,567", "1234.5" gives "1,234.5" and "1234.567" gives "1,234.57", with
     * ',' being the default locale's grouping sign. A '.' at index 0 counts as no point, and
     * unparseable text formats as zero.
     */
    public static String fmtMicrometer(String text) {
        DecimalFormat df = null;
        if (text.indexOf(".") > 0) {
            if (text.length() - text.indexOf(".") - 1 == 0) {
                df = new DecimalFormat("###,##0.");
            } else if (text.length() - text.indexOf(".") - 1 == 1) {
                df = new DecimalFormat("###,##0.0");
            } else {
                df = new DecimalFormat("###,##0.00");
            }
        } else {
            df = new DecimalFormat("###,##0");
        }

        double number = 0.0;
        try {
            number = Double.parseDouble(text);
        } catch (Exception e) {
            number = 0.0;
        }
        return df.format(number);
    }

    /**
     * ("a?x=1", "y=2") gives "a?x=1&y=2" and ("a", "y=2") gives "a?y=2"; param is appended exactly
     * as given, without encoding.
     */
    public static String appendParameter(String url, String param) {
        if (url.contains("?")) {
            return url + "&" + param;
        }
        return url + "?" + param;
    }

    /**
     * Strips the "CH" prefix and pads the channel ID with zeros to three digits.
     */
    public static String fullOfChannelId(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return "";
        }
        if (channelId.startsWith("CH")) {
            // replace strips every "CH" in the id, not only the prefix.
            channelId = channelId.replace("CH", "");
        }
        // Pads to three characters: "CH7" gives "007" and "45" gives "045". Longer ids, and an id
        // left empty by the stripping, stay as they are.
        if (channelId.length() < 3) {
            if (channelId.length() == 1) {
                channelId = "00" + channelId;
            } else if (channelId.length() == 2) {
                channelId = "0" + channelId;
            }
        }

        return channelId;
    }

    /**
     * @return true if the input string consists of digits only, and
     * false otherwise, e.g. when the input string contains other character(s)
     * or it is `null`.
     */
    public static boolean canParseInt(String str) {
        if (str == null) {
            return false;
        }
        // Needs one or more digits and allows no sign, so "" and "-5" give false, while
        // "99999999999" gives true even though it exceeds the int range.
        return str.matches("\\d+");
    }

    public static String getWebClassification(String classification) {
        String result = "";

        if (!TextUtils.isEmpty(classification)) {
            // Keeps the text before the first '_': "movie_hd" gives "movie", and text without '_'
            // comes back whole.
            result = classification.split("_")[0];
        }

        return result;
    }

    /**
     * 切分文本，需要加粗和修改颜色的那部分文本在末尾
     *
     * @param boldWordCount 需要加粗和修改颜色的文本字数
     */
    public static SpannableStringBuilder generateBoldSpannable(CharSequence allText, int textColor, int boldWordCount) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(allText);
        // Both spans cover the last boldWordCount characters, e.g. "Total 12" with 2 styles "12".
        // The count must stay between 0 and the text length, or setSpan rejects the range.
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), spanStr.length() - boldWordCount, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(textColor), spanStr.length() - boldWordCount, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }


    /**
     * Joins role code and contact name with " / " when both are present; the role code comes
     * first if removeRoleCode is true. Otherwise the two values are simply concatenated.
     */
    public static String generateLoginMultiIdentities(String displayRoleCode, String contactName, boolean removeRoleCode) {
        StringBuilder texts = new StringBuilder();
        // If either value is empty, only the other one appears. With both present, ("R1", "C1",
        // true) gives "R1 / C1" and false gives "C1 / R1".
        if (TextUtils.isEmpty(contactName) || TextUtils.isEmpty(displayRoleCode)) {
            texts.append(TextUtils.isEmpty(contactName) ? "" : contactName);
            texts.append(TextUtils.isEmpty(displayRoleCode) ? "" : displayRoleCode);
        } else {
            if (removeRoleCode) {
                texts.append(displayRoleCode);
                texts.append(" / ");
                texts.append(contactName);
            } else {
                texts.append(contactName);
                texts.append(" / ");
                texts.append(displayRoleCode);
            }
        }
        return texts.toString();
    }
}
