/*
 * Supplies two singletons to the dependency graph: a RetrofitConfig whose base URL is read from
 * the catalog domain string resource, and the AminoApis endpoint interface that Retrofit builds
 * from an injected Retrofit instance.
 */
package com.obmemex.business_module_video_player.http;

import android.content.Context;

import com.obmemex.common.R;
import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class AminoApiModule {

    @Singleton
    @Provides
    RetrofitConfig provideRetrofitConfig(Context context) {
        String catalogUrl = context.getString(R.string.domain_catalog);
        RetrofitConfig config = new RetrofitConfig();
        config.setBaseUrl(catalogUrl);
        return config;
    }

    @Singleton
    @Provides
    AminoApis provideCatalogService(Retrofit retrofit) {
        return retrofit.create(AminoApis.class);
    }

}
