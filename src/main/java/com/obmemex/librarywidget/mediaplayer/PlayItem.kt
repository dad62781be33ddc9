package com.obmemex.librarywidget.mediaplayer

import android.os.Parcel
import android.os.Parcelable

/**
 * The PlayItem Class
 *
 * @property itemId The play itemId.
 * @property itemName The play item name.
 * @property imageUrl The play item imageUrl.
 * @constructor Create empty Play item
 */
data class PlayItem(
    val itemId: String?,
    val itemName: String?,
    val imageUrl: String?
) : Parcelable {
    /**
     * Read order must match writeToParcel exactly: itemId, itemName, imageUrl.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Keep this write order in step with the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(itemName)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Parcelable looks up a static field by that name.
     */
    companion object CREATOR : Parcelable.Creator<PlayItem> {
        override fun createFromParcel(parcel: Parcel): PlayItem {
            return PlayItem(parcel)
        }

        override fun newArray(size: Int): Array<PlayItem?> {
            return arrayOfNulls(size)
        }
    }
}
