package com.obmemex.business_module_ondemand.presenters

import com.obmemex.business_module_ondemand.OnDemandContract
import com.obmemex.business_module_ondemand.vo.VodCategoryReqVO
import com.obmemex.librarywidget.model.MovieList
import io.reactivex.rxjava3.functions.Consumer

internal class ProductListConsumer<T : Any>(
    private val reqVO: VodCategoryReqVO,
    private val presenter: VodCategoryFragmentPresenter
) : Consumer<Any> {
    override fun accept(it: Any) {
        val linkedHashMap = LinkedHashMap<String, ArrayList<MovieList.Item>>()
        // The view gets a one-entry map keyed by tab name. The cast throws if the result is not an
        // ArrayList, and element types are not checked.
        linkedHashMap[reqVO.tabName] = it as ArrayList<MovieList.Item>
        (presenter.mView as? OnDemandContract.VodCategoryFragmentContract.IView)?.updateVodSeeAllList(
            reqVO.tabName, reqVO.subNodeId, linkedHashMap)

        (presenter.mView as? OnDemandContract.VodCategoryFragmentContract.IView)?.hideLoadingView()
    }
}
