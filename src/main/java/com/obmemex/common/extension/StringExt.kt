package com.obmemex.common.extension

/**
 * Extension property to get class name tag
 */
val Any.TAG: String
    get() = this::class.simpleName ?: "Unknown"

/**
 * Case-insensitive "Y" or "true". Null and any other value are false.
 */
fun String?.isTrue(): Boolean = this != null && (this.equals("Y", true) || this.equals("true", true))

/**
 * Null counts as false.
 */
fun String?.isFalse(): Boolean = !this.isTrue()
