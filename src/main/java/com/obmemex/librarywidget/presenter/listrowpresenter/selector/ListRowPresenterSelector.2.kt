package com.obmemex.librarywidget.presenter.listrowpresenter.selector

/**
 * Log tag for this file; at 19 characters it fits the 23-character tag limit of older Android
 * releases.
 */
private const val TAG = "ListRowPresenterSlt"
