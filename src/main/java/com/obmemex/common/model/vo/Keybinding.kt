/*
 * Mutable holder that pairs a key string with a URL string.
 */
package com.obmemex.common.model.vo

class Keybinding {
    var key: String = ""
    var url: String = ""
}
