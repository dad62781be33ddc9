/*
 * Immutable description of a Disney program with its library and app links, made Parcelable by
 * hand so it can travel in Android Bundles and Intents. writeToParcel and createFromParcel must
 * handle the twelve properties in the same order, because a Parcel carries no field names.
 */
package com.obmemex.common.model.vo

import android.os.Parcel
import android.os.Parcelable

data class DisneyProgram(
        val bundleName: String?,
        val qrCodeUrl: String?,
        val subscribedDisneyLibrary: Boolean = false,
        val appPackageName: String? = "",
        val programId: String? = "",
        val programType: String? = "",
        val programTitle: String? = "",
        val programSynopsis: String? = "",
        val backgroundImage: String? = "",
        val libraryId: String? = "",
        val deeplink: String? = "",
        val appIcon: String? = ""
) : Parcelable {

    /**
     * writeString keeps nulls, so createFromParcel restores null instead of the constructor
     * defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bundleName)
        parcel.writeString(qrCodeUrl)
        // The Boolean is stored as an Int: true becomes 1, false becomes 0, and the reader turns
        // any nonzero value back into true.
        parcel.writeInt(if (subscribedDisneyLibrary) 1 else 0)
        parcel.writeString(appPackageName)
        parcel.writeString(programId)
        parcel.writeString(programType)
        parcel.writeString(programTitle)
        parcel.writeString(programSynopsis)
        parcel.writeString(backgroundImage)
        parcel.writeString(libraryId)
        parcel.writeString(deeplink)
        parcel.writeString(appIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild it from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DisneyProgram> {
        override fun createFromParcel(parcel: Parcel): DisneyProgram {
            return DisneyProgram(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<DisneyProgram?> {
            return arrayOfNulls(size)
        }
    }


}
