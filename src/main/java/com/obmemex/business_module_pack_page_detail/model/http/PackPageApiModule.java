/*
 * Dagger module that turns the shared Retrofit instance into the PackPageApi implementation,
 * scoped as a singleton in its component.
 */
package com.obmemex.business_module_pack_page_detail.model.http;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class PackPageApiModule {

    @Provides
    @Singleton
    PackPageApi providePagePageApiService(Retrofit retrofit) {
        return retrofit.create(PackPageApi.class);
    }

}
