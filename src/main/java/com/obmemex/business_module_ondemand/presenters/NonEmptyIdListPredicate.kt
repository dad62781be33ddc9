package com.obmemex.business_module_ondemand.presenters

import com.obmemex.library_logger.PccwLogger
import io.reactivex.rxjava3.functions.Predicate

/**
 * Predicate: A functional interface that evaluates a single
 *            non-null argument according to some condition.
 *
 * Desc: Predicate only emits the data if the list of id lists is non-empty.
 *
 */
internal object NonEmptyIdListPredicate : Predicate<List<List<String>>> {

    override fun test(it: List<List<String>>): Boolean {
        PccwLogger.ii("Both pid and sid list are not empty : " + it.isNotEmpty())
        // Only the outer list is checked. A result with two empty inner lists still passes.
        return it.isNotEmpty()
    }

}
