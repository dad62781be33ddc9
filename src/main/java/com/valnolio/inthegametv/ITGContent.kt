/*
 * Lists the two content kinds, popup and flexi.
 */
package com.valnolio.inthegametv

enum class ITGContent {
    POPUP,
    FLEXI
}
