/*
 * Defines five classification constants (I, IIA, M, IIB, III) with a case-sensitive check of
 * whether a string equals one constant's name.
 */
package com.obmemex.nowotttv.core.media.motionpicture.rating

enum class WebClassification {
    I,
    IIA,
    M,
    IIB,
    III;

    companion object {
        fun contains(name: String): Boolean {
            for (classification in WebClassification.values()) {
                if (classification.name == name) {
                    return true
                }
            }
            return false
        }
    }
}
