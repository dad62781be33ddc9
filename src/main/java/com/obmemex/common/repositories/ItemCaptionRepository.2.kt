package com.obmemex.common.repositories

private const val TAG = "ItemCaptionRepository"

/**
 * Top-level private constants are visible only within this file.
 */
private const val BATCH_SIZE = 10
