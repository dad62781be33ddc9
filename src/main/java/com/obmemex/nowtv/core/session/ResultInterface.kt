/*
 * Callback that receives either a result of type R or a Throwable.
 */
package com.obmemex.nowtv.core.session

interface ResultInterface<R> {
    fun onSuccess(result: R)

    fun onError(throwable: Throwable)
}
