/*
 * Plain error data: a code, empty by default, and an optional response object.
 */
package com.obmemex.nowtv.core.session

data class SessionException(
    val errorCode: String = "",
    val responseObject: Any? = null
)
