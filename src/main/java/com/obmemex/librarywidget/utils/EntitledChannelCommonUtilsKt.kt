/*
 * isDttChannel tests for PREFIX_DTT. isIptvChannel treats any non-null URL without it as IPTV,
 * without checking PREFIX_IPTV.
 */
package com.obmemex.librarywidget.utils

const val PREFIX_DTT = "dtmb://"

const val PREFIX_IPTV = "udp://"
