/*
 * Checks usernames against a length range and a set of allowed characters.
 */
package com.valnolio.inthegametv.utils

object ValidationUtils {

    private const val MAX_EMAIL_LENGTH = 50
    internal val ALLOWED_USERNAME_CHARS: List<String> = listOf("'", "-", "_", ".", " ")
    private val USERNAME_LENGTH = 3..30
    private val USERNAME_PREDICATE: (Char) -> Boolean = {
        it.isLetterOrDigit() || ALLOWED_USERNAME_CHARS.contains(it.toString())
    }

    /**
     * Accepts 3 to 30 letters, digits or listed symbols, with at least one non-space. "a b"
     * passes; three spaces fail.
     */
    fun String.isValidUsername() = USERNAME_LENGTH.first <= length
            && length <= USERNAME_LENGTH.last
            && all(USERNAME_PREDICATE)
            && any { it != ' ' }

}
