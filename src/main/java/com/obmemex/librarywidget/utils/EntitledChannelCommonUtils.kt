package com.obmemex.librarywidget.utils

object EntitledChannelCommonUtils {

    /**
     * The function is used to check the channel is the DTT channel or not.
     */
    fun isDttChannel(url: String?): Boolean = url?.startsWith(PREFIX_DTT) ?: false

    /**
     * Any non-null URL not starting with PREFIX_DTT counts, even an http URL; null gives false.
     */
    fun isIptvChannel(url: String?): Boolean = url != null && !isDttChannel(url)
}
