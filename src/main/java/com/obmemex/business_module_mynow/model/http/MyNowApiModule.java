/*
 * Dagger module that turns the injected Retrofit instance into a MyNowApis implementation, marked
 * for singleton scope.
 */
package com.obmemex.business_module_mynow.model.http;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class MyNowApiModule {
    @Provides
    @Singleton
    MyNowApis provideMyNowApisService(Retrofit retrofit) {
        return retrofit.create(MyNowApis.class);
    }
}
