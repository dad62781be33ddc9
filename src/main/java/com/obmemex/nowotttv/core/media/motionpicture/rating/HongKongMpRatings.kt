/*
 * Defines five rating constants and a lookup that tells whether a string equals one of their
 * names.
 */
package com.obmemex.nowotttv.core.media.motionpicture.rating

enum class HongKongMpRatings {
    I,
    II,
    IIA,
    IIB,
    III;

    companion object {
        fun contains(name: String): Boolean {
            for (ratings in HongKongMpRatings.values()) {
                // Exact, case-sensitive name match.
                if (ratings.name == name) {
                    return true
                }
            }
            return false
        }
    }
}
