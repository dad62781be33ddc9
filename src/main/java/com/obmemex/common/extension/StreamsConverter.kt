/*
 * Turns callback-based NPXCatalog requests into coroutine Flows or RxJava Observables, and turns
 * any RxJava ObservableSource into a Flow. Each catalog adapter builds a callback that maps a
 * success to its data and a failure to an NPXCatalogException holding the error code and data. It
 * then passes that callback to the caller's execute lambda, which starts the request. If the
 * receiver is null, the adapter reports a NullPointerException instead of running any request.
 */
package com.obmemex.common.extension

import com.obmemex.common.model.NPXCatalogException
import com.obmemex.common.model.NPXCatalogResult
import com.obmemex.nowtv.nmaf.npx.catalog.NPXCatalog

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Failures come back as NPXCatalogResult.Error values, not thrown exceptions. The callbacks never
 * close the flow, so it stays open after a result until the collector cancels.
 */
fun <T> NPXCatalog?.asFlow(execute: NPXCatalog.(NPXCatalog.NPXCatalogCallback<T>) -> Unit): Flow<NPXCatalogResult<T>> {
    return callbackFlow {
        this@asFlow?.let { catalog: NPXCatalog ->
            val callback = object : NPXCatalog.NPXCatalogCallback<T> {
                override fun onRequestSuccessful(data: T) {
                    // trySend does not suspend, so a result that arrives after the channel has
                    // closed is dropped.
                    trySend(NPXCatalogResult.Success(data))
                }

                override fun onRequestFailed(errorCode: Int, errorData: T) {
                    trySend(NPXCatalogResult.Error(NPXCatalogException(errorCode, errorData)))
                }
            }
            execute(catalog, callback)

            // Suspends here so that later callbacks can still send results. The block runs when
            // the collector cancels.
            awaitClose {
                close()
            }
        } ?: run {
            // This branch emits exactly one error and then closes, so collection ends right after
            // it.
            trySend(NPXCatalogResult.Error(NullPointerException("NPXCatalog instance is null")))
            close()
        }
    }
}

/**
 * Here execute is a plain lambda, so the caller has to supply the catalog itself. A success emits
 * a value but never completes the Observable.
 */
fun <T : Any> NPXCatalog?.asObservable(execute: (NPXCatalog.NPXCatalogCallback<T>) -> Unit): Observable<T> {
    return Observable.create<T> { emitter ->
        this@asObservable?.let { catalog ->
            val callback = object : NPXCatalog.NPXCatalogCallback<T> {
                override fun onRequestSuccessful(data: T) {
                    if (emitter.isDisposed.not()) emitter.onNext(data)
                }

                override fun onRequestFailed(errorCode: Int, errorData: T) {
                    if (emitter.isDisposed.not())
                        emitter.onError(NPXCatalogException(errorCode, errorData))
                }
            }
            execute(callback)
        } ?: run {
            if (emitter.isDisposed.not())
                emitter.onError(NullPointerException("NPXCatalog instance is null"))
        }
    }
}

fun <T : Any> ObservableSource<T>.asFlow(): Flow<T> = callbackFlow {
    val disposableRef = AtomicReference<Disposable?>()
    val observer = object : Observer<T> {
        override fun onComplete() {
            close()
        }

        override fun onSubscribe(d: Disposable) {
            // Only the first Disposable is kept. Any other is disposed at once, including one that
            // arrives after awaitClose has stored the disposed marker.
            if (!disposableRef.compareAndSet(null, d)) d.dispose()
        }

        override fun onNext(t: T) {
            try {
                // Blocks the Rx thread until the buffer has room. If the thread is interrupted,
                // the item is dropped.
                trySendBlocking(t)
            } catch (e: InterruptedException) {
            }
        }

        override fun onError(e: Throwable) {
            close(e)
        }
    }
    subscribe(observer)
    awaitClose { disposableRef.getAndSet(Disposable.disposed())?.dispose() }
}
