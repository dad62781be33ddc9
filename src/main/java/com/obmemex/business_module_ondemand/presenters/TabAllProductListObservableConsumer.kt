/*
 * Parses a JSON category-node response into the row list for one tab, stores it in the presenter's
 * vodDataList under the tab name, and emits it. Products are flattened from the categories when
 * the tab is subscribed or the response has no top-level productList. If no products result but
 * categories exist, category rows are built instead. Otherwise, processShowOtherData builds the
 * map.
 */
package com.obmemex.business_module_ondemand.presenters

import com.blankj.utilcode.util.GsonUtils
import com.obmemex.business_module_ondemand.model.domain.VodCategoryNodeResponse
import com.obmemex.business_module_ondemand.transformer.getCategoryItemList
import com.obmemex.business_module_ondemand.vo.VodCategoryReqVO
import com.obmemex.librarywidget.model.MovieList
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class TabAllProductListObservableConsumer(
    private val reqVO: VodCategoryReqVO,
    private val presenter: VodCategoryFragmentPresenter,
    private val emitter: ObservableEmitter<Any>
) : Consumer<String> {
    override fun accept(s: String) {
        val responseVO = GsonUtils.fromJson(s, VodCategoryNodeResponse::class.java)
        val shouldRequestNode = responseVO.productList == null
        // Flattening keeps only categories that have products and deduplicates by id, and the
        // first occurrence wins.
        val subItemList = if (reqVO.isSubscribedTab || shouldRequestNode) {
            responseVO.categoryList
                .filter { !it.productList.isNullOrEmpty() }
                .flatMap {
                    it.productList
                }.distinctBy { it.id }
        } else {
            responseVO.productList ?: arrayListOf()
        }

        val dataSet = if (subItemList.isEmpty() && responseVO.categoryList.isNullOrEmpty().not()) {
            mutableMapOf<String, ArrayList<MovieList.Item>>().apply {
                put(
                    reqVO.tabName,
                    getCategoryItemList(
                        presenter.mNodeId,
                        presenter.apiUrls,
                        responseVO.categoryList
                    )
                )
            }
        } else {
            presenter.processShowOtherData(
                reqVO.tabName,
                subItemList
            )
        }
        val vodList = when {
            reqVO.isSubscribedTab -> {
                // The same list object is stored under subscribeFilterKey and, below, under
                // tabName; it is not copied.
                presenter.vodDataList[reqVO.subscribeFilterKey] = dataSet[reqVO.tabName] ?: arrayListOf()
                dataSet[reqVO.tabName] ?: arrayListOf()
            }
            else -> {
                dataSet[reqVO.tabName] ?: arrayListOf()
            }
        }

        presenter.vodDataList[reqVO.tabName] = vodList
        // If the map lacks the tab entry, nothing is emitted, although an empty list was still
        // stored above.
        dataSet[reqVO.tabName]?.let {
            emitter.onNext(it)
        }
    }
}
