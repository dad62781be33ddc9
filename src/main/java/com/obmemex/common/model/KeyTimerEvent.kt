/*
 * Pairs a key code and action with its click time.
 */
package com.obmemex.common.model

data class KeyTimerEvent(val keyCode: Int, val keyAction: Int, val clickTime: Long)
