/*
 * A Dagger module that supplies the landing Retrofit service and a RetrofitConfig whose base URL
 * is read from the domain_catalog string resource. Both are @Singleton, so a component with that
 * scope shares one of each.
 */
package com.obmemex.business_module_landing.model.http;

import android.content.Context;

import com.obmemex.common.R;
import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class LandingApiModule {
    @Provides
    @Singleton
    LandingApis provideCatalogService(Retrofit retrofit) {
        // Retrofit creates an implementation that turns each annotated LandingApis method into an
        // HTTP call on this Retrofit instance.
        return retrofit.create(LandingApis.class);
    }

    @Provides
    @Singleton
    RetrofitConfig provideRetrofitConfig(Context app) {
        String baseUrl = app.getString(R.string.domain_catalog);
        RetrofitConfig retrofitConfig= new RetrofitConfig();
        retrofitConfig.setBaseUrl(baseUrl);

        return retrofitConfig;
    }
}
