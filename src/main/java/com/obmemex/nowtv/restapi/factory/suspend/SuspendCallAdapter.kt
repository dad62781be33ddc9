/*
 * Adapts a Retrofit call with an ApiResp body into a call that yields HttpApiResult by wrapping it
 * in SuspendHttpCall, where bodyType is the data type the factory pulled out of HttpApiResult.
 */
package com.obmemex.nowtv.restapi.factory.suspend

import com.obmemex.nowtv.restapi.response.ApiResp
import com.obmemex.nowtv.restapi.response.HttpApiResult
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.assembleApiRespType

internal class SuspendCallAdapter<R : ApiResp<T>, T>(
    private val bodyType: Type,
    private val mockConfig: MockConfig? = null
): CallAdapter<R, Call<HttpApiResult<T>>> {

    override fun responseType(): Type {
        return assembleApiRespType(bodyType)
    }

    override fun adapt(call: Call<R>): Call<HttpApiResult<T>> {
        return SuspendHttpCall(call)
    }
}
