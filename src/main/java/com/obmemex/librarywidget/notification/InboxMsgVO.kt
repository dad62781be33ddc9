/*
 * Text shown in the inbox card, plus optional icon fields.
 */
package com.obmemex.librarywidget.notification

data class InboxMsgVO(
    val title: String,
    val content: String,
){
    var smallIcon: String? = null
    var bigIcon: String? = null

}
