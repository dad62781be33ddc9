/*
 * Parcelable model of an on-demand product whose fields are mostly nullable strings, including
 * yes/no flags kept as text. fastjson builds it through the annotated no-argument constructor.
 * Parcel transport runs through writeToParcel and the private Parcel constructor that CREATOR
 * calls, and that constructor must read every field in the same order it was written. Equality and
 * hashing rest on id alone, so two instances with the same id count as one product in sets and
 * maps.
 */
package com.obmemex.business_module_ondemand.model.domain

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONCreator

class VodProduct : Parcelable {

    var audioLanguageShort: Array<String> = arrayOf()
    /**
     * Joins the short language codes with slashes, e.g. ["en","zh"] gives "en/zh" and a single
     * ["en"] gives "en"; an empty array gives "" rather than a trailing separator.
     */
    val audioLanguage: String
        get() {
            return if (audioLanguageShort.isEmpty())
                ""
            else audioLanguageShort.joinToString(
                separator = "/"
            )
        } // 声道
    var scheduleStartEndDate: Array<String> = arrayOf()
    var classificationImage: String? = null
    var id: String? = null
    var image: String? = null
    var isApp: String? = null
    var isIncludeAdultCategory: String? = null
    var isTv: String? = null
    var isWeb: String? = null
    var landscapeImage: String? = null
    var libraryLogo: String? = null
    var portraitImage: String? = null
    var productWEBOnAirPlayReady: String? = null
    var sortDisplayOrder: String? = null
    var sortDisplayOrderId: String? = null
    var sortType: String? = null
    var title: String? = null
    var withImageTitle: String? = null
    var type: String? = null
    var libraryName: String? = null
    var downloadable: String? = null//是否支持下载
    var productHLSOnAirHLS: String? = null //是否可以播放，HLS渠道

    var displayWhenAssetReady: String? = null
    var libId: String? = null

    var isSubscribed: String? = null
    var libraryDisplayName: String? = null

    var classification: String? = null

    var webClassification: String? = null

    var language: String? = null

    var languages: String? = null


    /**
     * Compares ignoring case, so "true" or "TRUE" map to "Y", while null, "false" or any other
     * text map to "N".
     */
    fun subscribeStatus(): String {
        return if ("true".equals(isSubscribed, true)) "Y" else "N"
    }


    /**
     * Marked for fastjson, which creates the object through this constructor and then fills the
     * var properties.
     */
    @JSONCreator
    constructor()

    /**
     * Reads strings and then the two arrays in exactly the order writeToParcel writes them; a
     * field added to one method must go in the same position in the other, or every later value
     * shifts into the wrong property.
     */
    private constructor(parcel: Parcel) : this() {
        classificationImage = parcel.readString()
        id = parcel.readString()
        image = parcel.readString()
        isApp = parcel.readString()
        isIncludeAdultCategory = parcel.readString()
        isTv = parcel.readString()
        isWeb = parcel.readString()
        landscapeImage = parcel.readString()
        libraryLogo = parcel.readString()
        portraitImage = parcel.readString()
        productWEBOnAirPlayReady = parcel.readString()
        sortDisplayOrder = parcel.readString()
        sortDisplayOrderId = parcel.readString()
        sortType = parcel.readString()
        title = parcel.readString()
        type = parcel.readString()
        withImageTitle = parcel.readString()
        libraryName = parcel.readString()
        downloadable = parcel.readString()
        productHLSOnAirHLS = parcel.readString()
        displayWhenAssetReady = parcel.readString()
        libId = parcel.readString()
        isSubscribed = parcel.readString()
        libraryDisplayName = parcel.readString()
        classification = parcel.readString()
        webClassification = parcel.readString()
        language = parcel.readString()
        languages = parcel.readString()
        // A null array read from the parcel becomes empty, so the non-null array properties stay
        // non-null.
        audioLanguageShort = parcel.createStringArray() ?: arrayOf()
        scheduleStartEndDate = parcel.createStringArray() ?: arrayOf()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(classificationImage)
        dest.writeString(id)
        dest.writeString(image)
        dest.writeString(isApp)
        dest.writeString(isIncludeAdultCategory)
        dest.writeString(isTv)
        dest.writeString(isWeb)
        dest.writeString(landscapeImage)
        dest.writeString(libraryLogo)
        dest.writeString(portraitImage)
        dest.writeString(productWEBOnAirPlayReady)
        dest.writeString(sortDisplayOrder)
        dest.writeString(sortDisplayOrderId)
        dest.writeString(sortType)
        dest.writeString(title)
        dest.writeString(type)
        dest.writeString(withImageTitle)
        dest.writeString(libraryName)
        dest.writeString(downloadable)
        dest.writeString(productHLSOnAirHLS)
        dest.writeString(displayWhenAssetReady)
        dest.writeString(libId)
        dest.writeString(isSubscribed)
        dest.writeString(libraryDisplayName)

        dest.writeString(classification)
        dest.writeString(webClassification)
        dest.writeString(language)
        dest.writeString(languages)
        // The arrays go last, after all the strings, matching where the Parcel constructor reads
        // them.
        dest.writeStringArray(audioLanguageShort)
        dest.writeStringArray(scheduleStartEndDate)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VodProduct> = object : Parcelable.Creator<VodProduct> {

            override fun createFromParcel(input: Parcel): VodProduct {
                return VodProduct(input)
            }

            // Supplies a sized array of nulls for the framework to fill when it unparcels lists of
            // products.
            override fun newArray(size: Int): Array<VodProduct?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Only id decides equality, so two products with equal ids but different titles or images are
     * equal, and two products whose ids are both null are also equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VodProduct

        if (id != other.id) return false

        return true
    }

    /**
     * Kept in step with equals by hashing id alone; a null id hashes to 0.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

}
