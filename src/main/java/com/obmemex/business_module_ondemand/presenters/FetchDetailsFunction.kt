package com.obmemex.business_module_ondemand.presenters

import com.obmemex.library_logger.PccwLogger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Function: concatenates the detail requests into a single ObservableSource,
 *           in order, one after the other.
 * Desc:
 *    - Retrieve all product detail info regarding to the products in
 *      product id list.
 *    - Retrieve all series detail info regarding to the series in
 *      series id list.
 *
 */
internal class FetchDetailsFunction(private val presenter: VodCategoryFragmentPresenter) :
    Function<List<List<String>>, ObservableSource<out String>> {

    override fun apply(itemPid: List<List<String>>): ObservableSource<out String> {
        PccwLogger.ii("Retrieve all product and series detail info.")

        // concatArray subscribes to the series request only after the product request completes,
        // so product detail is always emitted before series detail. itemPid must hold at least two
        // lists.
        return Observable.concatArray(
            presenter.mDataManager.getVodProductDetail(itemPid[0]),
            presenter.mDataManager.getVodSeriesDetail(itemPid[1])
        )
    }

}
