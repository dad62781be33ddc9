package com.bitmovin.vastclient.timeout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration

/**
 * Runs the given [block] through [withTimeout] and returns a [Result] instead of throwing a
 * [TimeoutCancellationException].
 *
 * @return a successful [Result] holding the value of [block], or a failed one holding the
 * [TimeoutCancellationException] if [block] did not complete within the given [timeout].
 */
internal suspend fun <T> withTimeoutResult(
    timeout: Duration,
    block: suspend CoroutineScope.() -> T,
): Result<T> {
    // Only this call's own timeout becomes a failed Result. Other exceptions from block, including
    // cancellation of the calling coroutine, still propagate.
    return try {
        val result = withTimeout(timeout, block)
        Result.success(result)
    } catch (exception: TimeoutCancellationException) {
        Result.failure(exception)
    }
}
