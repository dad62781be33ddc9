package com.obmemex.common.biz.ppv

import com.obmemex.common.model.domain.ProductDetailResponse
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.utils.RentalUtils

object PpvUtils {
    /**
     * Paid means SD or HD is both paid and playable; a null flag counts as false.
     */
    fun isPaid(productDetail: ProductDetailResponse.ProductDetail): Boolean {
        return canPlaySD(productDetail) || canPlayHD(productDetail)
    }

    fun isPaid(seriesDetail: ProductDetailResponse.SeriesDetail): Boolean {
        return canPlaySD(seriesDetail) || canPlayHD(seriesDetail)
    }

    fun canPlaySD(productDetail: ProductDetailResponse.ProductDetail): Boolean {
        return productDetail.isPaidSD == true && productDetail.isPlayableSD == true
    }

    fun canPlaySD(seriesDetail: ProductDetailResponse.SeriesDetail): Boolean {
        return seriesDetail.isPaidSD == true && seriesDetail.isPlayableSD == true
    }

    fun canPlayHD(productDetail: ProductDetailResponse.ProductDetail): Boolean {
        return productDetail.isPaidHD == true && productDetail.isPlayableHD == true
    }

    fun canPlayHD(seriesDetail: ProductDetailResponse.SeriesDetail): Boolean {
        return seriesDetail.isPaidHD == true && seriesDetail.isPlayableHD == true
    }

    fun getExpiryTime(productDetail: ProductDetailResponse.ProductDetail): Long {
        // A tier that cannot play, or a null expiry, counts as 0. For example, playable SD 100
        // with unplayable HD 200 gives 100.
        val sd = (if (canPlaySD(productDetail)) productDetail.expiryTimeSD else null) ?: 0L
        val hd = (if (canPlayHD(productDetail)) productDetail.expiryTimeHD else null) ?: 0L
        return maxOf(sd, hd)
    }

    fun getExpiryTime(seriesDetail: ProductDetailResponse.SeriesDetail): Long {
        val sd = (if (canPlaySD(seriesDetail)) seriesDetail.expiryTimeSD else null) ?: 0L
        val hd = (if (canPlayHD(seriesDetail)) seriesDetail.expiryTimeHD else null) ?: 0L
        return maxOf(sd, hd)
    }

    /**
     * The rental offers of a product, as one item under [itemId] (its series, or the product
     * itself when that is empty): an "HD" module and an "SD" module, each with its HKD price then
     * its cash-point price. A missing or negative price adds no rental, a module without rentals is
     * left out, and a product without any price gives an empty list.
     */
    fun getPpvRentalInfoList(productDetail: ProductDetailResponse.ProductDetail, itemId: String?): List<RentalUtils.PayTvRentItemInfo> {
        val modules = listOf(
            "HD" to listOf("HKD" to productDetail.priceHD, "CP" to productDetail.cashPointPriceHD),
            "SD" to listOf("HKD" to productDetail.priceSD, "CP" to productDetail.cashPointPriceSD)
        ).mapNotNull { (serviceType, prices) ->
            val rentals = prices.mapNotNull { (unit, price) ->
                val value = price?.toBigDecimalOrNull()
                if (value == null || value.signum() < 0) null else MovieList.RentEntity().apply {
                    chargeUnit = unit
                    this.price = price
                    this.serviceType = serviceType
                }
            }
            if (rentals.isEmpty()) null else RentalUtils.Module(serviceType, rentals)
        }
        if (modules.isEmpty()) return emptyList()
        val id = if (itemId.isNullOrEmpty()) productDetail.productId else itemId
        return listOf(RentalUtils.PayTvRentItemInfo(id, modules))
    }
}
