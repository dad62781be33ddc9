/*
 * Wraps a Retrofit call with an ApiResp body and reports each outcome as a successful Response
 * that holds an HttpApiResult. In every path shown the caller's callback gets onResponse, and its
 * onFailure is never called. Only asynchronous enqueue works, since execute throws, and the
 * remaining members forward to the wrapped call.
 */
package com.obmemex.nowtv.restapi.factory.suspend

import com.obmemex.nowtv.restapi.response.ApiResp
import com.obmemex.nowtv.restapi.response.HttpApiResult
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

@Suppress("TooManyFunctions")
internal class SuspendHttpCall<R: ApiResp<T>, T: Any?>(
    private val delegate: Call<R>
): Call<HttpApiResult<T>> {

    override fun clone(): Call<HttpApiResult<T>> = SuspendHttpCall(delegate.clone())

    override fun execute(): Response<HttpApiResult<T>> =
        throw UnsupportedOperationException("NetworkResponseCall doesn't support execute")

    @Suppress("ComplexMethod")
    override fun enqueue(callback: Callback<HttpApiResult<T>>) {
        delegate.enqueue(object : Callback<R> {

            override fun onResponse(call: Call<R>, response: Response<R>) {

                val respBody = response.body()

                // This needs both an HTTP 2xx status and a body responseCode equal to "SUCCESS".
                // For example, HTTP 200 with any other responseCode goes to onFailure as an
                // HttpException that carries code 200.
                if (response.isSuccessful && respBody?.responseCode == "SUCCESS") {

                    // An accepted response whose data is null becomes unknownError rather than
                    // Success.
                    val success = respBody.data?.let {
                        HttpApiResult.Success<T>(
                            it,
                            response.headers()
                        )
                    } ?: HttpApiResult.unknownError(
                        IllegalArgumentException("response data is invalid"),
                        response.headers()
                    )
                    callback.onResponse(
                        this@SuspendHttpCall,
                        Response.success(success)
                    )
                } else {
                    onFailure(call = call, t = HttpException(response))
                }
            }

            override fun onFailure(call: Call<R>, t: Throwable) {
                // An HttpException, which onResponse creates for rejected responses, becomes
                // apiError with its HTTP code and message. Any other throwable passed by the
                // wrapped call becomes networkError.
                when (t) {
                    is HttpException -> {
                        val message = t.message
                        val code = t.code()
                        val error = HttpApiResult.apiError<T>(code, message, t, null)
                        callback.onResponse(this@SuspendHttpCall, Response.success(error))
                    }
                    else -> {
                        val error = HttpApiResult.networkError<T>(t, null)
                        callback.onResponse(this@SuspendHttpCall, Response.success(error))
                    }
                }
            }
        })
    }

    override fun isExecuted() = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled() = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
