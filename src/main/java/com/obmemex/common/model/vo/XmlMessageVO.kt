/*
 * Mutable message record holding two MessageContent blocks, target channels and a Keybinding.
 */
package com.obmemex.common.model.vo

class XmlMessageVO {
    var messageId = ""
    var priority = 0
    var image = 0
    var hidePeriod: Long = 0
    var showPeriod: Long = 0
    lateinit var enContent: MessageContent
    lateinit var chContent: MessageContent
    var channels: List<String> = emptyList()
    lateinit var keybinding: Keybinding

    /**
     * Fills every lateinit field at construction, so reading them never throws
     * UninitializedPropertyAccessException.
     */
    init {
        enContent = MessageContent()
        chContent = MessageContent()
        keybinding = Keybinding()
    }
}
