/*
 * Parses vertical alignment names case-insensitively; null or unknown strings become TOP.
 */
package com.valnolio.inthegametv.flexi.domain.model

enum class AlignVertical {
    TOP,
    CENTER,
    BOTTOM;

    companion object {
        fun String?.asAlignVertical() = values().firstOrNull { it.name.equals(this, true) } ?: TOP
    }
}
