@file:JvmName("PlayerManagerImplKt")

package com.obmemex.librarywidget.mediaplayer

/**
 * Internal file-level tag shared by the log calls in this module.
 */
internal const val TAG = "PlayerManagerImpl"
