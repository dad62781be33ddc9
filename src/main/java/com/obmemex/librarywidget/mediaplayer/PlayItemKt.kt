/*
 * Defines one string constant, which Java code reads as a static field of PlayItemKt.
 */
@file:JvmName("PlayItemKt")

package com.obmemex.librarywidget.mediaplayer

const val KEY_MEDIA_PLAY_ITEM = "key_media_play_item"
