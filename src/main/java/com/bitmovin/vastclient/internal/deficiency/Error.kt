/*
 * Defines the failures the VAST client can report, each exposing an ad error code. The no-ads and
 * network failures always return a fixed VastError, while parse and timeout failures carry a code
 * supplied by whoever creates them.
 */
package com.bitmovin.vastclient.internal.deficiency

internal sealed interface Error {
    val adErrorCode: AdErrorCode

    data object NoAdsError : Error {
        override val adErrorCode: VastError
            get() = VastError.WrapperErrorNoVastResponse
    }

    data class NetworkError(
        val error: String,
        val responseCode: Int,
    ) : Error {
        override val adErrorCode: VastError
            get() = VastError.GeneralWrapperError
    }

    data class ParseError(
        val message: String,
        override val adErrorCode: AdErrorCode,
    ) : Error

    class TimeoutError(override val adErrorCode: AdErrorCode) : Error
}
