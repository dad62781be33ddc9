/*
 * Dagger module that binds RentalApis as a singleton, built by Retrofit from the annotated
 * interface using whichever Retrofit the graph supplies.
 */
package com.obmemex.business_module_rental_flow.model.http;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class RentalApiModule {
    @Provides
    @Singleton
    RentalApis provideMyNowApisService(Retrofit retrofit) {
        return retrofit.create(RentalApis.class);
    }
}
