package com.obmemex.business_module_ondemand.presenters

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.obmemex.business_module_ondemand.model.domain.MyPlayListResponse
import com.obmemex.library_logger.PccwLogger
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Function
import java.util.stream.Collectors

/**
 * Function: convert data (MyPlayListResponse) to another format (List<List<String>>).
 *           Desc: Return the product id list and the series id list, without empty ids.
 *
 * input: Json string contains data main json.
 * output: List of product ids and series ids, or an empty list when the play list is empty.
 *
 */
internal class MyPlayListToIdsFunction(private val emitter: ObservableEmitter<Any>) :
    Function<String, List<List<String>>> {

    override fun apply(reps: String): List<List<String>> {
        val result: List<List<String>>

        val myCurrentPlayListResponse: MyPlayListResponse = JSON.parseObject(
            reps,
            MyPlayListResponse::class.java
        )
        val emptyProductList = myCurrentPlayListResponse.productList.isEmpty()
        val emptySeriesList = myCurrentPlayListResponse.seriesList.isEmpty()
        // When both lists are empty, an empty list goes straight to the emitter and an empty
        // result is returned. NonEmptyIdListPredicate then drops it, so no detail request is made.
        if (emptyProductList && emptySeriesList) {
            PccwLogger.ii("MyCurrentPlayList is empty")
            emitter.onNext(ArrayList<Any>()) // return empty
            result = emptyList()
        } else {
            // The result always holds two lists, product ids at index 0 and series ids at index 1,
            // and FetchDetailsFunction reads them by position. Null or empty ids are dropped, so
            // either inner list may be empty.
            result = listOf(
                myCurrentPlayListResponse.productList.stream()
                    .map<String> { it.productId }
                    .filter(java.util.function.Predicate<String?> { s: String? ->
                        !TextUtils.isEmpty(
                            s
                        )
                    })
                    .collect(Collectors.toList()),
                myCurrentPlayListResponse.seriesList.stream()
                    .map<String> { it.seriesId }
                    .filter(java.util.function.Predicate<String?> { s: String? ->
                        !TextUtils.isEmpty(
                            s
                        )
                    })
                    .collect(Collectors.toList())
            )

            PccwLogger.ii("Collect all productId and seriesId in MyCurrentPlayList")
        }

        return result
    }

}
