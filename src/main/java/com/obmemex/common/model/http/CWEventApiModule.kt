/*
 * Hilt module in the singleton component that supplies CWEventApis by letting the injected
 * Retrofit instance build its implementation.
 */
package com.obmemex.common.model.http

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class CWEventApiModule {
    @Provides
    fun provideCWApiService(retrofit: Retrofit): CWEventApis {
        return retrofit.create(CWEventApis::class.java)
    }
}
