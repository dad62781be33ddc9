/*
 * Dagger module that binds the search Retrofit interface and a RetrofitConfig whose base URL is
 * read from a string resource; both bindings are Singleton-scoped.
 */
package com.obmemex.business_module_search.model.http;

import android.content.Context;

import com.obmemex.common.R;
import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * 使用dagger提供init信息retrofit
 */
@dagger.Module
public class SearchApiModule {

    @Singleton
    @Provides
    SearchApis provideCatalogService(Retrofit retrofit) {
        return retrofit.create(SearchApis.class);
    }

    @Provides
    @Singleton
    RetrofitConfig provideRetrofitConfig(Context context) {
        // The resource is read on every call, but the Singleton scope limits this to one call per
        // component.
        String BaseUrl = context.getString(R.string.domain_catalog);
        RetrofitConfig retrofitConfig = new RetrofitConfig();
        retrofitConfig.setBaseUrl(BaseUrl);
        return retrofitConfig;
    }
}
