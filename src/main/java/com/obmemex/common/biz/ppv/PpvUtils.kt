package com.obmemex.common.biz.ppv

import com.obmemex.common.model.domain.ProductDetailResponse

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
}
