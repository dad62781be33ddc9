/*
 * Pairs an integer size with a flag for unseen items.
 */
package com.obmemex.common.event

data class NotificationEvent(val size: Int, val hasUnseen: Boolean)
