/*
 * Mutable title and body pair, both starting as empty strings.
 */
package com.obmemex.common.model.vo

class MessageContent {
    var title = ""
    var body = ""
}
