/*
 * Landing message kinds; the view model emits NETWORK_ERROR for code 1002.
 */
package com.obmemex.business_module_landing.view.landing

enum class MessageType {
    NETWORK_ERROR
}
