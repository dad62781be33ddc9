/*
 * Dagger module that wires the HTTP stack. A log tag, a user-agent string, a header interceptor, a
 * 16 MiB disk cache and a body-level logging interceptor feed one singleton OkHttpClient, and a
 * Retrofit instance wraps that client. Each request passes the domain-replacing interceptor first,
 * then the header interceptor, then the logging interceptor, so the log shows the rewritten URL
 * and the added headers. Before the client sees a Retrofit call, ReplaceUrlCallFactory swaps the
 * fixed base prefix for the value of the request's BaseUrlName header.
 */
package com.obmemex.nowtv.restapi;

import android.content.Context;
import android.util.Log;

import com.obmemex.nowtv.nmaf.networking.NMAFNetworking;
import com.obmemex.nowtv.restapi.converter.FastJsonConverterFactory;
import com.obmemex.nowtv.restapi.factory.suspend.SuspendCallAdapterFactory;
import com.obmemex.nowtv.restapi.qualifier.GlobalNetworkLogTag;
import com.obmemex.nowtv.restapi.qualifier.GlobalNetworkUserAgent;
import com.obmemex.nowtv.restapi.qualifier.ProxyRequest;

import dagger.Provides;

import hu.akarnokd.rxjava3.retrofit.RxJava3CallAdapterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@dagger.Module
public class HttpModule {
    @Singleton
    @GlobalNetworkLogTag
    @Provides
    String provideNetworkLogTag() {
        // LogInterceptor's own lines and the Log.i lambda below both use this tag, so all network
        // log output shares it.
        return "network-level";
    }

    @Singleton
    @GlobalNetworkUserAgent
    @Provides
    String provideNetworkUserAgent(Context context) {return "";}

    @Singleton
    @Provides
    HeaderInterceptor provideHeaderInterceptor() {
        return new HeaderInterceptor();
    }

    @Singleton
    @Provides
    Cache provideHttpCache(Context context) {
        // 16 * 1024 * 1024 = 16,777,216 bytes; OkHttp evicts older entries once the directory
        // grows past this.
        int cacheSize = 16 * 1024 * 1024; // 16 MiB
        // The cache lives in an http-cache subfolder of the app's cache directory, which the
        // system may clear under storage pressure.
        return new Cache(new File(context.getCacheDir(), "http-cache"), cacheSize);
    }

    @SuppressWarnings("Convert2Lambda")
    @Singleton
    @Provides
    LogInterceptor provideInterceptor(@GlobalNetworkLogTag String finalGlobalNetworkLogTag) {
        LogInterceptor networkLoggingInterceptor = new LogInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i(finalGlobalNetworkLogTag, message);
            }
        }, finalGlobalNetworkLogTag);
        // BODY applies only to requests without a LogLevel header; a per-request header can still
        // raise or lower it, as LogInterceptor.findLevel shows.
        networkLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return networkLoggingInterceptor;
    }

    @ProxyRequest
    @Provides
    @Singleton
    OkHttpClient provideProxyOkHttpClient(Cache cacheFile, LogInterceptor interceptor,
                                          HeaderInterceptor headerInterceptor,
                                          @GlobalNetworkUserAgent String globalNetworkUserAgent) {
        return new OkHttpClient.Builder()
                // Outside production, a host the code names (the chapters' absolute URLs) goes where NMAF's domain map points it.
                .addInterceptor(chain -> {
                    // When there is no shared instance, the request proceeds with its URL
                    // unchanged.
                    NMAFNetworking nmaf = NMAFNetworking.getSharedInstance();
                    return chain.proceed(nmaf == null ? chain.request()
                            : chain.request().newBuilder().url(nmaf.replaceDomain(chain.request().url().toString())).build());
                })
                .addInterceptor(headerInterceptor)
                .addInterceptor(interceptor)
                .cache(cacheFile)
                .connectTimeout(40, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    Retrofit provideRetrofit(@ProxyRequest OkHttpClient proxyOkHttpClient) {
        return new Retrofit.Builder()
                .baseUrl("https://yourdomain.com/")
                .callFactory(new ReplaceUrlCallFactory(proxyOkHttpClient) {
                    @Override
                    protected HttpUrl getNewUrl(String baseUrlName, Request request) {
                        Log.i("HttpModule","baseUrlName:" + baseUrlName);
                        // A plain text substitution replaces only the fixed base prefix. The
                        // header value must therefore be a full base URL ending in a slash for the
                        // path to join correctly. HttpUrl.get throws IllegalArgumentException if
                        // the result is not a valid http or https URL.
                        return HttpUrl.get(
                                request.url().toString().replace("https://yourdomain.com/",baseUrlName));
                    }
                })
                .addCallAdapterFactory(SuspendCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build();
    }
}
