/*
 * Holds a catalog outcome: Success with a value or Error with a Throwable.
 */
package com.obmemex.common.model

sealed class NPXCatalogResult<out T>() {
    fun isSuccess() = this is Success<T>

    fun getOrNull(): T? {
        return if (this is Success) {
            this.result
        } else {
            null
        }
    }

    fun exception(): Throwable {
        return if (this is Error) {
            this.exception
        } else {
            // Success holds no exception, so each call builds a new one.
            Exception("Unknown Exception")
        }
    }

    data class Success<out T>(val result: T) : NPXCatalogResult<T>()
    /**
     * Nothing with out T lets one Error fit any result type.
     */
    data class Error(val exception: Throwable) : NPXCatalogResult<Nothing>()
}
