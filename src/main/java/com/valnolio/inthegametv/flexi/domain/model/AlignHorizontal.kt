/*
 * Parses horizontal alignment names case-insensitively; null or unknown strings become LEFT.
 */
package com.valnolio.inthegametv.flexi.domain.model

enum class AlignHorizontal {
    LEFT,
    CENTER,
    RIGHT;

    companion object {
        fun String?.asAlignHorizontal() = values().firstOrNull { it.name.equals(this, true) } ?: LEFT
    }
}
