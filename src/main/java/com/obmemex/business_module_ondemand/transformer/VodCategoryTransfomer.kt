/*
 * Turns on-demand category and product models, and rented-playlist responses, into MovieList.Item
 * rows for rails, and filters those rows by a menu label. transformVodList builds each row through
 * buildMovieItem. getCategoryItemList builds its own category rows but borrows language, library
 * and start-date fields from a buildMovieItem result for each category's first product.
 * filterProductList picks a rule by matching the label against resource strings, and for language
 * labels it hands off to filterByLanguage or checkIfInLanList. Every builder passes image paths
 * through checkImageUrl so relative paths become full URLs.
 */
package com.obmemex.business_module_ondemand.transformer

import android.content.Context
import android.text.TextUtils

import com.obmemex.business_module_ondemand.R
import com.obmemex.business_module_ondemand.model.domain.MyPlayListResponse
import com.obmemex.business_module_ondemand.model.domain.VodCategory
import com.obmemex.business_module_ondemand.model.domain.VodProduct
import com.obmemex.business_module_ondemand.model.http.ApiUrls
import com.obmemex.common.extension.fetchMultiResStrInAllLan
import com.obmemex.common.extension.fetchResStrInAllLan
import com.obmemex.common.model.domain.VodProductDetailResponse
import com.obmemex.common.model.domain.VodSeriesDetailResponse
import com.obmemex.library_logger.PccwLogger
import com.obmemex.librarywidget.model.MovieList
import com.obmemex.librarywidget.model.RailType

/**
 * Top-level and mutable, so any reassignment changes what the rental filters in filterProductList
 * match. Items are compared with it case-insensitively against libraryDisplayName.
 */
var RENTAL_FILTER_NAME = "Video Express";
/**
 * Builds one category row per entry of landingItemList, in input order. nodeId is the parent node
 * being shown and only controls the special-case block below; each row's own nodeId comes from the
 * category.
 */
