/*
 * Runs each injected initializer once, in the order the comparator gives, passing the same
 * application.
 */
package com.obmemex.appinitializers

import android.app.Application
import javax.inject.Inject

class AppInitializers @Inject constructor(
    private val initializers: Set<@JvmSuppressWildcards AppInitializer>,
    private val comparator: AppInitializerComparator
) {
    fun init(application: Application) {
        // Sorting is stable, so tied initializers keep the set's iteration order.
        initializers.sortedWith(comparator).forEach { it.init(application) }
    }
}
