/*
 * Turns the shared Retrofit into four API proxies with retrofit.create, bound in the singleton
 * component.
 */
package com.obmemex.common.model.http;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import retrofit2.Retrofit;

@Module
@InstallIn(SingletonComponent.class)
public class CommonApiModule {

    /**
     * These methods carry no scope annotation, so each injection point gets its own proxy built
     * from the same Retrofit.
     */
    @Provides
    CommonApis provideCommonService (Retrofit retrofit) {
        return retrofit.create(CommonApis.class);
    }

    @Provides
    LogEventApis provideLogEventService (Retrofit retrofit) {
        return retrofit.create(LogEventApis.class);
    }


    @Provides
    InboxMessageApis provideInboxMessageApi(Retrofit retrofit){
        return retrofit.create(InboxMessageApis.class);
    }

    @Provides
    MupApis provideMupService (Retrofit retrofit) {
        return retrofit.create(MupApis.class);
    }
}
