/*
 * Holds the price, expiry, paid, playable and machine-name details of one product or series, each
 * in an SD and an HD variant. An instance is filled in one of three ways: by fastjson through the
 * JSONField names, by a reflection constructor that copies same-named fields out of a
 * ProductDetailResponse.ProductDetail or SeriesDetail, or by the Parcel constructor when CREATOR
 * rebuilds it. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order.
 */
package com.obmemex.common.model.domain

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import java.lang.reflect.Field

class ProductDetailData() : Parcelable {
    /**
     * Lists the properties whose values the reflection constructors convert through
     * toString().toFloat(). Any new price property must be added here, or it is assigned
     * unconverted. It is already set when the constructor bodies run, because they delegate to
     * this() first.
     */
    private val priceField = arrayListOf("priceSD", "priceHD", "cashPointPriceSD", "cashPointPriceHD")
    
    @JSONField(name = "productId") var productId: String? = null
    @JSONField(name = "seriesId") var seriesId: String? = null
    @JSONField(name = "priceSD") var priceSD: Float? = null
    @JSONField(name = "priceHD") var priceHD: Float? = null
    @JSONField(name = "cashPointPriceSD") var cashPointPriceSD: Float? = null
    @JSONField(name = "cashPointPriceHD") var cashPointPriceHD: Float? = null
    @JSONField(name = "expiryTimeSD") var expiryTimeSD: Long? = null
    @JSONField(name = "expiryTimeHD") var expiryTimeHD: Long? = null
    @JSONField(name = "isPaidSD") var isPaidSD: Boolean? = null
    @JSONField(name = "isPaidHD") var isPaidHD: Boolean? = null
    @JSONField(name = "isPlayableSD") var isPlayableSD: Boolean? = null
    @JSONField(name = "isPlayableHD") var isPlayableHD: Boolean? = null
    @JSONField(name = "machineNameSD") var machineNameSD: String? = null
    @JSONField(name = "machineNameHD") var machineNameHD: String? = null
    @JSONField(name = "isFree") var isFree: Boolean? = null

    /**
     * Reads in exactly the order writeToParcel writes. readValue gives back null for a value
     * written as null, and the as? cast leaves the property null if the stored type differs.
     */
    constructor(parcel: Parcel) : this() {
        productId = parcel.readString()
        seriesId = parcel.readString()
        priceSD = parcel.readValue(Float::class.java.classLoader) as? Float
        priceHD = parcel.readValue(Float::class.java.classLoader) as? Float
        cashPointPriceSD = parcel.readValue(Float::class.java.classLoader) as? Float
        cashPointPriceHD = parcel.readValue(Float::class.java.classLoader) as? Float
        expiryTimeSD = parcel.readValue(Long::class.java.classLoader) as? Long
        expiryTimeHD = parcel.readValue(Long::class.java.classLoader) as? Long
        isPaidSD = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isPaidHD = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isPlayableSD = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        isPlayableHD = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        machineNameSD = parcel.readString()
        machineNameHD = parcel.readString()
        isFree = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    // Copies same-named fields via reflection; price fields are converted to Float.
    constructor(productDetail: ProductDetailResponse.ProductDetail) : this() {
        val fields: Array<Field> = productDetail.javaClass.declaredFields
        val myFields = this.javaClass.declaredFields

        try {
            // For each source field, all of this class's declared fields are scanned for the same
            // name. Properties with no counterpart in the source stay null.
            fields.forEach { field ->
                myFields.forEach { myField ->
                    if (field.name == myField.name) {
                        if (priceField.contains(field.name)){
                            myField.isAccessible = true
                            field.isAccessible = true

                            // Example: a source priceSD of 9.9 becomes "9.9" and then 9.9f, while
                            // a null price stays null through the ?. chain. Text that is not a
                            // number makes toFloat throw NumberFormatException, which the catch
                            // below does not handle.
                            myField.set(this, field.get(productDetail)?.toString()?.toFloat())
                        } else {
                            myField.isAccessible = true
                            field.isAccessible = true
                            // The value is assigned unchanged, so its runtime type must fit this
                            // field, or Field.set throws IllegalArgumentException.
                            myField.set(this, field.get(productDetail))
                        }
                    }
                }
            }
        } catch (e: IllegalAccessException) {
            // Only IllegalAccessException is wrapped here; other reflection exceptions propagate
            // as they are.
            throw RuntimeException(e)
        }
    }

    // Copies same-named fields via reflection; price fields are converted to Float.
    constructor(seriesDetail: ProductDetailResponse.SeriesDetail) : this() {
        // Does the same copy as the ProductDetail constructor, reading from the series record.
        val fields: Array<Field> = seriesDetail.javaClass.declaredFields
        val myFields = this.javaClass.declaredFields

        try {
            fields.forEach { field ->
                myFields.forEach { myField ->
                    if (field.name == myField.name) {
                        if (priceField.contains(field.name)){
                            myField.isAccessible = true
                            field.isAccessible = true

                            myField.set(this, field.get(seriesDetail)?.toString()?.toFloat())
                        } else {
                            myField.isAccessible = true
                            field.isAccessible = true
                            myField.set(this, field.get(seriesDetail))
                        }
                    }
                }
            }
        } catch (e: IllegalAccessException) {
            throw RuntimeException(e)
        }
    }


    /**
     * Write order must match the Parcel constructor.
     * Nullable fields go through writeValue so that null survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(seriesId)
        parcel.writeValue(priceSD)
        parcel.writeValue(priceHD)
        parcel.writeValue(cashPointPriceSD)
        parcel.writeValue(cashPointPriceHD)
        parcel.writeValue(expiryTimeSD)
        parcel.writeValue(expiryTimeHD)
        parcel.writeValue(isPaidSD)
        parcel.writeValue(isPaidHD)
        parcel.writeValue(isPlayableSD)
        parcel.writeValue(isPlayableHD)
        parcel.writeString(machineNameSD)
        parcel.writeString(machineNameHD)
        parcel.writeValue(isFree)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR to rebuild instances, and createFromParcel delegates to
     * the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<ProductDetailData> {
        override fun createFromParcel(parcel: Parcel): ProductDetailData {
            return ProductDetailData(parcel)
        }

        override fun newArray(size: Int): Array<ProductDetailData?> {
            // Every slot starts as null and is filled by the caller.
            return arrayOfNulls(size)
        }
    }
}