fun getCategoryItemList(nodeId:String,
                        apiUrls: ApiUrls,
                        landingItemList:List<VodCategory>,
                        railType: RailType? = RailType.up8): ArrayList<MovieList.Item>{
    val list = ArrayList<MovieList.Item>()
    for (vodCategory in landingItemList) {
        val item = MovieList.Item()
        item.railType = railType
        // Category rows keep their images at the size given, unlike rows built elsewhere in this
        // file.
        item.setNeedResizeImage(false)
        item.type ="category"
        
        // Prefers image over portraitImage. If both are null, imageUrl is null and the category
        // is still added.
        item.imageUrl = checkImageUrl(
            (if(vodCategory.image!=null) vodCategory.image else vodCategory.portraitImage),
            "https://images.now-tv.com/shares/vod_images/")
        
        item.subImageUrl = vodCategory.image
        item.name = vodCategory.displayName
        item.setIsAdultMovie(vodCategory.isAdult)
        item.libraryLogo = checkImageUrl(vodCategory.libraryLogo,
            "https://images.now-tv.com/shares/vod_images/")
        
        // Converts the boolean into the "Y"/"N" string form held in subscribed, the same field
        // buildMovieItem fills from subscribeStatus().
        item.subscribed = if (vodCategory.isSubscribed) "Y" else "N"
        item.nodeId = vodCategory.nodeId
        val info = MovieList.ItemInfo()
        info.isCategory=true
        info.id = vodCategory.nodeId
        item.itemInfo = info
        // Only for this one parent node id do the rows get default sorting enabled and
        // needHideSubAndRental set to 1; all other nodes leave both at their defaults.
        if (nodeId == "201510160000060") {
            item.itemInfo.enableDefaultSorting()
            item.itemInfo.needHideSubAndRental = 1.toByte()
        }
        
        try {
            // Only the first product of the category is used, and an empty productList leaves the
            // row without these extra fields. nodeId and parentNodeId are both the category's own
            // nodeId, so minStartDate is computed from schedule entries tagged with that category
            // node.
            val categoryVodItem = vodCategory.productList.firstOrNull()?.let {
                buildMovieItem(
                    it,
                    "https://images.now-tv.com/",
                    nodeId = item.nodeId,
                    parentNodeId = item.nodeId
                )
            }
            if (categoryVodItem != null) {
                item.apply {
                    audioLanguage = categoryVodItem.audioLanguage
                    languages = categoryVodItem.languages
                    itemInfo.minStartDate = categoryVodItem.itemInfo.minStartDate
                    libraryDisplayName = categoryVodItem.libraryDisplayName
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        list.add(item)
    }
    return list;
}

/**
 * Maps each product to a row with buildMovieItem, keeping input order. The same libraryLogo,
 * nodeId and parentNodeId are applied to every row.
 */
fun transformVodList(context: Context,
                     parentNodeId:String,
                     landingItemList: List<VodProduct>,
                     nodeId: String,
                     libraryLogo:String?=null,
                     imgPreUrl: String): List<MovieList.Item>{

    val list = ArrayList<MovieList.Item>()
    for (vodProductBean in landingItemList) {
        list.add(buildMovieItem(vodProductBean, imgPreUrl,libraryLogo,nodeId,parentNodeId))
    }
    return list
}


/**
 * Returns the same list instance when the filter is blank or any row is a category. Otherwise it
 * returns a new list holding the matching rows in their original order.
 */
fun filterProductList(context: Context, filterText: String?=null, productList: ArrayList<MovieList.Item>): ArrayList<MovieList.Item> {

    if(filterText==null || filterText.isBlank()){
        return productList
    }

    //如果有category，则直接返回
    if (productList.any { it.itemInfo.isCategory }) {
        return productList;
    }

    val arrayList = ArrayList<MovieList.Item>()
    //有值
    val filterArray = arrayOf(R.string.filter_menu_cantonese,R.string.filter_menu_mandarin,R.string.filter_menu_english,R.string.filter_menu_japanese,R.string.filter_menu_korean)
    // Each label check compares filterText with every string fetchResStrInAllLan returns for that
    // resource. The branches are tried in order: all, subscribed or rental, subscribed, rental,
    // one of five languages, others. Text matching none of them leaves the result empty.
    val all = context.fetchResStrInAllLan(R.string.filter_menu_all).toTypedArray()

    if (all.contains(filterText)) {
        arrayList.addAll(productList)
    } else if (context.fetchResStrInAllLan(R.string.filter_menu_subscribed_rental).contains(filterText)) {
        for (item in productList) {
            // Keeps a row if it is subscribed or if its library display name equals
            // RENTAL_FILTER_NAME, ignoring case.
            if (item.isSubscribed() || item.libraryDisplayName.equals(RENTAL_FILTER_NAME,true)) {
                arrayList.add(item)
            }
        }

    } else if (context.fetchResStrInAllLan(R.string.filter_menu_subscribed).contains(filterText)) {
        for(item in productList){
            if(item.isSubscribed()){
                arrayList.add(item)
            }
        }
    } else if (context.fetchResStrInAllLan(R.string.filter_menu_rental).contains(filterText)) {
        for(item in productList){
            if(item.libraryDisplayName.equals(RENTAL_FILTER_NAME,true)){
                arrayList.add(item)
            }
        }

    } else if (context.fetchMultiResStrInAllLan(filterArray).contains(filterText)) {
        for(item in productList){
            if (filterByLanguage(context, filterText, item.audioLanguage, item.languages)) {
                arrayList.add(item)
            }
        }
    } else if (context.fetchResStrInAllLan(R.string.filter_menu_others).contains(filterText)) {
        for (item in productList) {
            // The "others" label keeps only rows whose languages match none of the five known
            // languages. A row with both language fields null counts as "others".
            if (!checkIfInLanList(item.audioLanguage, item.languages)) {
                arrayList.add(item)
            }
        }
    }

    // Copies the collected rows into a fresh list before returning.
    return ArrayList(arrayList)
}

/**
 * True when the long language text contains any of the five language names, or the short code
 * equals Can, Man, Eng, Jap or Kor, all ignoring case. Null inputs become empty strings and
 * therefore never match.
 */
fun checkIfInLanList(shortLanguage: String?, longLanguage: String?): Boolean {
    val sl = if (shortLanguage == null) "" else shortLanguage
    val ll = if (longLanguage == null) "" else longLanguage
    return ll.contains("Cantonese", true) || sl.equals("Can", true) || ll.contains("Mandarin", true) || sl.equals("Man", true)
            || ll.contains("English", true) || sl.equals("Eng", true) || ll.contains("Japanese", true) || sl.equals("Jap", true)
            || ll.contains("Korean", true) || sl.equals("Kor", true)
}

/**
 * Whether the item's short or long language matches the language chosen in [filterText].
 */
fun filterByLanguage(context: Context, filterText: String, shortLanguages: String?, longLanguage: String?): Boolean {
    // An empty label matches nothing.
    if (filterText.length == 0) {
        return false
    }
    val sl = shortLanguages ?: ""
    val ll = longLanguage ?: ""
    // The first language whose resource strings include filterText decides the test. A row is
    // rejected only when every check for that language fails. For example, with a Cantonese label,
    // audioLanguage "Can" and languages null, the short code equals "Can", so the row is kept.
    if (context.fetchResStrInAllLan(R.string.filter_menu_cantonese).contains(filterText)) {
        // ll is matched by exact equality against the resource strings, but by substring against
        // the language name and the label itself.
        if (!context.fetchResStrInAllLan(R.string.filter_menu_cantonese).contains(ll) && !sl
                .contains("Cantonese", ignoreCase = true) && (!ll.contains("Cantonese", ignoreCase = true) && !ll.contains(
                filterText.toString(), ignoreCase = true) && !"Can".equals(sl, ignoreCase = true))
        ) {
            return false
        }
    } else if (context.fetchResStrInAllLan(R.string.filter_menu_mandarin).contains(filterText)) {
        if (!context.fetchResStrInAllLan(R.string.filter_menu_mandarin).contains(ll) && !sl
                .contains("Mandarin", ignoreCase = true) && (!ll.contains("Mandarin", ignoreCase = true) && !ll.contains(
                filterText.toString(), ignoreCase = true) && !"Man".equals(sl, ignoreCase = true))
        ) {
            return false
        }
    } else if (context.fetchResStrInAllLan(R.string.filter_menu_english).contains(filterText)) {
        // Unlike the other branches, the short value is tested here with a substring match on
        // "Eng" rather than an exact match.
        if (!context.fetchResStrInAllLan(R.string.filter_menu_english).contains(ll) && !sl.contains("English", ignoreCase = true) && (!ll
                .contains("English", ignoreCase = true) && !ll.contains(filterText.toString(), ignoreCase = true)) && !sl.contains("Eng", ignoreCase = true)
        ) {
            return false
        }
    } else if (context.fetchResStrInAllLan(R.string.filter_menu_japanese).contains(filterText)) {
        if (!context.fetchResStrInAllLan(R.string.filter_menu_japanese).contains(ll) && !sl.contains("Japanese", ignoreCase = true) && (!ll
                .contains("Japanese", ignoreCase = true) && !ll.contains(filterText.toString(), ignoreCase = true) && !"Jap".equals(sl, ignoreCase = true))
        ) {
            return false
        }
    } else if (context.fetchResStrInAllLan(R.string.filter_menu_korean).contains(filterText)) {
        if (!context.fetchResStrInAllLan(R.string.filter_menu_korean).contains(ll) && !sl.contains("Korean", ignoreCase = true) && (!ll
                .contains("Korean", ignoreCase = true) && !ll.contains(filterText.toString(), ignoreCase = true)) && !"Kor".equals(sl, ignoreCase = true)
        ) {
            return false
        }
    } else {
        return false
    }
    return true
}

/**
 * Builds a vod_category row from one product. imgPreUrl is the host prefix, and
 * "shares/vod_images/" is appended to it for both the portrait image and the library logo.
 */
private fun buildMovieItem(landingItem: VodProduct,
                           imgPreUrl: String,
                           libraryLogo: String?=null,
                           nodeId: String,
                           parentNodeId: String):MovieList.Item{

    val item = MovieList.Item()
    item.railType = RailType.vod_category
    
    item.type = landingItem.type
    
    item.imageUrl = checkImageUrl(landingItem.portraitImage, imgPreUrl + "shares/vod_images/")
    item.subImageUrl = landingItem.portraitImage
    item.name = landingItem.title
    item.libraryLogo = checkImageUrl(libraryLogo, imgPreUrl + "shares/vod_images/")
    item.subscribed = landingItem.subscribeStatus()
    item.nodeId = nodeId
    item.audioLanguage = landingItem.audioLanguage
    item.languages = landingItem.languages
    item.libraryDisplayName = landingItem.libraryDisplayName
    val itemInfo = MovieList.ItemInfo()
    itemInfo.id = landingItem.id
    itemInfo.edition = landingItem.libId
    // Falls back to libraryName when libraryDisplayName is null or empty.
    itemInfo.cp_name = if (!TextUtils.isEmpty(landingItem.libraryDisplayName)) landingItem.libraryDisplayName else landingItem.libraryName
    itemInfo.classification = landingItem.webClassification
    val scheduleStartEndDate = landingItem.scheduleStartEndDate
    // Schedule entries are read as "node_start_end", with start and end parsed as epoch
    // milliseconds. The result is the earliest start among entries for parentNodeId whose window
    // contains the current time, or 0 when none qualify. For example, with parentNodeId A, now 300
    // and entries A_100_500, A_200_900 and B_50_1000, both A entries pass and minStartDate is 100.
    if (scheduleStartEndDate != null && scheduleStartEndDate.size != 0) {
        try {
            val currentTimeMillis = System.currentTimeMillis()
            val minStartDate =
                landingItem.scheduleStartEndDate
                    .filter {
                        val split = it.split("_")
                        val nodeId = split[0]
                        val startTime = split[1].toLong()
                        val endDate = split[2].toLong()
                        nodeId == parentNodeId && startTime <= currentTimeMillis && currentTimeMillis <= endDate
                    }.map {
                        val split = it.split("_")
                        val startTime = split[1].toLong()
                        val endDate = split[2].toLong()
                        Pair(startTime, endDate)
                    }.minByOrNull { it.first }?.first ?: 0L
            itemInfo.minStartDate = minStartDate
        } catch (e: Exception) {
            PccwLogger.e(e,"split start and end time failed")
        }
    }

    item.itemInfo = itemInfo

    return item
}


/**
 * productList takes precedence; seriesList is read only when productList is null, so a response
 * carrying both yields only product rows.
 */
fun transformMyPlayList(rs: MyPlayListResponse, imgPreUrl: String): List<MovieList.Item>{
    val list =ArrayList<MovieList.Item>()
    if (rs.productList!=null) {
        val productList = rs.productList
        for (productListDTO in productList) {
            val item = MovieList.Item()
            item.railType =RailType.my_now_rented
            item.type = "product"
            item.name = productListDTO.title
            item.libraryDisplayName = productListDTO.machineName
            item.imageUrl = checkImageUrl(productListDTO.webImgPath, imgPreUrl)
            val itemInfo = MovieList.ItemInfo()
            itemInfo.id = productListDTO.productId
            itemInfo.cp_name = productListDTO.machineName
            itemInfo.caption = productListDTO.title
            itemInfo.classification = productListDTO.classification
            item.itemInfo = itemInfo
            list.add(item)
        }
    } else if (rs.seriesList!=null) {
        val seriesList = rs.seriesList
        // Every licensed product of a series becomes its own row. All of them share the series id
        // and title, while the image, library and classification come from each product. A series
        // with three products yields three rows with the same id.
        for (seriesListDTO in seriesList) {
            val seriesId = seriesListDTO.seriesId
            val seriesTitle = seriesListDTO.seriesTitle
            if (seriesListDTO.productList!=null){
                val licencedProductListDTOList = seriesListDTO.productList
                for (licencedProductListDTO in licencedProductListDTOList) {
                    val item = MovieList.Item()
                    item.railType =RailType.my_now_rented
                    item.type = "series"
                    item.name = seriesTitle
                    item.libraryDisplayName = licencedProductListDTO.machineName
                    item.imageUrl= checkImageUrl(licencedProductListDTO.webImgPath, imgPreUrl)
                    val itemInfo = MovieList.ItemInfo()
                    itemInfo.id = seriesId
                    itemInfo.cp_name = licencedProductListDTO.machineName
                    itemInfo.caption = seriesTitle
                    itemInfo.classification = licencedProductListDTO.classification
                    item.itemInfo = itemInfo
                    list.add(item)
                }
            }

        }
    }
    return list
}


/**
 * Builds a single rented-series row whose name and caption both come from the series title.
 */
fun transformMyPlayList2Series(seriesDetailListDTO: VodSeriesDetailResponse.SeriesDetailListDTO,
                                   nodeId:String,
                                   imgPreUrl:String):MovieList.Item{
    val item = MovieList.Item()
    item.nodeId=nodeId
    item.railType =RailType.my_now_rented
    item.type = "series"
    item.name = seriesDetailListDTO.seriesTitle
    item.libraryDisplayName = seriesDetailListDTO.libraryDisplayName
    item.imageUrl= checkImageUrl(seriesDetailListDTO.portraitImage, imgPreUrl)
    val itemInfo = MovieList.ItemInfo()
    itemInfo.id = seriesDetailListDTO.seriesId
    itemInfo.cp_name = seriesDetailListDTO.libraryDisplayName
    itemInfo.caption = seriesDetailListDTO.seriesTitle
    itemInfo.classification = seriesDetailListDTO.webClassification
    item.itemInfo = itemInfo
    return item
}

/**
 * Builds a single rented-episode row whose id, name and caption come from the episode fields.
 */
fun transformMyPlayList2Product(productDetailListDTO: VodProductDetailResponse.ProductDetailListDTO,
                                       nodeId:String,
                                       imgPreUrl:String):MovieList.Item{
    val item = MovieList.Item()
    item.nodeId=nodeId
    item.railType =RailType.my_now_rented
    item.type = "product"
    item.name = productDetailListDTO.episodeTitle

    item.libraryDisplayName = productDetailListDTO.libraryDisplayName
    item.imageUrl= checkImageUrl(productDetailListDTO.portraitImage, imgPreUrl)
    val itemInfo = MovieList.ItemInfo()
    itemInfo.id = productDetailListDTO.episodeId
    itemInfo.cp_name = productDetailListDTO.libraryDisplayName
    itemInfo.caption = productDetailListDTO.episodeTitle
    itemInfo.classification = productDetailListDTO.webClassification
    item.itemInfo = itemInfo
    return item
}


/**
 * Null stays null. Any value starting with "http", which includes "https", is returned unchanged.
 * Anything else is appended to preUrl as is, so "a.jpg" with preUrl "X/" gives "X/a.jpg", and no
 * separator is added when preUrl lacks a trailing slash.
 */
fun checkImageUrl(url: String?, preUrl: String): String? {
    return if (url == null) {
        null
    } else if (url.startsWith("https") || url.startsWith("http")) {
         url
     } else {
         preUrl + url
     }
}
