/*
 * Dagger module that turns the injected Retrofit into an OnDemandApis implementation, marked
 * @Singleton so a scoped component keeps one instance.
 */
package com.obmemex.business_module_ondemand.model.http;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class OnDemandApiModule {

    @Provides
    @Singleton
    OnDemandApis provideCatalogService(Retrofit retrofit) {
        return retrofit.create(OnDemandApis.class);
    }
}
