/*
 * Dagger module for the profile API. MupApis is created from the injected Retrofit. A
 * RetrofitConfig is built with its base URL taken from the domain_catalog string resource. Both
 * are marked Singleton for the component that installs the module.
 */
package com.obmemex.business_module_mup.model.http;

import android.content.Context;

import com.obmemex.common.R;
import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class MupApiModule {
    @Provides
    @Singleton
    MupApis provideCatalogService(Retrofit retrofit) {
        // Retrofit builds an implementation of the annotated interface; each call here yields a
        // new proxy.
        return retrofit.create(MupApis.class);
    }

    @Provides
    @Singleton
    RetrofitConfig provideRetrofitConfig(Context context) {
        String baseUrl = context.getString(R.string.domain_catalog);

        RetrofitConfig config = new RetrofitConfig();
        config.setBaseUrl(baseUrl);
        return config;
    }
}
