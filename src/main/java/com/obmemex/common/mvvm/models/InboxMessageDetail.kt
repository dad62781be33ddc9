/*
 * Mutable model of a single inbox message plus the ids of the next and previous messages. Every
 * field defaults to an empty string, zero or a fresh nested object, so no field starts out null.
 */
package com.obmemex.common.mvvm.models

class InboxMessageDetail {
    var messageContent: MessageContent = MessageContent()
    var nextMessageId: String = ""
    var prevMessageId: String = ""

    class MessageContent {
        var actionDetail: ActionDetail = ActionDetail()
        var actionType: String = ""
        var campaignId: String = ""
        var endDate: Long = 0
        var imageName: String = ""
        var messageBody: String = ""
        var messageId: String = ""
        var messageTitle: String = ""
        var startDate: Long = 0

        /**
         * Groups the identifiers an action can reference; each defaults to empty.
         */
        class ActionDetail {
            var channelId: String = ""
            var npvrID: String = ""
            var campaignName: String = ""
            var planCode: String = ""
            var packCode: String = ""
            var PID: String = ""
            var URL: String = ""
        }
    }
}
