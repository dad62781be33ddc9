/*
 * Holds the log tag that AminoTrackUtils.printTrackList writes each track line under.
 */
package com.obmemex.librarywidget.utils

internal const val TAG = "AminoTrackUtils"
