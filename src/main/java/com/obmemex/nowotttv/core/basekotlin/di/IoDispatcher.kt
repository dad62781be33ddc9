package com.obmemex.nowotttv.core.basekotlin.di

import javax.inject.Qualifier

/**
 * Qualifier for coroutine IO dispatcher.
 * Annotate with this when you need Dispatchers.IO injected.
 *
 * Example:
 * ```
 * class MyUseCase @Inject constructor(
 *     @IoDispatcher private val dispatcher: CoroutineDispatcher
 * ) {
 *     suspend operator fun invoke() = withContext(dispatcher) { ... }
 * }
 * ```
 */
@Qualifier
@Retention(value = AnnotationRetention.BINARY)
annotation class IoDispatcher
