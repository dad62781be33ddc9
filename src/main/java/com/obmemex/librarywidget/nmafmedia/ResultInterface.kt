package com.obmemex.librarywidget.nmafmedia

/**
 * Title   : General onSuccess / onError
 * Purpose : To standardize for any API calls for sending results in generic format.
 */
interface ResultInterface<R> {
    /**
     * Generic callback; R is the success payload, and failures arrive as any Throwable.
     */
    fun onSuccess(result: R)
    fun onError(throwable: Throwable)
}
