/*
 * Mutable holder for one message's text, images, dates and link target, with every field starting
 * as an empty string, false, zero or NULL so none is null.
 */
package com.obmemex.business_module_mynow.vo

class MessageVO {
    var messageId: String = ""
    var title: String = ""
    var subTitle: String = ""
    var date: String = ""
    var content: String = ""
    var imgUrl: String = ""
    var backgroundUrl: String = ""
    var isDetailInit: Boolean = false
    var dateStr: String = ""
    var type: String = ""
    /**
     * Stays NULL unless a parser assigns a concrete link action.
     */
    var actionType: LinkActionType = LinkActionType.NULL
    var channelId: String = ""
    var productId: String = ""
    var nodeId: String = ""
    var packCode: String = ""
    var isPack: Boolean = false
    var url: String = ""
    var isSubscription: Boolean = false
    var isRead: Boolean = false
    var dateInSec: Long = 0
}
