package com.obmemex.nowtv.restapi

import android.content.Context
import retrofit2.Retrofit

/** The app's shared Retrofit as HttpModule builds it (its providers are package-private). */
object AppRetrofit {
    fun create(context: Context, userAgent: String): Retrofit {
        val module = HttpModule()
        val headers = HeaderInterceptor().apply { this.userAgent = userAgent }
        val client = module.provideProxyOkHttpClient(
            module.provideHttpCache(context), module.provideInterceptor("network-level"), headers, ""
        )
        return module.provideRetrofit(client)
    }
}
