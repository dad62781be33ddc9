/*
 * Registers EPGApis for injection, built by Retrofit as an implementation of the interface, one
 * per singleton scope.
 */
package com.obmemex.business_module_tvguide.model.http;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class EPGApiModule {

    @Provides
    @Singleton
    EPGApis provideCatalogService(Retrofit retrofit){
        return retrofit.create(EPGApis.class);
    }

}
