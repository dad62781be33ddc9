/*
 * Immutable session snapshot. With every default, SessionState() is uninitialized and logged out.
 */
package com.obmemex.nowtv.core.session

data class SessionState(
    val initialized: Boolean = false,
    val loggedIn: Boolean = false,
    val message: String? = null,
    val event: String? = null,
    val responseCode: String? = null,
    val sessionException: SessionException? = null
)
