/*
 * Rating constants where two display strings differ from their constant names, with parsing and
 * membership checks that accept either form.
 */
package com.obmemex.nowotttv.core.media.motionpicture.rating

enum class MpaFilmRatings(private val descriptor: String) {
    G("G"), PG("PG"), PG_13("PG-13"), R("R"), NC_17("NC-17");

    /**
     * Returns the descriptor, so PG_13 prints as "PG-13" rather than its constant name.
     */
    override fun toString(): String {
        return descriptor
    }

    companion object {
        /**
         * Tries the constant name first and falls back to the two hyphenated descriptors, so both
         * "PG_13" and "PG-13" give PG_13. Any other unknown string rethrows the
         * IllegalArgumentException.
         */
        fun convertString(descriptor: String): MpaFilmRatings {
            return try {
                MpaFilmRatings.valueOf(descriptor)
            } catch (e: IllegalArgumentException) {
                if (descriptor == "PG-13") {
                    PG_13
                } else if (descriptor == "NC-17") {
                    NC_17
                } else {
                    throw e
                }
            }
        }

        fun contains(name: String): Boolean {
            // Hyphenated descriptors are accepted up front because they never equal a constant
            // name in the loop below.
            if (name == "PG-13" || name == "NC-17") {
                return true
            }
            for (ratings in MpaFilmRatings.values()) {
                if (ratings.name == name) {
                    return true
                }
            }
            return false
        }
    }
}
