/*
 * String codes for thematic rail button types, including no button.
 */
package com.obmemex.common.model

object ThematicRailButtonType {
    const val APP = "app"
    const val URL = "url"
    const val QRCODE = "qrcode"
    const val NO = "no"
}
