package com.obmemex.nowotttv.core.basekotlin.di

import javax.inject.Qualifier

/**
 * Qualifier for coroutine main dispatcher.
 * Annotate with this when you need Dispatchers.Main injected.
 *
 * Example:
 * ```
 * class MyUseCase @Inject constructor(
 *     @MainDispatcher private val dispatcher: CoroutineDispatcher
 * ) {
 *     suspend operator fun invoke() = withContext(dispatcher) { ... }
 * }
 * ```
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainDispatcher
