/*
 * Resolves string resources in every language in LAN_CONFIG by building one configuration context
 * per language and reading each id through it. fetchString groups the strings per id,
 * fetchResStrInAllLan returns and caches one id's strings, and fetchMultiResStrInAllLan flattens
 * several ids into one list. Within each id, strings follow LAN_CONFIG order.
 */
package com.obmemex.common.extension

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

val LAN_CONFIG = arrayListOf("en", "zh")

/**
 * Process-wide cache keyed by resource id with no eviction, so the first resolved strings are
 * returned on later calls.
 */
private val LANGUAGE_CACHE_MAP: MutableMap<Int, List<String>> = mutableMapOf()

/**
 * Ids [A] give {A: [A-en, A-zh]}. A duplicated id shares one list that is filled once per
 * occurrence, giving four strings for [A, A].
 */
fun Context.fetchString(resIdArray: Array<Int>): Map<Int, List<String>> {
    val map = mutableMapOf<Int, MutableList<String>>()
    resIdArray.forEach { id ->
        map[id] = mutableListOf()
    }
    val configList = ArrayList<Context>()
    LAN_CONFIG.forEach { lan ->
        val config = getConfiguration(this, lan)
        configList.add(createConfigurationContext(config))
    }
    resIdArray.forEach { id ->
        val strList = map[id]
        if (null != strList) {
            configList.forEach { context ->
                strList.add(context.resources.getString(id))
            }
        }
    }

    return map

}

fun Context.fetchResStrInAllLan(resId: Int): List<String> {
    val list = LANGUAGE_CACHE_MAP[resId]
    // An empty cached list counts as a miss, and the strings are resolved again.
    if (!list.isNullOrEmpty()) {
        return list
    }
    val strList = mutableListOf<String>()
    val configList = ArrayList<Context>()
    LAN_CONFIG.forEach { lan ->
        val config = getConfiguration(this, lan)
        val configContext = createConfigurationContext(config)
        configList.add(configContext)
    }
    configList.forEach { context ->
        val str = context.resources.getString(resId)
        strList.add(str)
    }
    LANGUAGE_CACHE_MAP[resId] = strList
    return strList
}

/**
 * Ids [A, B] give [A-en, A-zh, B-en, B-zh], and nothing is cached.
 */
fun Context.fetchMultiResStrInAllLan(resIdArray: Array<Int>): List<String> {
    val strList = mutableListOf<String>()
    val configList = ArrayList<Context>()
    LAN_CONFIG.forEach { lan ->
        val config = getConfiguration(this, lan)
        val configContext = createConfigurationContext(config)
        configList.add(configContext)
    }
    resIdArray.forEach { resId ->
        configList.forEach { context ->
            val str = context.resources.getString(resId)
            strList.add(str)
        }
    }
    return strList
}

fun getConfiguration(context: Context, lan: String): Configuration {
    // Copies the current configuration so only the locale differs and the context's own
    // configuration is left unchanged.
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(Locale(lan))
    return configuration
}
