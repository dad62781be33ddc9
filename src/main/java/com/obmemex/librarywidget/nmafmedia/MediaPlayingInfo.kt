/*
 * Carries a checkout result together with its item type, id and source, and can be passed in a
 * Parcel. writeToParcel writes five strings in a fixed order, and the Parcel constructor reads
 * them back in that same order.
 */
package com.obmemex.librarywidget.nmafmedia

import android.os.Parcel
import android.os.Parcelable
import com.obmemex.nowtv.nmaf.checkout.NMAFBasicCheckout

/**
 * Title   : Media's play information
 * Purpose : Hold media/product's checkout info for different use case
 */

data class MediaPlayingInfo(
    val itemType: MediaItemType,
    val itemId: String,
    val checkoutData: NMAFBasicCheckout.NMAFCheckoutData? = null,
    val fromActivity: CheckoutSource,
    val seriesId: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemType.toString())
        parcel.writeString(itemId)
        // A null checkoutData is written as an empty string, which the reader's isNotBlank check
        // turns back into null. Otherwise the data travels as JSON.
        parcel.writeString(checkoutData?.toJSON() ?: "")
        parcel.writeString(fromActivity.toString())
        parcel.writeString(seriesId)
    }

    companion object CREATOR : Parcelable.Creator<MediaPlayingInfo> {
        override fun createFromParcel(parcel: Parcel): MediaPlayingInfo {
            return MediaPlayingInfo(parcel)
        }

        override fun newArray(size: Int): Array<MediaPlayingInfo?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * The read order must match writeToParcel. A missing type falls back to LIVE and a missing
     * source to NONE, while a null itemId throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?.let { MediaItemType.valueOf(it) } ?: MediaItemType.LIVE,
        parcel.readString()!!,
        parcel.readString()?.let {
            if (it.isNotBlank())
                NMAFBasicCheckout.NMAFCheckoutData.fromJSON(it)
            else
                null
        },
        parcel.readString()?.let { CheckoutSource.valueOf(it) } ?: CheckoutSource.NONE,
        parcel.readString())

}
