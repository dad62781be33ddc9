/*
 * Turns a JSON category-node response into the product rows for one tab and emits them. The JSON
 * is parsed and a product list is picked, and then one of three paths builds a map keyed by tab
 * name. A second step writes copies of those rows into the presenter's vodDataList under the tab,
 * filter and filter-sorter keys. Which keys it writes depends on whether filtering is disabled for
 * the tab or the request is a subscribed filter. The step reads and changes shared presenter state
 * (disableFilterSorterMap and vodDataList), so its result depends on earlier calls for the same
 * tab.
 */
package com.obmemex.business_module_ondemand.presenters

import com.blankj.utilcode.util.GsonUtils
import com.obmemex.business_module_ondemand.model.domain.VodCategoryNodeResponse
import com.obmemex.business_module_ondemand.transformer.RENTAL_FILTER_NAME
import com.obmemex.business_module_ondemand.transformer.getCategoryItemList
import com.obmemex.business_module_ondemand.vo.VodCategoryReqVO
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.model.RailType
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class SubscribeProductListObservableConsumer(
    private val reqVO: VodCategoryReqVO,
    private val presenter: VodCategoryFragmentPresenter,
    private val emitter: ObservableEmitter<Any>
) : Consumer<String> {
    override fun accept(s: String) {
        val responseVO = GsonUtils.fromJson(s, VodCategoryNodeResponse::class.java)
        // For the subscribed tab, products from every category with a non-empty list are merged
        // and deduplicated by id, and the first occurrence wins. For example, categories [A,B] and
        // [B,C] give [A,B,C].
        val value = when (reqVO.isSubscribedTab) {
            true -> responseVO.categoryList
                .filter { !it.productList.isNullOrEmpty() }
                .flatMap {
                    it.productList
                }.distinctBy { it.id }
            false -> responseVO.productList ?: emptyList()
        }
        val data: MutableMap<String, ArrayList<MovieList.Item>>
        val categoryList = responseVO.categoryList

        // A non-subscribed tab whose response has categories is shown as category rows. Its tab
        // name is added to disableFilterSorterMap, so the first branch of the when below stores
        // the rows without filtering or sorting. Templates in CATEGORY_TYPE_LIST get the up5 rail
        // type, and all others get null.
        if (!reqVO.isSubscribedTab && categoryList.isNullOrEmpty().not()) {
            presenter.disableFilterSorterMap.add(reqVO.tabName)
            val template = if (VodCategoryFragmentPresenter.CATEGORY_TYPE_LIST.contains(responseVO.nodeInfo.nodeTemplate)) {
                RailType.up5
            } else {
                null
            }
            data = LinkedHashMap<String, ArrayList<MovieList.Item>>().apply {
                put(
                    reqVO.tabName,
                    getCategoryItemList(
                        presenter.mNodeId,
                        presenter.apiUrls,
                        responseVO.categoryList ?: emptyList(),
                        template
                    )
                )
            }
        } else if (value.isEmpty() && categoryList.isNullOrEmpty().not()) {
            data = presenter.processShowOtherData(reqVO.tabName,
                responseVO.categoryList
                    .filter { !it.productList.isNullOrEmpty() }
                    .flatMap {
                        it.productList
                    }.distinctBy { it.id }
            )
        } else {
            // Covers subscribed tabs that have products and non-subscribed tabs without
            // categories.
            data = presenter.processShowOtherData(reqVO.tabName, value)
        }
        // A missing tab entry becomes an empty list, so the branches below still store and emit an
        // empty row list.
        val filterList = data[reqVO.tabName] ?: arrayListOf()
        when {
            // Each key gets its own ArrayList copy, so later changes to one key's list do not show
            // up under the others.
            presenter.disableFilterSorterMap.contains(reqVO.tabName) -> {
                // in disableFilterSorterMap list, no need to do more handle
                // no transform filter and sorter
                presenter.vodDataList[reqVO.tabFilterSorterKey] = ArrayList(filterList)
                presenter.vodDataList[reqVO.tabName] = ArrayList(filterList)
                presenter.vodDataList[reqVO.tabFilterKey] = ArrayList(filterList)
            }
            // A subscribed filter keeps the filtered rows as they are and stores a sorted copy
            // under the filter-sorter key.
            reqVO.isSubscribedFilter -> {
                presenter.vodDataList[reqVO.tabFilterKey] = ArrayList(filterList)
                // only fill the tab data when it is missing, existing tab data is kept
                if (reqVO.isSubscribedTab && !presenter.vodDataList.containsKey(reqVO.tabName)) {
                    presenter.vodDataList[reqVO.tabName] = presenter.vodDataList[reqVO.tabFilterKey] ?: arrayListOf()
                }

                presenter.vodDataList[reqVO.tabFilterSorterKey] =
                    presenter.sortingRowData(ArrayList(filterList), reqVO.sorting)
            }
            else -> {
                // Here the response acts as a filter: only rows of the stored tab list whose id
                // appears in it survive, and rental rows always survive. For example, tab [a,
                // b(rental), c] with response [c] gives [b, c] in tab order.
                presenter.vodDataList[reqVO.subscribeFilterKey] = ArrayList(filterList)
                val vodFilterList: java.util.ArrayList<MovieList.Item> =
                    presenter.vodDataList[reqVO.tabName] as ArrayList<MovieList.Item>? ?: arrayListOf()

                val vodIds = filterList.map {
                    it.itemInfo.id
                }
                val rentIds = vodFilterList.filter {
                    it.libraryDisplayName.equals(RENTAL_FILTER_NAME, true)
                }.map{
                    it.itemInfo.id
                }
                val updateList = vodFilterList.filter {
                    vodIds.contains(it.itemInfo.id) || rentIds.contains(it.itemInfo.id)
                }

                presenter.vodDataList[reqVO.tabFilterKey] =
                    ArrayList(updateList)

                presenter.vodDataList[reqVO.tabFilterSorterKey] =
                    presenter.sortingRowData(ArrayList(updateList), reqVO.sorting)
            }
        }
        // Every branch above writes this key, so this emits unless that entry is null.
        presenter.vodDataList[reqVO.tabFilterSorterKey]?.let {
            emitter.onNext(it)
        }
    }
}
