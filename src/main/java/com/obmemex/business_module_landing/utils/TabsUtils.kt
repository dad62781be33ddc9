/*
 * Keeps a process-wide map from each tab's screen name to its index in the saved tab list, so a
 * tab's position can be looked up by name later.
 */
package com.obmemex.business_module_landing.utils

import com.obmemex.business_module_landing.model.domain.SportTabListResponse

object TabsUtils {
    private val tabList = HashMap<String?, Int>()

    fun saveTabPosition(list: List<SportTabListResponse.SportTabInfo>?) {
        for (i in 0..list!!.lastIndex) {
            tabList[list[i].screenName] = i
        }
    }

    fun getPosition(str: String?): Int? {
        return tabList[str]
    }
}
