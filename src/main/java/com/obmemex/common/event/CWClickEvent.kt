package com.obmemex.common.event

/**
 * The body for a click on recommended content (VOD stop, VOD rented). contentId and contentType
 * stay null unless the caller sets them.
 */
class CWClickEvent : CWBody() {
    var contentId: String? = null
    var contentType: String? = null
}
