/*
 * Pairs an action type with the body uploaded for it.
 */
package com.obmemex.common.event

data class CWEvent(
    val action: CWAction,
    val body : CWBody,
)
