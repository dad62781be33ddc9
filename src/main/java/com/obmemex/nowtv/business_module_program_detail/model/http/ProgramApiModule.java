/*
 * Supplies this module's ProgramApis and its RetrofitConfig as singletons.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import android.content.Context;

import com.obmemex.common.R;
import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class ProgramApiModule {

    @Provides
    @Singleton
    ProgramApis provideCatalogService(Retrofit retrofit) {
        return retrofit.create(ProgramApis.class);
    }

    @Provides
    @Singleton
    RetrofitConfig provideRetrofitConfig(Context context) {
        // Despite the variable name, the base URL is the domain_catalog string resource.
        String userTokenUrl = context.getString(R.string.domain_catalog);

        final RetrofitConfig retrofitConfig = new RetrofitConfig();
        retrofitConfig.setBaseUrl(userTokenUrl);
        return retrofitConfig;
    }
}
