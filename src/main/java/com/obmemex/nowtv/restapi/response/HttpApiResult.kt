/*
 * Result of an HTTP call: either the decoded value or one of three kinds of failure. Each case can
 * carry response headers. T is covariant and the failure cases use Nothing, so one failure value
 * can be assigned to an HttpApiResult of any T.
 */
package com.obmemex.nowtv.restapi.response

import okhttp3.Headers

/**
 * Outcome of a suspend Retrofit call (SuspendHttpCall): the decoded data, or the kind of failure.
 */
sealed class HttpApiResult<out T> {

    /**
     * Headers default to null when the caller does not supply them.
     */
    data class Success<T>(val value: T, val headers: Headers? = null) : HttpApiResult<T>()

    /**
     * Holds an HTTP status code together with an optional message and cause.
     */
    data class ApiError(
        val code: Int,
        val message: String?,
        val throwable: Throwable?,
        val headers: Headers? = null
    ) : HttpApiResult<Nothing>()

    /**
     * The cause is required here, unlike in ApiError and UnknownError.
     */
    data class NetworkError(val throwable: Throwable, val headers: Headers? = null) : HttpApiResult<Nothing>()

    data class UnknownError(val throwable: Throwable?, val headers: Headers? = null) : HttpApiResult<Nothing>()

    companion object {
        /**
         * These helpers return HttpApiResult<T> rather than the concrete subtype, so T is inferred
         * from the call site's expected type.
         */
        fun <T> apiError(code: Int, message: String?, throwable: Throwable?, headers: Headers?): HttpApiResult<T> =
            ApiError(code, message, throwable, headers)

        fun <T> networkError(throwable: Throwable, headers: Headers?): HttpApiResult<T> =
            NetworkError(throwable, headers)

        fun <T> unknownError(throwable: Throwable?, headers: Headers?): HttpApiResult<T> =
            UnknownError(throwable, headers)
    }
}
