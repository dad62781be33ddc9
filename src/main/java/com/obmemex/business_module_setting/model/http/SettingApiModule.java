/*
 * Dagger module that provides two singletons: the SettingApis client, built from an injected
 * Retrofit, and a RetrofitConfig whose base URL comes from a string resource.
 */
package com.obmemex.business_module_setting.model.http;

import android.content.Context;

import com.obmemex.common.R;
import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class SettingApiModule {

    @Provides
    @Singleton
    SettingApis provideSettingApisService(Retrofit retrofit) {
        // Retrofit.create returns a proxy that implements every SettingApis method from its
        // annotations.
        return retrofit.create(SettingApis.class);
    }

    @Provides
    @Singleton
    RetrofitConfig provideRetrofitConfig(Context context) {
        // Reads domain_catalog from com.obmemex.common.R, not from this module's resources.
        String baseUrl = context.getString(R.string.domain_catalog);
        RetrofitConfig config = new RetrofitConfig();
        config.setBaseUrl(baseUrl);
        return config;
    }
}
