/*
 * Carries the tab, filter and sort choices of a VOD category request, with derived keys rebuilt
 * from the current fields on every read.
 */
package com.obmemex.business_module_ondemand.vo

class VodCategoryReqVO {

    /**
     * common
     */
    var isAdult = false
    var isMyPlayList = false
    var isSubscribedAndRental = false


    var isSubscribedFilter = false
    var subscribeFilterText = ""


    var tabName = ""

    var subscribeFilterKey = ""
        get() = "${tabName}_$subscribeFilterText"
        private set
    var tabFilterSorterKey = ""
        get() = "${tabName}_${filter}_$sorting"
        private set
    var tabFilterKey = ""
        get() = "${tabName}_$filter"
        private set

    var categoryNodeId = ""
    var subNodeId = ""
    /**
     * Subscribed tabs use categoryNodeId, and all other tabs use subNodeId.
     */
    var requestNodeId = ""
        get() = if (isSubscribedTab) categoryNodeId else subNodeId
        private set
    var filter = ""
    var sorting = ""
    var isSubscribedTab = false
    var tabPosition = -1
}
