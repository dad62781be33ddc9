/*
 * Holds shared formatter pattern strings. JvmName fixes the class name that Java callers use.
 */
@file:JvmName("DateTimeUtilsKt")

package com.obmemex.librarybase.utils

const val FORMAT_YEAR_TO_MINUTE_NO_BLANK = "yyyyMMddHHmm"
const val FORMAT_YEAR_TO_MILLISECOND = "yyyy-MM-dd HH:mm:ss.SSS"
