/*
 * Declares a function annotation, readable at runtime, that carries a mock URL string defaulting
 * to empty.
 */
package com.obmemex.nowtv.restapi.utils.anno

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MockData(
    val mockUrl: String = ""
)
