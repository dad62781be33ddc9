/*
 * Turns a tab's category node response into row data, or hands an already built row list to the
 * view. With an emitter, it parses the JSON, picks the products, builds rows through presenter
 * helpers, and stores them in presenter.vodDataList. The unfiltered rows go under the tab name and
 * the filtered, sorted rows under tabFilterSorterKey. It then emits the tab name, a one-entry row
 * map and the sub node id. Without an emitter, the list is wrapped in a one-entry map and passed
 * to the view, which is then told to hide its loading view.
 */
package com.obmemex.business_module_ondemand.presenters

import com.blankj.utilcode.util.GsonUtils
import com.obmemex.business_module_ondemand.OnDemandContract
import com.obmemex.business_module_ondemand.model.domain.VodCategoryNodeResponse
import com.obmemex.business_module_ondemand.model.domain.VodProduct
import com.obmemex.business_module_ondemand.transformer.filterProductList
import com.obmemex.business_module_ondemand.transformer.getCategoryItemList
import com.obmemex.business_module_ondemand.vo.VodCategoryReqVO
import com.obmemex.librarybase.utils.TimerLogUtils
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.model.RailType
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer: A functional interface (callback) that accepts a single value.
 *
 * Desc: Process the category node response of a tab into row data to display
 *
 */
