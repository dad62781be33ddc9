package com.obmemex.librarywidget.repositories

/**
 * These constants are file-private, so other files cannot see them.
 */
private const val BATCH_SIZE = 10
private const val TAG = "ItemCaptionRepository"
