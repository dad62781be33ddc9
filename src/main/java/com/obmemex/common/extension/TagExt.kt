package com.obmemex.common.extension

/**
 * The log tag of any object: its class's simple name.
 */
fun Any.getTAG(): String = this::class.java.simpleName
