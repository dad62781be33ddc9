/*
 * Collects message objects from a SAX parse: startElement opens a new message and reads
 * attributes, characters fills fields according to the current tag, and endElement keeps the
 * finished message. The callbacks share state. The show and hide periods from the latest
 * TargetMessage are copied into each Message started after it. The current tag, the language flag
 * and the text counter decide where character data lands. getMessageList holds a message only once
 * its Message element has closed.
 */
package com.obmemex.common.util

import com.obmemex.common.model.vo.Keybinding
import com.obmemex.common.model.vo.MessageContent
import com.obmemex.common.model.vo.XmlMessageVO
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

class MessageXmlHandler : DefaultHandler() {

    /**
     * Null until the first Message starts; after that it is the message being built, and it stays
     * set after that message's end tag.
     */
    private var xmlMessageVO: XmlMessageVO? = null
    private var curTagName: String? = null
    private var isParsingMsg = false
    private var isLanguageEN = false
    private var textIndex = 0
    /**
     * Both periods keep values from the most recent TargetMessage, so that element must come
     * before the Messages it applies to; they stay 0 if none was seen.
     */
    private var showPeriod = 0L
    private var hidePeriod = 0L

    private val messages = mutableListOf<XmlMessageVO>()

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        if (qName.equals("Message")) {
            isParsingMsg = true
            xmlMessageVO = XmlMessageVO()
            xmlMessageVO?.hidePeriod = hidePeriod
            xmlMessageVO?.showPeriod = showPeriod
            isLanguageEN = false
        } else if (qName.equals("TargetMessage") && attributes != null) {
            val atsCount = attributes.length
            for (i in 0..<atsCount) {
                val name = attributes.getQName(i)
                if (name.equals("hidePeriod")) {
                    val value = attributes.getValue(i)
                    // A non-numeric value makes toLong throw, and startElement does not catch it.
                    hidePeriod = value.toLong()
                } else if (name.equals("showPeriod")) {
                    val value = attributes.getValue(i)
                    showPeriod = value.toLong()
                }
            }
        }

        if (isParsingMsg) {
            curTagName = qName

            if (curTagName.equals("Keybinding") && attributes != null) {
                val atsCount = attributes.length
                for (i in 0..<atsCount) {
                    val name = attributes.getQName(i)
                    if (name.equals("key")) {
                        xmlMessageVO?.keybinding?.key = attributes.getValue(i)
                    } else if (name.equals("url")) {
                        xmlMessageVO?.keybinding?.url = attributes.getValue(i)
                    }
                }
            }

            if (curTagName.equals("Text") && attributes != null) {
                val atsCount = attributes.length
                // Reset on every Text start so that the first non-blank chunk of each Text element
                // becomes the title.
                textIndex = 0
                for (i in 0..<atsCount) {
                    val name = attributes.getQName(i)
                    if (name.equals("language")) {
                        val value = attributes.getValue(i).toInt()
                        // Language 1 selects the Chinese content and 0 the English; any other
                        // value leaves the flag from an earlier Text in the same message, or
                        // false.
                        when (value) {
                            1 -> isLanguageEN = false
                            0 -> isLanguageEN = true
                        }
                    }
                }
            }
        }
    }

    override fun characters(ch: CharArray?, start: Int, length: Int) {
        if (!isParsingMsg) return
        if (ch == null) return

        // curTagName is not cleared on end tags, so whitespace between elements arrives here under
        // the last tag; trimming plus the blank check keep it from overwriting fields.
        val value: String = String(ch, start, length).trim()
        try {
            if (value.isNotBlank()) {
                when (curTagName) {
                    "ID" -> xmlMessageVO?.messageId = value
                    "Priority" -> xmlMessageVO?.priority = value.toInt()
                    "Text" -> {
                        val content = if (isLanguageEN) xmlMessageVO?.enContent else xmlMessageVO?.chContent
                        // Example: a Text with chunks "Hi" then "Welcome" sets title "Hi", then
                        // body "Welcome"; a third chunk would overwrite body.
                        if (textIndex == 0) {
                            content?.title = value
                        } else {
                            content?.body = value
                        }
                        textIndex++
                    }
                    "Channels" -> xmlMessageVO?.channels = value.split(",")
                    "Image" -> xmlMessageVO?.image = value.toInt()
                }
            }
        } catch (e: Exception) {
            // A non-numeric Priority or Image makes toInt throw here; the field keeps its previous
            // value and parsing continues.
            e.printStackTrace()
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        if (qName.equals("Message")) {
            isParsingMsg = false
            // Messages without a non-blank ID are dropped.
            xmlMessageVO?.messageId?.takeIf { it.isNotBlank() }?.let {
                messages.add(xmlMessageVO!!)
            }
        }
    }

    fun getMessageList(): List<XmlMessageVO> {
        // The handler's own list is returned, so a second parse with the same handler appends to
        // it.
        return messages
    }
}