internal class ProductListConsumer(
    private val reqVO: VodCategoryReqVO,
    private val presenter: VodCategoryFragmentPresenter,
    private val emitter: ObservableEmitter<Array<Any>>? = null
) :
    Consumer<Any> {
    // With an emitter: the node response (JSON) of the tab; emits the tab name, the row data of
    // the tab and the sub node id. Without one: the tab's finished row list, handed to the view.
    override fun accept(reps: Any) {
        // On this path reps must already be an ArrayList of items, or the cast throws.
        if (emitter == null) {
            val linkedHashMap = LinkedHashMap<String, ArrayList<MovieList.Item>>()
            linkedHashMap[reqVO.tabName] = reps as ArrayList<MovieList.Item>
            (presenter.mView as? OnDemandContract.VodCategoryFragmentContract.IView)?.updateVodSeeAllList(
                reqVO.tabName, reqVO.subNodeId, linkedHashMap)
            (presenter.mView as? OnDemandContract.VodCategoryFragmentContract.IView)?.hideLoadingView()
            return
        }
        TimerLogUtils.startTimeLog("VODCategory_getVodCategoryNode(parse json)")
        // On the emitter path reps must be the node response JSON string.
        val response = GsonUtils.fromJson(
            reps as String,
            VodCategoryNodeResponse::class.java
        )
        TimerLogUtils.startTimeLog("VODCategory_getVodCategoryNode(process data)")

        var isServiceError = false
        // The map gets at most one entry, keyed by tab name, and is the map that is emitted.
        val subDataList: MutableMap<String, Any> = LinkedHashMap<String, Any>()
        // The subscribed tab collects the distinct products of all categories
        val productList: List<VodProduct>? = if (reqVO.isSubscribedTab) {
            // Categories with a null or empty product list are skipped, and the first product with
            // each id is kept; categories [p1,p2] and [p2,p3] give [p1,p2,p3].
            response.categoryList
                .filter { !it.productList.isNullOrEmpty() }
                .flatMap { it.productList }
                .distinctBy { obj: VodProduct -> obj.id }
        } else {
            response.productList
        }
        // The flag is set from the top-level product list even on the subscribed tab, where
        // productList is built from the categories instead.
        if (response.productList == null) {
            isServiceError = true
        }

        var showFilter = false
        if (isServiceError && (productList == null || productList.isEmpty())) {
            if (isServiceError) {
                if (reqVO.isSubscribedTab) {
                    var railType: RailType? = null
                    // A node template listed in CATEGORY_TYPE_LIST gives up5 rails; any other
                    // template passes a null rail type.
                    if (VodCategoryFragmentPresenter.CATEGORY_TYPE_LIST.contains(response.nodeInfo.nodeTemplate)) {
                        railType = RailType.up5
                    }
                    // Nested categories from every category are flattened, and a null categoryList
                    // gives an empty list.
                    val categoryList = response.categoryList
                        ?.filter { !it.categoryList.isNullOrEmpty() }
                        ?.flatMap { it.categoryList }
                        ?: emptyList()
                    var dataObject = getCategoryItemList(
                        presenter.mNodeId, presenter.apiUrls,
                        categoryList, railType
                    )
                    // With no category rows, the tab falls back to product rows from all
                    // categories and filtering is turned on.
                    if (dataObject.isEmpty()) {
                        showFilter = true
                        val productSubList =
                            response.categoryList
                                .filter { !it.productList.isNullOrEmpty() }
                                .flatMap { it.productList }
                                .distinctBy { obj: VodProduct -> obj.id }
                        val dataListSubObject =
                            presenter.processShowOtherData(reqVO.tabName, productSubList)
                        // A missing tab entry gives an empty row list.
                        dataObject = if (dataListSubObject[reqVO.tabName] != null)
                            dataListSubObject[reqVO.tabName] as ArrayList<MovieList.Item>
                        else
                            ArrayList<MovieList.Item>()
                    } else {
                        presenter.disableFilterSorterMap.add(reqVO.tabName)
                    }
                    // Rows are stored before any filtering, so this entry keeps the unfiltered
                    // list.
                    presenter.vodDataList[reqVO.tabName] = dataObject
                    // Only fallback product rows are filtered; category rows are sorted as they
                    // are.
                    if (showFilter && !dataObject.isEmpty()) {
                        dataObject = filterProductList(presenter.mContext, reqVO.filter, dataObject)
                    }
                    subDataList[reqVO.tabName] = presenter.sortingRowData(
                        dataObject,
                        reqVO.sorting
                    )
                    // A copy of the sorted rows is stored, so later changes to one list do not
                    // touch the other.
                    presenter.vodDataList[reqVO.tabFilterSorterKey] =
                        ArrayList(subDataList[reqVO.tabName] as Collection<MovieList.Item>)
                } else {
                    var railType: RailType? = null
                    if (VodCategoryFragmentPresenter.CATEGORY_TYPE_LIST.contains(response.nodeInfo.nodeTemplate)) {
                        railType = RailType.up5
                    }
                    // The tab is marked in disableFilterSorterMap, yet the rows below still go
                    // through filterProductList.
                    presenter.disableFilterSorterMap.add(reqVO.tabName)
                    val dataObject = getCategoryItemList(
                        presenter.mNodeId, presenter.apiUrls,
                        response.categoryList ?: ArrayList(), railType
                    )
                    presenter.vodDataList[reqVO.tabName] = dataObject
                    val dataObject1 =
                        filterProductList(presenter.mContext, reqVO.filter, dataObject)
                    subDataList[reqVO.tabName] = presenter.sortingRowData(
                        dataObject1,
                        reqVO.sorting
                    )
                    presenter.vodDataList[reqVO.tabFilterSorterKey] =
                        ArrayList(subDataList[reqVO.tabName] as Collection<MovieList.Item>)
                }
            } else {
                subDataList[reqVO.tabName] = ArrayList<Any>()
            }
            TimerLogUtils.endTimeLog("VODCategory_getVodCategoryNode(process data)", true)
            // The array holds the tab name, the row map and the sub node id, and the return keeps
            // this path from emitting twice.
            emitter.onNext(arrayOf(reqVO.tabName, subDataList, reqVO.subNodeId))
            return
        }

        // productList is non-null here, because a null list can only occur when isServiceError is
        // true, and that case returns earlier.
        val dataListObject: Map<String, Any?> =
            presenter.processShowOtherData(reqVO.tabName, productList!!)
        presenter.vodDataList[reqVO.tabName] = if (dataListObject[reqVO.tabName] != null)
            dataListObject[reqVO.tabName] as ArrayList<MovieList.Item>
        else
            ArrayList<MovieList.Item>()
        // The subscribed tab also keeps its unfiltered rows under subscribeFilterKey, using the
        // same list instance.
        if (reqVO.isSubscribedTab) {
            presenter.vodDataList[reqVO.subscribeFilterKey] =
                presenter.vodDataList[reqVO.tabName]!!
        }
        // With no entry for the tab, subDataList stays empty and tabFilterSorterKey is not
        // updated, but the empty map is still emitted.
        if (dataListObject[reqVO.tabName] != null) {
            val dataObject = presenter.sortingRowData(
                filterProductList(
                    presenter.mContext, reqVO.filter,
                    dataListObject[reqVO.tabName] as ArrayList<MovieList.Item>
                ), reqVO.sorting
            )
            subDataList[reqVO.tabName] = dataObject
            // The filtered and sorted rows are stored without copying, so this map value and the
            // emitted value are one list.
            presenter.vodDataList[reqVO.tabFilterSorterKey] = dataObject
        }
        TimerLogUtils.endTimeLog("VODCategory_getVodCategoryNode(process data)", true)
        emitter.onNext(arrayOf(reqVO.tabName, subDataList, reqVO.subNodeId))
    }
}
