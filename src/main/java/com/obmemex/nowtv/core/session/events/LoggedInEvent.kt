/*
 * Data event with one flag, false by default; @JvmOverloads also gives Java callers a no-argument
 * constructor.
 */
package com.obmemex.nowtv.core.session.events

data class LoggedInEvent @JvmOverloads constructor(
    val isJustLoggedIn: Boolean = false
)
