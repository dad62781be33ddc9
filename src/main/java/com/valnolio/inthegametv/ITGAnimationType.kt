package com.valnolio.inthegametv

/**
 * Enum class for animation type
 */
enum class ITGAnimationType {

    /**
     * Animates popup from the bottom
     */
    FROM_BOTTOM,

    /**
     * Animates popup from the right
     */
    FROM_RIGHT
}
