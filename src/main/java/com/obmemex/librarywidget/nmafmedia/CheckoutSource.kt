package com.obmemex.librarywidget.nmafmedia

/**
 * Title   : Checkout Source
 * Purpose : Indicate checkout source from
 */

enum class CheckoutSource {
    /**
     * NONE is also used when a parcel holds no source name.
     */
    NONE,
    FROM_LIVE,
    FROM_EPG,
    FROM_PREVIEW,
    FROM_STARTOVER
}
