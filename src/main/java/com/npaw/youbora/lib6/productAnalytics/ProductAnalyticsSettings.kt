package com.npaw.youbora.lib6.productAnalytics

/** Configuration for the product analytics features */
class ProductAnalyticsSettings {
    /**
     * Time in milliseconds to wait to highlight a new content after the previous one reached the stop state.
     */
    var highlightContentAfter: Long = 1000

    /** Enable user state tracking feature */
    var enableStateTracking = false

    /**
     * Time in milliseconds to wait to move the user to passive state after there is no user interaction with the
     * player.
     */
    var activeStateTimeout: Long = 30000

    /**
     * Custom dimension index to be used for storing the state information.
     */
    var activeStateDimension = 9
}
