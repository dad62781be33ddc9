/*
 * One page of inbox message summaries plus the total page count.
 */
package com.obmemex.common.mvvm.models

class InboxMessageList {
    var messageList: List<Message> = listOf()
    var totalPageNo: Int = 0

    class Message {
        var messageId: String = ""
        var messageTitle: String = ""
        var messageReceivedDate: String = ""
        var messageIsRead: String = ""
        /**
         * Case-insensitive, so "Y" and "y" count as read and any other value, including empty, as
         * unread.
         */
        val isRead: Boolean
            get() = messageIsRead.equals("Y", true)
    }
}
