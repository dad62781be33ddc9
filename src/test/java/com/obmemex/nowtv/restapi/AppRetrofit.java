package com.obmemex.nowtv.restapi;

import android.content.Context;

import retrofit2.Retrofit;

/** The app's Retrofit as HttpModule builds it (its provider methods are package-private), for tests of the data managers. */
public final class AppRetrofit {

    private AppRetrofit() {
    }

    public static Retrofit create(Context context) {
        HttpModule module = new HttpModule();
        return module.provideRetrofit(module.provideProxyOkHttpClient(module.provideHttpCache(context),
                module.provideInterceptor(module.provideNetworkLogTag()), module.provideHeaderInterceptor(),
                module.provideNetworkUserAgent(context)));
    }
}
