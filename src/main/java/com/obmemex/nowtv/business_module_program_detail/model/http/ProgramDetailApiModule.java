/*
 * Supplies ProgramDetailApis and a RetrofitConfig as singletons, in the same way as
 * ProgramApiModule.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import android.content.Context;

import com.obmemex.common.R;
import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class ProgramDetailApiModule {

    @Provides
    @Singleton
    ProgramDetailApis provideCatalogService(Retrofit retrofit) {
        return retrofit.create(ProgramDetailApis.class);
    }

    @Provides
    @Singleton
    RetrofitConfig provideRetrofitConfig(Context context) {
        // Reads the domain_catalog string resource as the base URL.
        String userTokenUrl = context.getString(R.string.domain_catalog);

        final RetrofitConfig retrofitConfig = new RetrofitConfig();
        retrofitConfig.setBaseUrl(userTokenUrl);
        return retrofitConfig;
    }
}
