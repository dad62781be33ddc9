package com.obmemex.librarywidget.nmafmedia

/**
 * Log tag for this file; private, so not visible elsewhere.
 */
private const val TAG = "MediaCheckout"
