/*
 * Holds the parsed reply of a product-detail lookup, which fastjson fills using the JSON key named
 * in each @JSONField. The top level carries reference numbers, timing and a response code, plus
 * two lists: one entry per product and one per series. Each entry keeps separate SD and HD values
 * for price, cash-point price, expiry, paid and playable state, and machine name, plus a free
 * flag. Every property is nullable and starts as null, so a key absent from the reply stays null
 * instead of taking a default.
 */
package com.obmemex.common.model.domain

import com.alibaba.fastjson.annotation.JSONField

class ProductDetailResponse {
    @JSONField(name = "callerReferenceNo")
    var callerReferenceNo: String? = null

    @JSONField(name = "serverReferenceNo")
    var serverReferenceNo: String? = null


    @JSONField(name = "elapsedTime")
    var elapsedTime: Long? = null

    @JSONField(name = "responseCode")
    var responseCode: String? = null

    /**
     * The JSON key is capitalized, unlike the property name, and changing the key here changes
     * which array of the reply fills this list.
     */
    @JSONField(name = "ProductDetail")
    var productDetailList: MutableList<ProductDetail>? = null

    /**
     * Uses the same capitalized-key mapping as the product list; either list can be null when the
     * reply has no such array.
     */
    @JSONField(name = "SeriesDetail")
    var seriesDetailList: MutableList<SeriesDetail>? = null

    /**
     * Builds a one-line summary for logging with string templates, so a null property prints as
     * the word null.
     */
    override fun toString(): String {
        return "ProductDetailResponse(" +
                "callerReferenceNo=$callerReferenceNo, " +
                "serverReferenceNo=$serverReferenceNo, " +
                "elapsedTime=$elapsedTime, " +
                "responseCode=$responseCode, " +
                "productDetailList=$productDetailList)"
    }

    /**
     * One entry per series, identified by seriesId; it carries the same SD/HD price and access
     * fields as a product entry but has no productId.
     */
    class SeriesDetail {
        @JSONField(name = "seriesId")
        var seriesId: String? = null

        /**
         * Prices are kept as strings, so any arithmetic on them needs an explicit parse by the
         * caller.
         */
        @JSONField(name = "priceSD")
        var priceSD: String? = null

        @JSONField(name = "priceHD")
        var priceHD: String? = null

        @JSONField(name = "cashPointPriceSD")
        var cashPointPriceSD: String? = null

        @JSONField(name = "cashPointPriceHD")
        var cashPointPriceHD: String? = null

        /**
         * Expiry is stored as a Long, separately for SD and HD, and stays null when the reply
         * gives none.
         */
        @JSONField(name = "expiryTimeSD")
        var expiryTimeSD: Long? = null

        @JSONField(name = "expiryTimeHD")
        var expiryTimeHD: Long? = null

        /**
         * A nullable Boolean has three states, true, false or null for a missing key, so a caller
         * has to choose how to treat null.
         */
        @JSONField(name = "isPaidSD")
        var isPaidSD: Boolean? = null

        @JSONField(name = "isPaidHD")
        var isPaidHD: Boolean? = null

        @JSONField(name = "isPlayableSD")
        var isPlayableSD: Boolean? = null

        @JSONField(name = "isPlayableHD")
        var isPlayableHD: Boolean? = null

        @JSONField(name = "machineNameSD")
        var machineNameSD: String? = null

        @JSONField(name = "machineNameHD")
        var machineNameHD: String? = null

        @JSONField(name = "isFree")
        var isFree: Boolean? = null

        /**
         * Lists every series field in declaration order for logging.
         */
        override fun toString(): String {
            return "ProductDetail(" +
                    "seriesId=$seriesId, " +
                    "priceSD=$priceSD, " +
                    "priceHD=$priceHD, " +
                    "cashPointPriceSD=$cashPointPriceSD, " +
                    "cashPointPriceHD=$cashPointPriceHD, " +
                    "expiryTimeSD=$expiryTimeSD, " +
                    "expiryTimeHD=$expiryTimeHD, " +
                    "isPaidSD=$isPaidSD, " +
                    "isPaidHD=$isPaidHD, " +
                    "isPlayableSD=$isPlayableSD, " +
                    "isPlayableHD=$isPlayableHD, " +
                    "machineNameSD=$machineNameSD, " +
                    "machineNameHD=$machineNameHD, " +
                    "isFree=$isFree)"
        }
    }

    /**
     * productId identifies the product; apart from productId and seriesId, its fields match those
     * of SeriesDetail one for one.
     */
    class ProductDetail {
        @JSONField(name = "productId")
        var productId: String? = null

        /** The series a product belongs to; null for a single product. */
        @JSONField(name = "seriesId")
        var seriesId: String? = null

        @JSONField(name = "priceSD")
        var priceSD: String? = null

        @JSONField(name = "priceHD")
        var priceHD: String? = null

        @JSONField(name = "cashPointPriceSD")
        var cashPointPriceSD: String? = null

        @JSONField(name = "cashPointPriceHD")
        var cashPointPriceHD: String? = null

        @JSONField(name = "expiryTimeSD")
        var expiryTimeSD: Long? = null

        @JSONField(name = "expiryTimeHD")
        var expiryTimeHD: Long? = null

        @JSONField(name = "isPaidSD")
        var isPaidSD: Boolean? = null

        @JSONField(name = "isPaidHD")
        var isPaidHD: Boolean? = null

        @JSONField(name = "isPlayableSD")
        var isPlayableSD: Boolean? = null

        @JSONField(name = "isPlayableHD")
        var isPlayableHD: Boolean? = null

        @JSONField(name = "machineNameSD")
        var machineNameSD: String? = null

        @JSONField(name = "machineNameHD")
        var machineNameHD: String? = null

        @JSONField(name = "isFree")
        var isFree: Boolean? = null

        override fun toString(): String {
            return "ProductDetail(" +
                    "productId=$productId, " +
                    "priceSD=$priceSD, " +
                    "priceHD=$priceHD, " +
                    "cashPointPriceSD=$cashPointPriceSD, " +
                    "cashPointPriceHD=$cashPointPriceHD, " +
                    "expiryTimeSD=$expiryTimeSD, " +
                    "expiryTimeHD=$expiryTimeHD, " +
                    "isPaidSD=$isPaidSD, " +
                    "isPaidHD=$isPaidHD, " +
                    "isPlayableSD=$isPlayableSD, " +
                    "isPlayableHD=$isPlayableHD, " +
                    "machineNameSD=$machineNameSD, " +
                    "machineNameHD=$machineNameHD, " +
                    "isFree=$isFree)"
        }
    }
}
