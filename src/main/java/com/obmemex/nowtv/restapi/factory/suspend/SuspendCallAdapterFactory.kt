/*
 * Picks SuspendCallAdapter only for suspend Retrofit methods declared to return HttpApiResult. For
 * every other method it returns null so Retrofit tries the next factory. The checks run in order:
 * the suspend marker, then the Call raw type, then the HttpApiResult inner type, and finally the
 * data type is pulled out as bodyType.
 */
package com.obmemex.nowtv.restapi.factory.suspend

import com.obmemex.nowtv.restapi.response.ApiResp
import com.obmemex.nowtv.restapi.response.HttpApiResult
import com.obmemex.nowtv.restapi.utils.anno.MockData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.SkipCallbackExecutor

/**
 * CallAdapter for `Call<HttpApiResult<T>>`
 **/
class SuspendCallAdapterFactory: CallAdapter.Factory() {
    companion object {
        private const val TAG = "SuspendCallAdapterFactory"
        @JvmStatic
        fun create(): SuspendCallAdapterFactory {
            return SuspendCallAdapterFactory()
        }
    }

    @Suppress("ComplexMethod")
    override fun get(
        returnType: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        for (annotation in annotations) {
            val isMock = annotation is MockData
        }

        // Retrofit puts SkipCallbackExecutor first among a suspend method's annotations, so if it
        // is missing at index 0 the method is not suspend.
        if (annotations.size <= 1 || annotations[0] !is SkipCallbackExecutor) {
            return null//not suspend 当前CallAdapter不支持suspend之外的Call
        }

        if (getRawType(returnType) != Call::class.java)
            return null//NOT Call<E>

        check(returnType is ParameterizedType) {
            "return type must be something like " +
                    "ApiResult<*> or ApiResult<out *> for Call<*> check".trimIndent()
        }

        // For Call<HttpApiResult<User>> this is HttpApiResult<User>, and the branch below passes
        // User as bodyType; a raw HttpApiResult yields Void instead.
        val callInnerTypeArgument = getParameterUpperBound(0, returnType)
        if (getRawType(callInnerTypeArgument) != HttpApiResult::class.java)
            return null //NOT ApiResult<E>

        return SuspendCallAdapter<ApiResp<Any?>, Any?>(
            if (callInnerTypeArgument is ParameterizedType) {
                getParameterUpperBound(0, callInnerTypeArgument)!!
            } else {
                //返回空
                Void::class.java
            },
            null
        )
    }
}
