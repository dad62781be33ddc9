/*
 * Loads an on-demand category node, turns it into tabs and rows of titles, and gives the view each
 * tab's list under the chosen filter and sort order. getVodTabList must succeed first, because it
 * fills tabNameList and the lateinit categoryNodeTypeMap that getProductList reads to turn a tab
 * name into a node id, a position and a subscribed flag. getProductList then answers from
 * vodDataList or fetches through getVodProductList, fetchTabData or fetchSubscribeData.
 * vodDataList is keyed by tab name for raw lists and by keys taken from the request object for
 * filtered and sorted lists. Each of those fetch paths first makes sure myPlayList is loaded.
 * Every getProductList call also stores the filter, the sorting and an elapsed-realtime stamp per
 * node, and getLastSaveFilter and getLastSaveSorting read them back within thirty minutes.
 */
package com.obmemex.business_module_ondemand.presenters

import android.os.SystemClock
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.LifecycleObserver
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.obmemex.business_module_ondemand.OnDemandContract
import com.obmemex.business_module_ondemand.R
import com.obmemex.business_module_ondemand.model.domain.VodCategory
import com.obmemex.business_module_ondemand.model.domain.VodCategoryNodeResponse
import com.obmemex.business_module_ondemand.model.domain.VodProduct
import com.obmemex.business_module_ondemand.model.http.ApiUrls
import com.obmemex.business_module_ondemand.transformer.RENTAL_FILTER_NAME
import com.obmemex.business_module_ondemand.transformer.filterProductList
import com.obmemex.business_module_ondemand.transformer.getCategoryItemList
import com.obmemex.business_module_ondemand.transformer.transformVodList
import com.obmemex.business_module_ondemand.vo.VodCategoryReqVO
import com.obmemex.common.extension.fetchResStrInAllLan
import com.obmemex.common.extension.fetchString
import com.obmemex.common.model.domain.GetProfileResponse
import com.obmemex.common.model.http.CommonContract
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarybase.constant.ProfileData
import com.obmemex.librarybase.presenter.BasePresenter
import com.obmemex.librarybase.utils.TimerLogUtils
import com.obmemex.librarywidget.components.DialogUtils
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.utils.sorter.ChineseNameSorter
import com.obmemex.librarywidget.utils.sorter.NameSorter
import com.obmemex.librarywidget.utils.sorter.ReleaseDateSorter
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment
import com.obmemex.nowtv.restapi.exception.ApiException
import com.obmemex.nowtv.restapi.exception.ErrorConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.LinkedList
import javax.inject.Inject

/**
 * Injected presenter whose mutable state (tab list, node types, playlist and the list cache) is
 * written from main-thread result callbacks and from the fetch lambdas, so it lives for one
 * category screen.
 */
