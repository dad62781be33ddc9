package com.obmemex.nowotttv.core.basekotlin.di

import javax.inject.Qualifier

/**
 * Qualifier for coroutine default dispatcher.
 * Annotate with this when you need Dispatchers.Default injected.
 *
 * Example:
 * ```
 * class MyUseCase @Inject constructor(
 *     @DefaultDispatcher private val dispatcher: CoroutineDispatcher
 * ) {
 *     suspend operator fun invoke() = withContext(dispatcher) { ... }
 * }
 * ```
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
