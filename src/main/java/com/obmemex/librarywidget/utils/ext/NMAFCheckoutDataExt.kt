package com.obmemex.librarywidget.utils.ext

import com.obmemex.librarywidget.nmafmedia.MediaPlayingInfo
import com.obmemex.nowtv.nmaf.checkout.BasicCheckoutModels
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout

/**
 * Generic safe cast used by [mapToCheckoutResponse]; null when this is not a [T].
 */
inline fun <reified T> NMAFBasicCheckout.NMAFCheckoutData.castOrNull(): T? {
    return this as? T
}

/**
 * Safe cast (from "NMAFCheckoutData" to "GetVideoURLBaseOutputModel"), null if it fails.
 */
fun NMAFBasicCheckout.NMAFCheckoutData.mapToCheckoutResponse(): BasicCheckoutModels.GetVideoURLBaseOutputModel? {
    // Only the NMAFCheckoutDataImpl subtype carries a checkout response; any other subtype yields
    // null.
    return this.castOrNull<BasicCheckoutModels.NMAFCheckoutDataImpl>()?.checkoutResponse
}

/**
 * A null receiver or missing checkout data both give null.
 */
fun MediaPlayingInfo?.mapToGetVideoURLBaseOutputModel(): BasicCheckoutModels.GetVideoURLBaseOutputModel? {
    return this?.checkoutData?.mapToCheckoutResponse()
}

/**
 * A null model or a null flag counts as false.
 */
fun BasicCheckoutModels.GetVideoURLBaseOutputModel?.isStartOver(): Boolean {
    return this?.isStartOver == true
}

fun BasicCheckoutModels.GetVideoURLBaseOutputModel?.isVod(): Boolean {
    return this?.isVod == true
}