class VodCategoryFragmentPresenter @Inject constructor() :
    BasePresenter<OnDemandContract.VodCategoryFragmentContract.IView>(),
    OnDemandContract.VodCategoryFragmentContract.IPresenter {

    @Inject
    lateinit var mDataManager: OnDemandContract.IModel
    @Inject
    lateinit var apiUrls: ApiUrls

    @Inject
    lateinit var mEnvironment: SmartTVEnvironment

    @Inject
    lateinit var mCommonModel: CommonContract.IModel

    /**
     * Written by getVodCategoryNode and getVodTabList, then passed as the node id and library
     * display type into transformVodList and getCategoryItemList for later transforms.
     */
    internal var mNodeId = ""
    /**
     * Ordered pairs of trimmed tab display name and child node id from the last successful
     * getVodTabList; null before that, in which case getProductList resolves every tab to
     * subNodeId "" and position -1.
     */
    private var tabNameList: List<Pair<String, String>>? = null
    /**
     * Child node id to node type, assigned only in getVodTabList's success callback;
     * getProductList reads it unguarded, so calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var categoryNodeTypeMap: Map<String, String?>
    /**
     * Null until the first playlist load. fetchTabData and fetchSubscribeData set it only while it
     * is null, but getVodProductList replaces it on every call.
     */
    private var myPlayList: ArrayList<MovieList.Item>? = null
    /**
     * The list cache. Plain tab names hold a tab's unfiltered titles, and the keys from
     * VodCategoryReqVO hold filtered, sorted or subscribed variants. Insertion order is kept,
     * which notifyProgramRental's search relies on.
     */
    internal val vodDataList = LinkedHashMap<String, ArrayList<MovieList.Item>>()
    private var txtFilter = ""
    private var txtSorting = ""
    /**
     * Tab names whose filter and sort menus are reported as disabled by isDisabledFilter.
     */
    internal val disableFilterSorterMap = mutableSetOf<String>()

    companion object {
        private const val TAG = "VodCategoryFragmentPresenter"

        // A tab whose node type is one of these is requested with the subscribed flag set
        // (isSubscribedTab in getProductList).
        private val SUBSCRIBE_TYPE_LIST = listOf("category_subscribed",
            "genre_subscribed")

        internal val CATEGORY_TYPE_LIST = listOf("libraryLogo", "featuredLibrary")

        //缓存的筛选条件的key
        private const val KEY_CACHE_FILTER = "key_cache_filter"
        private const val KEY_CACHE_TIME = "key_cache_time" // 筛选缓存过期
        // Thirty minutes in milliseconds, compared against differences of
        // SystemClock.elapsedRealtime values. For example, saved at 1,000,000 and asked at
        // 2,700,000 gives a difference of 1,700,000, so the saved value is restored; asked at
        // 2,900,000 gives 1,900,000, so it is not.
        private const val KEEP_FILTER_TIME = 1800000 //大于半小时需要先清空缓存

        //缓存的排序条件的key
        private const val KEY_CACHE_SORTING = "key_cache_sorting"

    }


    /**
     * Builds the see-all page for one node. When the response has a categoryList, each category
     * becomes a row. Only when it has none does productList become a single row named after the
     * node. The parsing runs on the IO scheduler and the view update on the main thread.
     */
    override fun getVodCategoryNode(nodeId: String) {
        mNodeId = nodeId
        addDisposable(
            mDataManager.getVodCategoryNode(nodeId)
                .subscribeOn(Schedulers.io())
                .map { result ->
                    val entity = GsonUtils.fromJson(result, VodCategoryNodeResponse::class.java)
                    // When nodeInfo is absent, both the title and the node id sent to the view are
                    // "". This local nodeId shadows the parameter, so the view receives the id
                    // from the response and not the one requested.
                    val title: String
                    val nodeId: String
                    if (entity.nodeInfo != null) {
                        title = entity.nodeInfo.displayName
                        nodeId = entity.nodeInfo.nodeId
                    } else {
                        title = ""
                        nodeId = ""
                    }
                    var data: LinkedHashMap<String, ArrayList<MovieList.Item>>? = null
                    var otherData: LinkedHashMap<String, ArrayList<MovieList.Item>>? = null
                    // The let block ends in an assignment, so it yields Unit and never null; the
                    // elvis branch therefore runs only when categoryList itself is null, and at
                    // most one of data and otherData is filled.
                    entity.categoryList?.let {
                        data = processShowData(entity.categoryList)
                    } ?: entity.productList?.let { _ ->
                        otherData = processShowOtherData(title, entity.productList)
                    }
                    // Slot order is fixed: 0 title, 1 category rows, 2 product rows, 3 node id;
                    // the consumer below reads them by index.
                    return@map arrayOf<Any?>(title, data, otherData, nodeId)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Array<Any?>> {
                    override fun accept(it: Array<Any?>) {
                        val vodTitle = it[0].toString()
                        val nodeId = it[3].toString()
                        // Prefers the category rows and falls back to the product rows. It stays
                        // null when the response had neither list.
                        val vodDataList: LinkedHashMap<String, ArrayList<MovieList.Item>>? =
                            if (it.size > 1 && it[1] != null) {
                                it[1] as LinkedHashMap<String, ArrayList<MovieList.Item>>?
                            } else if (it.size > 2) {
                                it[2] as LinkedHashMap<String, ArrayList<MovieList.Item>>?
                            } else null
                        mView?.updateVodSeeAllList(vodTitle, nodeId, vodDataList)
                        mView?.hideLoadingView()
                    }

                }, object : ErrorConsumer() {
                    override fun error(e: ApiException) {
                        mView?.hideLoadingView()
                        if (!TextUtils.isEmpty(e.message))
                            DialogUtils.showMsgDialog(mContext, e.message)
                        PccwLogger.e(e.toString())
                        mView?.showToastMessage("On Demand API: " + e.toSimpleString())
                    }
                })
        )
    }

    /**
     * Hands out the presenter itself, which therefore has to be a LifecycleObserver through its
     * supertype.
     */
    override fun getLifecycleObserver(): LifecycleObserver {
        return this
    }

    /**
     * Keeps the response order and does not merge duplicate names. getProductList later uses the
     * first pair whose name matches.
     */
    private fun processTabListData(dataList: List<VodCategory>): List<Pair<String, String>> {
        val list = ArrayList<Pair<String, String>>(dataList.size)
        dataList.forEach {
            val name = it.displayName.trim()
            list.add(Pair(name, it.nodeId))
        }
        return list
    }

    /**
     * If two categories share a nodeId, the later one's nodeType wins.
     */
    private fun processCategoryType(dataList: List<VodCategory>): Map<String, String?> {
        val categoryNodeTypeMap = mutableMapOf<String, String?>()
        dataList.forEach {
            categoryNodeTypeMap[it.nodeId] = it.nodeType
        }
        return categoryNodeTypeMap
    }

    /**
     * Category 逻辑数据
     */
    private fun processShowData(dataList: List<VodCategory>): LinkedHashMap<String, ArrayList<MovieList.Item>> {
        // Rows are keyed by trimmed display name in response order. A later category with the same
        // name replaces the earlier row's list but keeps the earlier position, as LinkedHashMap
        // does on re-put.
        val data = LinkedHashMap<String, ArrayList<MovieList.Item>>()
        val subscribedEntity: MutableList<VodProduct> = LinkedList()
        val subscribedCategoryEntity: MutableList<VodCategory> = LinkedList()

        var subscribedKey = ""
        var isSubscribedTab = false
        dataList.forEach { item ->
            val name = item.displayName.trim()
            // Case-insensitive match against the localized subscribed label. If several categories
            // match, the last one's nodeId becomes subscribedKey.
            if (name.equals(mContext.getString(R.string.filter_menu_subscribed),
                    ignoreCase = true)
            ) {
                subscribedKey = item.nodeId
                isSubscribedTab = true
            }

            val productList: ArrayList<MovieList.Item> = ArrayList()
            val productEntities = item.productList
            val categoryEntities = item.categoryList

            // A category that carries products is turned into a row using its own nodeId as
            // library display type. Its products with subscribeStatus "Y" are also gathered across
            // all categories for the subscribed row.
            if (null != productEntities) {
                TimerLogUtils.startTimeLog("VODCategory_getVodCategoryNode(process data-getlist)")
                val libraryDisplayType = item.nodeId
                val itemEntities = getVodList(libraryDisplayType, productEntities, item.libraryLogo)
                itemEntities.let {
                    productList.addAll(it)
                }
                TimerLogUtils.endTimeLog("VODCategory_getVodCategoryNode(process data-getlist)",
                    true)
                TimerLogUtils.startTimeLog("VODCategory_getVodCategoryNode(process data-subscribed)")
                subscribedEntity.addAll(productEntities.filter {
                    (it.subscribeStatus() == "Y")
                })
                TimerLogUtils.endTimeLog("VODCategory_getVodCategoryNode(process data-subscribed)",
                    true)
            } else if (null != categoryEntities) {
                val itemEntities = getCategoryItemList(mNodeId, apiUrls, categoryEntities)
                productList.addAll(itemEntities)
                subscribedCategoryEntity.addAll(categoryEntities.filter { it.isSubscribed })
            }
            // With no sorter, sortingRowData returns a fresh copy in source order.
            data[name] = sortingRowData(productList)
        } // 得到所有的tab名称
        //如果启用了已购买筛选条件，则需要添加到表示和数据中
        if (isSubscribedTab) {
            // Product duplicates are dropped by id, first occurrence kept. For example, A(Y) and
            // B(N) in one category and A(Y) in another give [A, A], then [A]. Subcategory entries
            // are not de-duplicated.
            if (subscribedEntity.size > 0) {
                //获取已购买的分类数据
                val itemList = getVodList(subscribedKey,
                    subscribedEntity.distinctBy { it.id },
                    null)
                data[mContext.getString(R.string.filter_menu_subscribed)] =
                    sortingRowData(itemList)
            } else if (subscribedCategoryEntity.size > 0) {
                val itemList =
                    getCategoryItemList(mNodeId, apiUrls, subscribedCategoryEntity)
                data[mContext.getString(R.string.filter_menu_subscribed)] =
                    sortingRowData(itemList)
            }
        }
        return data
    }

    /**
     * Always returns a new list and never reorders rowList in place, because sortedWith copies.
     * The English and Chinese labels map to the same sorter. An unmatched label such as "Default"
     * returns the rows unchanged in order.
     */
    internal fun sortingRowData(rowList: ArrayList<MovieList.Item>,
        sorter: String? = null): ArrayList<MovieList.Item> {
        val sortedRowList = ArrayList<MovieList.Item>()
        sorter?.let {
            val sortedList =
                when (sorter) {
                    "Most Recent", "最新上架" -> {
                        rowList.sortedWith(ReleaseDateSorter())
                    }

                    "Default", "預設" -> {
                        rowList
                    }

                    "筆劃" -> {
                        rowList.sortedWith(ChineseNameSorter())
                    }

                    "A to Z" -> {
                        rowList.sortedWith(NameSorter())
                    }

                    else -> {
                        rowList
                    }
                }
            sortedRowList.addAll(sortedList)
        }
        // The two branches exclude each other: a non-null sorter is handled inside let, and a null
        // one just copies.
        if (sorter == null) {
            sortedRowList.addAll(rowList)
        }
        return sortedRowList
    }

    /**
     * Product 逻辑数据
     */
    internal fun processShowOtherData(name: String, dataList: List<VodProduct>): LinkedHashMap<String, ArrayList<MovieList.Item>> {
        // A single row named after the node title. It uses mNodeId as the library display type and
        // the first product's logo, or "" when the list is empty.
        val data = LinkedHashMap<String, ArrayList<MovieList.Item>>()
        data[name] = getDefaultList(mNodeId, dataList, dataList.getOrNull(0)?.libraryLogo ?: "")
        return data
    }

    /**
     * Copies transformVodList's result into an ArrayList so callers can add to it and cache it;
     * the image base address is fixed.
     */
    private fun getDefaultList(libraryDisplayType: String, landingItemList: List<VodProduct>, libraryLogo: String?):
            ArrayList<MovieList.Item> {
        return ArrayList(transformVodList(mContext,
            libraryDisplayType,
            landingItemList,
            mNodeId,
            libraryLogo,
            "https://img.cdn.example/"))
    }

    /**
     * Same transform as getDefaultList. Every product fetch in this presenter turns its products
     * into view items through here.
     */
    private fun getVodList(libraryDisplayType: String, landingItemList: List<VodProduct>, libraryLogo: String?): ArrayList<MovieList.Item> {
        return ArrayList(transformVodList(mContext,
            libraryDisplayType,
            landingItemList,
            mNodeId,
            libraryLogo,
            "https://img.cdn.example/"))
    }

    /**
     * Loads the tab bar for a node. With subcategories, each becomes a tab. With only products,
     * the node itself is one tab under its title and the requested id. With neither, the tab list
     * is empty.
     */
    override fun getVodTabList(nodeId: String) {
        TimerLogUtils.startTimeLog("getVodTabList")
        mNodeId = nodeId
        addDisposable(
            mDataManager.getVodCategoryNode(nodeId)
                .map { result ->
                    TimerLogUtils.startTimeLog("VODCategory_getVodTabList(process data)")
                    val cat = GsonUtils.fromJson(result, VodCategoryNodeResponse::class.java)
                    val nodeInfo = cat.nodeInfo
                    val title = if (nodeInfo != null) nodeInfo.displayName.trim() else ""

                    val tabNameList = ArrayList<Pair<String, String>>()
                    // nodeId -> nodeType
                    val categoryNodeTypeMap = mutableMapOf<String, String?>()

                    if (cat.categoryList != null) {
                        tabNameList.addAll(processTabListData(cat.categoryList))
                        categoryNodeTypeMap.putAll(processCategoryType(cat.categoryList))
                    } else if (cat.productList != null) {
                        tabNameList.add(Pair(title, nodeId))
                    }
                    TimerLogUtils.endTimeLog("VODCategory_getVodTabList(process data)", true)
                    return@map arrayOf<Any?>(title, tabNameList, categoryNodeTypeMap)
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Array<Any?>> {
                    override fun accept(it: Array<Any?>) {
                        // The fields are assigned before showTabList, so a getProductList
                        // triggered by the view from that callback already sees the new tabs and
                        // node types.
                        tabNameList = it[1] as List<Pair<String, String>>
                        categoryNodeTypeMap = it[2] as Map<String, String?>
                        TimerLogUtils.endTimeLog("getVodTabList")
                        mView?.showTabList(it[0].toString(), tabNameList)
                    }
                }, object : ErrorConsumer() {
                    override fun error(e: ApiException) {
                        onHandleError(e)
                    }
                }))
    }

    override fun getProductList(isAdultParm: Boolean, tabNameParm: String,
        filterParm: String, sorterParm: String, nodeId: String) {
        // Publishes the localized rental label into a shared top-level variable.
        // subscribedAndRentalList matches library names against it.
        RENTAL_FILTER_NAME = mContext.getString(R.string.filter_rental_label)

        val vodCategoryReqVO = VodCategoryReqVO()
        vodCategoryReqVO.categoryNodeId = nodeId
        vodCategoryReqVO.isAdult = isAdultParm
        vodCategoryReqVO.filter = filterParm
        vodCategoryReqVO.sorting = sorterParm
        vodCategoryReqVO.tabName = tabNameParm
        // The first tab with exactly this name supplies the node id, or "" when there is no match
        // or no tab list yet.
        vodCategoryReqVO.subNodeId = tabNameList?.find { it.first == vodCategoryReqVO.tabName }?.second
            ?: ""
        // Reads categoryNodeTypeMap, so getVodTabList must have succeeded before this call. With
        // an unknown or blank subNodeId the lookup yields null and the flag is false.
        vodCategoryReqVO.isSubscribedTab = SUBSCRIBE_TYPE_LIST.contains(categoryNodeTypeMap[vodCategoryReqVO.subNodeId])

        // A blank filter never counts as a subscription filter. Otherwise the filter is tested
        // against the combined and the plain subscribed labels as fetched in every language, so a
        // choice made in either language is recognised.
        vodCategoryReqVO.isSubscribedAndRental =
            (vodCategoryReqVO.filter.isNotBlank() && mContext.fetchResStrInAllLan(R.string.filter_menu_subscribed_rental).contains(vodCategoryReqVO.filter))
        vodCategoryReqVO.isSubscribedFilter =
            (vodCategoryReqVO.filter.isNotBlank() && mContext.fetchResStrInAllLan(R.string.filter_menu_subscribed).contains(vodCategoryReqVO.filter))
        vodCategoryReqVO.subscribeFilterText = mContext.getString(R.string.filter_menu_subscribed)

        // -1 when the tab name is not in the list; this is the position handed to clearPageData.
        vodCategoryReqVO.tabPosition = tabNameList?.indexOfFirst { it.first == vodCategoryReqVO.tabName }
            ?: -1

        vodCategoryReqVO.isMyPlayList = tabNameParm == mContext.getString(R.string.tab_my_playlist)

        txtFilter = filterParm
        txtSorting = sorterParm

        // Saved per node before any fetch starts, so the restore methods see the choice even when
        // this load fails.
        mDataManager.saveObjectToMMKV("${KEY_CACHE_TIME}_$nodeId", SystemClock.elapsedRealtime())
        mDataManager.saveObjectToMMKV("${KEY_CACHE_FILTER}_$nodeId", vodCategoryReqVO.filter)
        mDataManager.saveObjectToMMKV("${KEY_CACHE_SORTING}_$nodeId", vodCategoryReqVO.sorting)

        // Ordinary filters: first an exact filter+sort hit, then a network fetch when the tab's
        // raw list is missing, else filtering and sorting of the cached raw list.
        if (!vodCategoryReqVO.isSubscribedAndRental && !vodCategoryReqVO.isSubscribedFilter) {
            when {
                // A full hit replays the cached list wrapped under the tab name and shows no
                // loading view.
                vodDataList.containsKey(vodCategoryReqVO.tabFilterSorterKey) -> {
                    mView?.clearPageData(vodCategoryReqVO.tabPosition)
                    val cached = LinkedHashMap<String, ArrayList<MovieList.Item>>().apply {
                        this[vodCategoryReqVO.tabName] = vodDataList[vodCategoryReqVO.tabFilterSorterKey]
                            ?: arrayListOf()
                    }
                    mView?.updateVodSeeAllList(vodCategoryReqVO.tabName,
                        vodCategoryReqVO.subNodeId,
                        cached)
                }

                !vodDataList.containsKey(vodCategoryReqVO.tabName) -> {
                    // With no child node id there is nothing to request, so the page is only
                    // cleared.
                    if (vodCategoryReqVO.subNodeId.isBlank()) {
                        mView?.clearPageData(vodCategoryReqVO.tabPosition)
                    } else {
                        mView?.showLoadingView()
                        mView?.clearPageData(vodCategoryReqVO.tabPosition)
                        getVodProductList(vodCategoryReqVO)

                    }
                }

                else -> {
                    mView?.clearPageData(vodCategoryReqVO.tabPosition)
                    if (!vodDataList.containsKey(vodCategoryReqVO.tabFilterSorterKey)) {
                        mView?.showLoadingView()
                        val vodList = vodDataList[vodCategoryReqVO.tabName]
                        // Runs on the IO scheduler. It filters a copy of the raw tab list and then
                        // sorts it. The sorted list is what gets cached; the same list
                        // de-duplicated by item id is what the view receives.
                        val observable = Observable.create<Any> {
                            val rowList = vodList!!
                            val myList = ArrayList(rowList)
                            val filteredList =
                                filterProductList(mContext, vodCategoryReqVO.filter, myList)
                            val sortedRowList = sortingRowData(filteredList, vodCategoryReqVO.sorting)
                            val tabAllVodList = sortedRowList.distinctBy { it.itemInfo.id }
                            it.onNext(Pair(sortedRowList, tabAllVodList))
                        }

                        addDisposable(observable
                            // 异步线程
                            .subscribeOn(Schedulers.io())
                            // 主线程
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Any> {
                                override fun accept(it: Any) {
                                    val result = it as Pair<ArrayList<MovieList.Item>, List<MovieList.Item>>
                                    // Caching under the combined key makes the next call with the
                                    // same tab, filter and sort a full hit.
                                    vodDataList[vodCategoryReqVO.tabFilterSorterKey] = result.first
                                    val tabData = LinkedHashMap<String, ArrayList<MovieList.Item>>()
                                    tabData[vodCategoryReqVO.tabName] =
                                        ArrayList(result.second)
                                    mView?.updateVodSeeAllList(vodCategoryReqVO.tabName,
                                        vodCategoryReqVO.subNodeId,
                                        tabData)
                                    mView?.hideLoadingView()
                                }
                            },
                                object : ErrorConsumer() {
                                    override fun error(e: ApiException) {
                                        onHandleError(e)
                                    }
                                }))
                    } else {
                        val cached = LinkedHashMap<String, ArrayList<MovieList.Item>>().apply {
                            this[vodCategoryReqVO.tabName] = vodDataList[vodCategoryReqVO.tabFilterSorterKey]
                                ?: arrayListOf()
                        }
                        mView?.updateVodSeeAllList(vodCategoryReqVO.tabName,
                            vodCategoryReqVO.subNodeId,
                            cached)
                    }
                }
            }
        } else {
            // Subscription filters, tried in order: full hit, an entry under tabFilterKey that
            // only needs sorting, and otherwise a fetch of subscribed data.
            when {
                vodDataList.containsKey(vodCategoryReqVO.tabFilterSorterKey) -> {
                    val cached = LinkedHashMap<String, ArrayList<MovieList.Item>>().apply {
                        this[vodCategoryReqVO.tabName] = vodDataList[vodCategoryReqVO.tabFilterSorterKey]
                            ?: arrayListOf()
                    }
                    mView?.updateVodSeeAllList(vodCategoryReqVO.tabName,
                        vodCategoryReqVO.subNodeId,
                        cached)
                }

                vodDataList.containsKey(vodCategoryReqVO.tabFilterKey) -> {
                    mView?.showLoadingView()
                    val vodList = vodDataList[vodCategoryReqVO.tabFilterKey]
                    val observable = Observable.create<Any> {
                        // Sorts a copy of the tabFilterKey list off the main thread and drops
                        // repeated item ids, keeping the first. The result is then cached under
                        // the combined key.
                        val sorting = sortingRowData(ArrayList(vodList!!), vodCategoryReqVO.sorting)
                            .distinctBy { it.itemInfo.id }
                        it.onNext(sorting)
                    }
                    addDisposable(observable
                        // 异步线程
                        .subscribeOn(Schedulers.io())
                        // 主线程
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Any> {
                            override fun accept(it: Any) {
                                val vodDataList = LinkedHashMap<String, ArrayList<MovieList.Item>>()
                                vodDataList[vodCategoryReqVO.tabName] =
                                    it as ArrayList<MovieList.Item>
                                this@VodCategoryFragmentPresenter.vodDataList[vodCategoryReqVO.tabFilterSorterKey] =
                                    vodDataList[vodCategoryReqVO.tabName] ?: ArrayList()
                                mView?.updateVodSeeAllList(vodCategoryReqVO.tabName,
                                    vodCategoryReqVO.subNodeId,
                                    vodDataList)
                                mView?.hideLoadingView()
                            }
                        }, object : ErrorConsumer() {
                            override fun error(e: ApiException) {
                                onHandleError(e)
                            }
                        }))
                }

                else -> {
                    mView?.showLoadingView()
                    mView?.clearPageData(vodCategoryReqVO.tabPosition)
                    // The combined filter matches rental titles inside the tab's whole list, which
                    // is read from vodDataList under the tab name. When that list is missing, it
                    // is loaded first and the subscribed fetch follows in the callback.
                    if (vodCategoryReqVO.isSubscribedAndRental && !vodDataList.containsKey(vodCategoryReqVO.tabName)) {
                        fetchTabData(vodCategoryReqVO) {
                            fetchSubscribeData(vodCategoryReqVO)
                        }
                    } else
                        fetchSubscribeData(vodCategoryReqVO)
                }
            }
        }
    }

    /**
     * Makes sure myPlayList is set, reusing it when present, then loads the tab's whole list.
     * callback runs only after that list has been cached.
     */
    private fun fetchTabData(vodCategoryReqVO: VodCategoryReqVO, callback: (() -> Unit)? = null) {
        val myPlayListObservable = if (myPlayList != null) {
            Observable.create<Any> { it.onNext(myPlayList!!) }
                .subscribeOn(Schedulers.io())
        } else {
            createMyPlayListObservable(vodCategoryReqVO.isAdult)
        }
        addDisposable(myPlayListObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                override fun accept(it: Any) {
                    // Keeps an already loaded playlist; only the first load is stored.
                    if (myPlayList == null) {
                        myPlayList = it as ArrayList<MovieList.Item>
                    }
                    getTabAllProductList(vodCategoryReqVO, callback)
                }
            }, object : ErrorConsumer() {
                override fun error(e: ApiException) {
                    onHandleError(e)
                }
            }))
    }

    /**
     * Requests the tab node with empty extra arguments and the tab's subscribed flag. It caches
     * the transformed products under the tab name, or an empty list when there are none. It only
     * signals completion through callback and shows nothing itself.
     */
    private fun getTabAllProductList(vodCategoryReqVO: VodCategoryReqVO, callback: (() -> Unit)? = null) {
        val observable1 = Observable.create<Any> { emitter ->
            mDataManager.getVodCategoryNode(vodCategoryReqVO.requestNodeId,
                vodCategoryReqVO.isSubscribedTab,
                listOf())
                .subscribe({ result ->
                    // 缓存当前tab的全部数据
                    val entity = GsonUtils.fromJson(result, VodCategoryNodeResponse::class.java)
                    val productList = entity.productList
                    val tabList = if (productList != null) {
                        getVodList(vodCategoryReqVO.requestNodeId, productList, null)
                    } else {
                        ArrayList()
                    }
                    vodDataList[vodCategoryReqVO.tabName] = tabList
                    emitter.onNext(tabList)
                }, { emitter.onError(it) })
        }

        addDisposable(
            observable1
                // 主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(it: Any) {
                        callback?.invoke()
                    }
                }, object : ErrorConsumer() {
                    override fun error(e: ApiException) {
                        onHandleError(e)
                    }
                }))
    }

    /**
     * Same playlist guarantee as fetchTabData, then continues with the subscribed product list.
     */
    private fun fetchSubscribeData(vodCategoryReqVO: VodCategoryReqVO) {
        PccwLogger.d("fetchRentalData")
        val myPlayListObservable = if (myPlayList != null) {
            Observable.create<Any> { it.onNext(myPlayList!!) }
                .subscribeOn(Schedulers.io())
        } else {
            createMyPlayListObservable(vodCategoryReqVO.isAdult)
        }
        addDisposable(myPlayListObservable
            // 主线程
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                override fun accept(it: Any) {
                    if (myPlayList == null) {
                        myPlayList = it as ArrayList<MovieList.Item>
                    }
                    getSubscribeProductList(vodCategoryReqVO)
                }
            }, object : ErrorConsumer() {
                override fun error(e: ApiException) {
                    onHandleError(e)
                }
            }))
    }

    /**
     * The subscribed-and-rental filter's titles: the tab's whole list (cached under its tab name) kept where a title is
     * subscribed (its id in [subscribedList]) or belongs to the rental library.
     */
    private fun subscribedAndRentalList(vodCategoryReqVO: VodCategoryReqVO, subscribedList: List<MovieList.Item>): ArrayList<MovieList.Item> {
        // Titles are taken from the tab's whole list, so subscribed titles missing from it are
        // dropped and the result follows the tab's order.
        val rentalList = vodDataList[vodCategoryReqVO.tabName] ?: ArrayList()
        val cacheIds = subscribedList.map { it.itemInfo.id }
        val rentalNameItemIds = rentalList.filter {
            // Library names are compared case-insensitively with the label set in getProductList.
            it.libraryDisplayName.equals(RENTAL_FILTER_NAME, ignoreCase = true)
        }.map { it.itemInfo.id }
        // For example, tab list [A (rental library), B, C] with subscribed [B, D] gives [A, B].
        return ArrayList(rentalList.filter { cacheIds.contains(it.itemInfo.id) || rentalNameItemIds.contains(it.itemInfo.id) })
    }

    /**
     * Produces the subscribed list, or the subscribed-plus-rental list, for the current sort. It
     * reuses the cached subscribed list under subscribeFilterKey when present and otherwise
     * fetches it.
     */
    private fun getSubscribeProductList(vodCategoryReqVO: VodCategoryReqVO) {
        val observable1 =
            if (vodDataList.containsKey(vodCategoryReqVO.subscribeFilterKey)) {
                Observable.create<Any> { emitter ->
                    val cachedList = vodDataList[vodCategoryReqVO.subscribeFilterKey] ?: listOf()
                    // When any cached entry is a category item, the list is emitted unchanged: it
                    // is not sorted, not merged with rentals and not stored under the combined
                    // key.
                    if (cachedList.any { it.itemInfo.isCategory }) {
                        emitter.onNext(cachedList)
                    } else {
                        // Sorts a copy, stores it under the combined key and emits it. Unlike the
                        // tabFilterKey path, repeated ids are kept.
                        if (vodCategoryReqVO.isSubscribedFilter) {
                            val rowAll = ArrayList(cachedList)
                            vodDataList[vodCategoryReqVO.tabFilterSorterKey] =
                                sortingRowData(rowAll, vodCategoryReqVO.sorting)
                            vodDataList[vodCategoryReqVO.tabFilterSorterKey]?.let { emitter.onNext(it) }
                        } else if (vodCategoryReqVO.isSubscribedAndRental) {
                            vodDataList[vodCategoryReqVO.tabFilterSorterKey] =
                                sortingRowData(subscribedAndRentalList(vodCategoryReqVO, cachedList),
                                    vodCategoryReqVO.sorting)
                            vodDataList[vodCategoryReqVO.tabFilterSorterKey]?.let { emitter.onNext(it) }
                        } else {
                            // Thrown inside Observable.create, so RxJava delivers it to the error
                            // consumer below and does not crash the caller.
                            throw Exception("Logic error, pls make sure you have subscribed data")
                        }
                    }
                }
            } else {
                // The subscribed list is fetched with the subscribed flag forced to true. It is
                // cached under subscribeFilterKey and, once sorted, under tabFilterSorterKey. For
                // the subscribed-plus-rental filter the same rental matching as above is applied.
                Observable.create<Any> { emitter ->
                    mDataManager.getVodCategoryNode(vodCategoryReqVO.requestNodeId,
                        true,
                        listOf())
                        .subscribe({ result ->
                            // 缓存已购买数据后按当前排序输出
                            val entity = GsonUtils.fromJson(result, VodCategoryNodeResponse::class.java)
                            val productList = entity.productList
                            val subscribedList = if (productList != null) {
                                getVodList(vodCategoryReqVO.requestNodeId, productList, null)
                            } else {
                                ArrayList()
                            }
                            vodDataList[vodCategoryReqVO.subscribeFilterKey] = subscribedList
                            val shownList = if (vodCategoryReqVO.isSubscribedAndRental) {
                                subscribedAndRentalList(vodCategoryReqVO, subscribedList)
                            } else {
                                subscribedList
                            }
                            val sortedList = sortingRowData(shownList, vodCategoryReqVO.sorting)
                            vodDataList[vodCategoryReqVO.tabFilterSorterKey] = sortedList
                            emitter.onNext(sortedList)
                        }, { emitter.onError(it) })
                }
            }
        // The subscribeOn here puts the cached branch's sorting and merging on the IO scheduler.
        addDisposable(
            observable1
                // 异步线程
                .subscribeOn(Schedulers.io())
                // 主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(it: Any) {
                        val tabData = LinkedHashMap<String, ArrayList<MovieList.Item>>()
                        // The view receives a fresh copy, so changes to the displayed list do not
                        // alter the cached one.
                        tabData[vodCategoryReqVO.tabName] = ArrayList(it as List<MovieList.Item>)
                        mView?.updateVodSeeAllList(vodCategoryReqVO.tabName,
                            vodCategoryReqVO.subNodeId,
                            tabData)
                        mView?.hideLoadingView()
                    }
                },
                    object : ErrorConsumer() {
                        override fun error(e: ApiException) {
                            onHandleError(e)
                        }
                    }))
    }

    /**
     * Loads or reuses the playlist, then fetches the tab's products. Unlike the other loaders it
     * always replaces myPlayList with what was emitted.
     */
    private fun getVodProductList(vodCategoryReqVO: VodCategoryReqVO) {
        PccwLogger.d("getVodProductList")
        val myPlayListObservable = if (myPlayList != null) {
            Observable.create<Any> { it.onNext(myPlayList!!) }
                .subscribeOn(Schedulers.io())
        } else {
            createMyPlayListObservable(vodCategoryReqVO.isAdult)
        }
        addDisposable(myPlayListObservable
            // 主线程
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                override fun accept(it: Any) {
                    myPlayList = it as ArrayList<MovieList.Item>
                    if (vodCategoryReqVO.isMyPlayList)
                        // For the playlist tab, the raw cache entry is the same list object as
                        // myPlayList.
                        vodDataList[vodCategoryReqVO.tabName] = it
                    fetchProductList(vodCategoryReqVO)
                }
            }, object : ErrorConsumer() {
                override fun error(e: ApiException) {
                    onHandleError(e)
                }
            }))
    }

    /**
     * Emits the playlist as view items. In guest mode it emits an empty list at once without a
     * request.
     */
    private fun createMyPlayListObservable(isAdult: Boolean): Observable<Any> {
        val observable = Observable.create<Any> { emitter ->
            if (mEnvironment.isGuestMode) {
                PccwLogger.ii("#createMyPlayListObservable : Guest Mode")
                emitter.onNext(arrayListOf<MovieList.Item>())
                return@create
            }
            addDisposable(mDataManager.getMyPlaylist(isAdult)
                .map { result ->
                    val products = GsonUtils.fromJson(result, VodCategoryNodeResponse::class.java).productList
                        ?: listOf()
                    // 没有数据时直接返回空列表
                    if (products.isEmpty()) {
                        // An empty playlist is emitted here. takeWhile then ends the chain, and
                        // the filter drops the empty collected list, so the emitter still sees
                        // exactly one value.
                        emitter.onNext(arrayListOf<MovieList.Item>())
                    }
                    products
                }
                .takeWhile { it.isNotEmpty() }
                .flatMap { Observable.fromIterable(getVodList(mNodeId, it, null)) }
                .toList()
                .filter { it.isNotEmpty() }
                .map { ArrayList(it) }
                .subscribe({ emitter.onNext(it) }, { emitter.onError(it) }))
        }
        return observable
    }

    /**
     * Builds the current tab's list and sends it to the view.
     */
    private fun fetchProductList(vodCategoryReqVO: VodCategoryReqVO) {
        TimerLogUtils.startTimeLog("VODCategory_fetchProductList")
        if (vodCategoryReqVO.isMyPlayList) { // "我的"当前正在使用的PlaylistTab的缓存
            // No subscribeOn is applied and this is reached from a main-thread callback, so the
            // playlist is filtered and sorted on the main thread. Errors here are only logged.
            val observable = Observable.create<Any> {
                val sortedPlayList = sortingRowData(
                    filterProductList(mContext,
                        vodCategoryReqVO.filter,
                        myPlayList ?: ArrayList()), vodCategoryReqVO.sorting)
                vodDataList[vodCategoryReqVO.tabFilterSorterKey] = sortedPlayList
                it.onNext(sortedPlayList)
            }
            addDisposable(
                observable
                    // 主线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Any> {
                        override fun accept(it: Any) {
                            mView?.updateVodSeeAllList(vodCategoryReqVO.tabName,
                                vodCategoryReqVO.subNodeId,
                                LinkedHashMap<String, ArrayList<MovieList.Item>>().apply {
                                    put(vodCategoryReqVO.tabName, it as ArrayList<MovieList.Item>)
                                })
                            mView?.hideLoadingView()
                        }
                    }, Consumer<Throwable> { PccwLogger.e(it.toString()) }))
        } else {
            // Requests the tab node with its subscribed flag. It caches the raw list under the tab
            // name and the filtered, sorted list under the combined key. When the response has no
            // products, an empty map is emitted and nothing is cached.
            val observable = Observable.create<Any> { emitter ->
                mDataManager.getVodCategoryNode(vodCategoryReqVO.requestNodeId,
                    vodCategoryReqVO.isSubscribedTab,
                    listOf())
                    .subscribe({ result ->
                        // 缓存tab数据，并按当前筛选和排序条件输出
                        val entity = GsonUtils.fromJson(result, VodCategoryNodeResponse::class.java)
                        val tabData = LinkedHashMap<String, ArrayList<MovieList.Item>>()
                        val productList = entity.productList
                        if (productList != null) {
                            val tabList = getVodList(vodCategoryReqVO.requestNodeId, productList, null)
                            vodDataList[vodCategoryReqVO.tabName] = tabList
                            val sortedList = sortingRowData(
                                filterProductList(mContext, vodCategoryReqVO.filter, ArrayList(tabList)),
                                vodCategoryReqVO.sorting)
                            vodDataList[vodCategoryReqVO.tabFilterSorterKey] = sortedList
                            tabData[vodCategoryReqVO.tabName] = sortedList
                        }
                        // Slot order is 0 tab name, 1 rows, 2 child node id, matching the indexes
                        // read in accept.
                        emitter.onNext(arrayOf<Any?>(vodCategoryReqVO.tabName, tabData, vodCategoryReqVO.subNodeId))
                    }, { emitter.onError(it) })
            }
            addDisposable(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(it: Any) {
                        TimerLogUtils.endTimeLog("fetchProductList", true)
                        val vodResult = it as Array<Any?>
                        val vodTitle = vodResult[0].toString()
                        val nodeId = vodResult[2].toString()
                        val vodData: LinkedHashMap<String, ArrayList<MovieList.Item>> = if (vodResult[1] != null) {
                            vodResult[1] as LinkedHashMap<String, ArrayList<MovieList.Item>>
                        } else {
                            LinkedHashMap()
                        }
                        mView?.updateVodSeeAllList(vodTitle, nodeId, vodData)
                        mView?.hideLoadingView()
                    }
                }, object : ErrorConsumer() {
                    override fun error(e: ApiException) {
                        onHandleError(e)
                    }
                }))
        }
    }

    /**
     * Shared failure path: it hides the loading view, shows the back-to-home dialog for code
     * "1002" or else a message dialog when there is text, logs the error and always shows errorMsg
     * as a toast.
     */
    private fun onHandleError(e: ApiException) {
        mView?.hideLoadingView()
        if (e.code == "1002") {
            DialogUtils.showBack2HomeDialog(mContext)
        } else if (!TextUtils.isEmpty(e.message)) {
            DialogUtils.showMsgDialog(mContext, e.message)
        }
        PccwLogger.e(e.toString())
        mView?.showToastMessage(e.errorMsg)
    }

    /**
     * Restores a node's saved filter as the current-language label, provided the save is no older
     * than KEEP_FILTER_TIME. The saved text is looked up in each label's fetched strings in the
     * order below, and the first label whose strings contain it wins.
     */
    override fun getLastSaveFilter(time: Long, nodeId: String): String {
        try {
            val last = getLastCacheTime(nodeId)
            // A missing value fails the cast to String and is caught below, so the result is "".
            val savedFilter = mDataManager.getObjectFromMMKV("${KEY_CACHE_FILTER}_$nodeId") as String
            // time >= last rejects a stamp from later than the query, which a reboot of the
            // elapsed-realtime clock could produce.
            if (time >= last && ((time - last) <= KEEP_FILTER_TIME)) { // 缓存未过期时恢复上次的筛选条件
                val m = arrayOf(R.string.filter_menu_all,
                    R.string.filter_menu_subscribed_rental,
                    R.string.filter_menu_subscribed,
                    R.string.filter_menu_rental,
                    R.string.filter_menu_cantonese,
                    R.string.filter_menu_mandarin,
                    R.string.filter_menu_english,
                    R.string.filter_menu_japanese,
                    R.string.filter_menu_korean,
                    R.string.filter_menu_others)
                val mm = mContext.fetchString(m)
                var title: String? = null
                // 0..9 covers exactly the ten ids above. An empty saved filter skips the search
                // and falls back to the "all" label.
                if (!TextUtils.isEmpty(savedFilter)) for (cc in 0..9) {
                    val contents = mm[m[cc]]
                    if (contents != null && contents.contains(savedFilter)) {
                        title = mContext.resources.getString(m[cc])
                        break
                    }
                }

                if (TextUtils.isEmpty(title)) {
                    title = mContext.resources.getString(m[0])
                }
                return title ?: ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * getProductList stores a Long. An Int is also accepted, and a missing or other value gives 0.
     */
    private fun getLastCacheTime(nodeId: String): Long {
        var last = mDataManager.getObjectFromMMKV("${KEY_CACHE_TIME}_$nodeId")
        when (last) {
            is Int -> {
                return last.toLong()
            }

            is Long -> {
                return last
            }
        }
        // With 0, the window check depends on time alone. For example, time 1,200,000 counts as
        // recent and 2,000,000 does not.
        return 0L
    }

    /**
     * Restores the saved sort label. Bit value 2 of statusFlags selects the playlist menu, which
     * starts with Default. For example, flags 3 gives 3 and 2 = 2, so the playlist menu is used,
     * while flags 1 gives 0.
     */
    override fun getLastSaveSorting(time: Long, nodeId: String, statusFlags: Int): String {
        try {
            val isMylist = (statusFlags and 2) == 2
            val last = getLastCacheTime(nodeId)
            val savedSorting =
                mDataManager.getObjectFromMMKV("${KEY_CACHE_SORTING}_$nodeId") as String?
            val m = if (isMylist) {
                arrayOf(R.string.sorting_menu_default,
                    R.string.sorting_menu_most_recent,
                    R.string.sorting_menu_alphabetical)
            } else {
                arrayOf(R.string.sorting_menu_most_recent, R.string.sorting_menu_alphabetical)
            }
            // Outside the window, or with nothing saved, the menu's first entry is returned. That
            // is Default for the playlist menu and Most Recent otherwise.
            if (time >= last && ((time - last) <= KEEP_FILTER_TIME) && savedSorting != null) {
                val mm = mContext.fetchString(m)
                var title = ""
                // Unlike the filter search, this loop covers every entry of the chosen menu, whose
                // length depends on the flag.
                if (!TextUtils.isEmpty(savedSorting)) for (cc in m.indices) {
                    val contents = mm[m[cc]]
                    if (contents != null && contents.contains(savedSorting)) {
                        title = mContext.resources.getString(m[cc])
                        break
                    }
                }
                if (!TextUtils.isEmpty(title)) {
                    return title
                } else {
                    title = mContext.resources.getString(m[0])
                }
                return title
            } else {
                return mContext.resources.getString(m[0])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }


    /**
     * Reads the profile to decide adult access. The first result's bsn is stored, and "Y" grants
     * access. An empty result or an error reports false.
     */
    override fun getProfile() {
        addDisposable(
            mCommonModel.getProfile()
                .subscribe(object : Consumer<String> {
                    override fun accept(result: String) {
                        val entity = JSON.parseObject(result, GetProfileResponse::class.java)
                        if (entity.result != null && entity.result.isNotEmpty()) {
                            val item = entity.result[0]
                            ProfileData.setBsn(item.bsn)
                            mView?.accessAdultContent("Y" == item.adultContentAllowed)
                        } else {
                            mView?.accessAdultContent(false)
                        }
                    }
                }, object : ErrorConsumer() {
                    override fun error(e: ApiException) {
                        mView?.accessAdultContent(false)
                    }
                })
        )
    }

    /**
     * A null tab name is looked up as the empty string.
     */
    override fun isDisabledFilter(tabName: String?): Boolean {
        return disableFilterSorterMap.contains(tabName ?: "")
    }

    /**
     * Every cached entry whose key starts with the playlist tab name is dropped, which covers all
     * its filter and sort variants. The next visit then rebuilds them from the raw playlist list
     * stored at the end, or fetches the playlist when none has been loaded yet.
     */
    override fun notifyProgramRental(productId: String) {
        val key = mContext.getString(R.string.tab_my_playlist)
        // Matching keys are collected first and removed afterwards, because removing while
        // iterating vodDataList would throw ConcurrentModificationException.
        val startWithMap = mutableMapOf<String, ArrayList<MovieList.Item>>()
        vodDataList.forEach {
            if (it.key.startsWith(key)) {
                startWithMap[it.key] = it.value
            }
        }
        startWithMap.forEach {
            vodDataList.remove(it.key)
        }
        // Searches the remaining rows in insertion order. The labelled break stops both loops at
        // the first item with this id, which is appended to the playlist without checking whether
        // it is already there.
        outer@ for ((_, item) in vodDataList) {
            val it = item.iterator()
            while (it.hasNext()) {
                val programItem = it.next()
                if (programItem.itemInfo.id == productId) {
                    val playlist = myPlayList ?: ArrayList()
                    playlist.add(programItem)
                    break@outer
                }
            }
        }
        // Stores a copy, so later changes to the cached row and to myPlayList do not affect each
        // other.
        myPlayList?.let { loaded ->
            val playlist = ArrayList<MovieList.Item>()
            playlist.addAll(loaded)
            vodDataList[key] = playlist
        }
    }
}
