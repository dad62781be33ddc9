/*
 * Measures text width, counting characters in CJK ideograph, punctuation and halfwidth/fullwidth
 * blocks as 2 and all others as 1, and cuts a string to a width limit with an optional suffix.
 */
package com.obmemex.common.utils

import java.lang.Character.UnicodeBlock

interface CharUtils {
    companion object {
        @JvmStatic
        fun isChinese(c: Char): Boolean {
            val ub = UnicodeBlock.of(c)
            return ub === UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                    ub === UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                    ub === UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                    ub === UnicodeBlock.GENERAL_PUNCTUATION ||
                    ub === UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                    ub === UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
        }

        /**
         * Example: "ab中c" with limit 3 gives "ab"+postfix, since 中 pushes the width to 4; limit 4
         * gives "ab中"+postfix. The postfix width is not counted. If the whole string stays under
         * the limit, no postfix is added. A limit of 0 returns just the postfix.
         */
        fun extractLetter(input: String, workingLimit: Int, postfix: String = ""): String {
            val chars = input.toCharArray()
            val sb = StringBuilder()
            var width = 0
            for (c in chars) {
                width += if (isChinese(c)) 2 else 1
                if (width == workingLimit) {
                    sb.append(c)
                    sb.append(postfix)
                    break
                }
                if (width > workingLimit) {
                    sb.append(postfix)
                    break
                }
                sb.append(c)
            }
            return sb.toString()
        }
    }
}
