/*
 * Turns up to two JSON strings into one flat list of movie items: the first string is parsed as a
 * product detail response and the second as a series detail response. Each entry is mapped through
 * the transformer functions with the same image base path, and all product items come before all
 * series items. Strings after the second are ignored, and an empty input gives an empty list.
 */
package com.obmemex.business_module_ondemand.presenters

import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.obmemex.business_module_ondemand.transformer.transformMyPlayList2Product
import com.obmemex.business_module_ondemand.transformer.transformMyPlayList2Series
import com.obmemex.common.model.domain.VodProductDetailResponse
import com.obmemex.common.model.domain.VodSeriesDetailResponse
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.model.MovieList
import io.reactivex.rxjava3.functions.Function

/**
 * Function: convert data (List<String>) to another format (ArrayList<MovieList.Item>).
 *
 */
internal object DetailsToItemsFunction :
    Function<List<String>, ArrayList<MovieList.Item>> {

    /**
     * Index 0 must hold the product detail JSON and index 1 the series detail JSON, the same order
     * in which FetchDetailsFunction concatenates its two requests.
     */
    override fun apply(reps: List<String>): ArrayList<MovieList.Item> {
        val vodCategoryMyplayRespones: ArrayList<MovieList.Item> = ArrayList<MovieList.Item>()

        // The size checks guard the indexing, so a single string yields product items only.
        if (reps.size >= 1) {
            // ProductDetail
            val social = JSONObject.parseObject(
                reps[0],
                VodProductDetailResponse::class.java
            )
            // Each detail entry becomes one item, and a null episodeId is passed on as an empty
            // string.
            for (item in social.productDetailList) {
                vodCategoryMyplayRespones.add(
                    transformMyPlayList2Product(
                        item, (if (item.episodeId != null) item.episodeId else ""),
                        "https://images.media.example/shares/vod_images/"
                    )
                )
            }
        }
        if (reps.size >= 2) {
            // SeriesDetail
            val vodSeriesDetailMyplaylist = JSONObject.parseObject(
                reps[1],
                VodSeriesDetailResponse::class.java
            )
            // Series entries follow the same mapping, keyed by seriesId instead of episodeId.
            for (item in vodSeriesDetailMyplaylist.seriesDetailList) {
                vodCategoryMyplayRespones.add(
                    transformMyPlayList2Series(
                        item, (if (item.seriesId != null) item.seriesId else ""),
                        "https://images.media.example/shares/vod_images/"
                    )
                )
            }
        }

        PccwLogger.ii("Transform all ProductDetailDTO and SeriesDetailDTO to MovieList.Item")
        Log.i(
            "VodCategoryFragmentPresenter",
            "--- createMyPlayListObservable --- Size of movie item list: " + vodCategoryMyplayRespones.size
        )

        return vodCategoryMyplayRespones
    }

}
