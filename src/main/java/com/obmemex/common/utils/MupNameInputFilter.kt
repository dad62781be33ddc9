package com.obmemex.common.utils

import android.text.InputFilter
import java.util.regex.Pattern

val pattern: Pattern = Pattern.compile("^[\\s0-9A-Za-z]*$")

/**
 * Length and emptiness are checked on the trimmed text, so whitespace-only input is rejected.
 */
fun validMupName(maxLimit: Int, input: String) =
    input.trim().run { (length <= maxLimit) && (isNotEmpty()) && (pattern.matcher(this).matches()) }


fun createMupNameFilter(maxLimit: Int, errorCallback: (() -> Unit)? = null) =
    InputFilter { source, start, end, dest, dstart, dend ->

        // To identify this action is insert/append
        val isAppend = (end - start) >= (dend - dstart)

        when {
            // Returning dest's replaced range rejects the edit, and returning source accepts it.
            // An empty source is a deletion and always passes.
            source!!.isEmpty() -> source
            isAppend && (dest.length - (dend - dstart) + (end - start) > maxLimit) -> {
                errorCallback?.invoke()
                dest.subSequence(dstart, dend)
            }
            !pattern.matcher(source).matches() -> {
                errorCallback?.invoke()
                dest.subSequence(dstart, dend)
            }
            /**
             * To trim the first part.
             * e.g. we have input " longtext ", without this handle, we will always got text
             * " longtext " and expected text is "longtext ".
             */
            (dstart == 0) && (source.trimStart().length < source.length) -> {
                source.trimStart()
            }
            else -> source
        }
    }
