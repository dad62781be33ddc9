/*
 * Removes duplicate trailers by episode id and groups the rest by product type, with each group
 * ordered by brand name.
 */
package com.obmemex.nowtv.business_module_program_detail.util

import com.obmemex.nowtv.business_module_program_detail.model.domain.VodSeriesDetailResponse

object DetailUtil {

    @JvmStatic
    fun groupAndDistinct(trailers: List<VodSeriesDetailResponse.TrailersDTO>)
            : Map<String, List<VodSeriesDetailResponse.TrailersDTO>> {
        val seenEpisodeId: MutableSet<String?> = HashSet()
        val distinctList: MutableList<VodSeriesDetailResponse.TrailersDTO> = ArrayList()
        for (trailer in trailers) {
            // Set.add returns false for a repeat, so only the first trailer per episodeId is kept,
            // and all null ids count as one key.
            if (seenEpisodeId.add(trailer.episodeId)) {
                distinctList.add(trailer)
            }
        }
        // Sorting before grouping keeps each group in brandName order, because trailers are
        // appended in sorted order.
        val sortedList = distinctList.sortedWith(compareBy { it.brandName })
        // LinkedHashMap keeps product types in the order they are first met, so A(movie),
        // B(series), C(movie) gives movie=[A, C], series=[B].
        val groupedMap: MutableMap<String, MutableList<VodSeriesDetailResponse.TrailersDTO>> = LinkedHashMap()
        for (trailer in sortedList) {
            val productType: String = trailer.productType
            groupedMap.getOrPut(productType) { ArrayList() }.add(trailer)
        }
        return groupedMap
    }

}
