/*
 * Orders initializers by the index of their exact runtime class in the given priority list, so
 * earlier-listed classes run first.
 */
package com.obmemex.appinitializers

class AppInitializerComparator(private val priorities: List<Class<out AppInitializer>>) :
    Comparator<AppInitializer> {

    /**
     * Two unlisted classes compare equal, and a subclass never matches its listed parent class.
     */
    override fun compare(first: AppInitializer, second: AppInitializer): Int =
        handleNotFound(priorities.indexOf(first::class.java)) compareTo handleNotFound(
            priorities.indexOf(
                second::class.java
            )
        )

    // Initializers without a listed priority are sorted last
    private fun handleNotFound(value: Int) = if (value == -1) Int.MAX_VALUE else value
}
