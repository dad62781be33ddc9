/*
 * Supplies the ProgramDetailApis service to Dagger. Each get() asks the Retrofit provider for an
 * instance and hands it to the module's provideCatalogService through a static helper, which other
 * callers can also use. A null result from the module makes checkNotNullFromProvides throw a
 * NullPointerException, so the graph never receives a null service.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProgramDetailApiModule_ProvideCatalogServiceFactory implements Factory<ProgramDetailApis> {

    private final ProgramDetailApiModule module;

    private final Provider<Retrofit> retrofitProvider;

    private ProgramDetailApiModule_ProvideCatalogServiceFactory(ProgramDetailApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ProgramDetailApis get() {
        return provideCatalogService(module, retrofitProvider.get());
    }

    public static ProgramDetailApiModule_ProvideCatalogServiceFactory create(ProgramDetailApiModule module, Provider<Retrofit> retrofitProvider) {
        return new ProgramDetailApiModule_ProvideCatalogServiceFactory(module, retrofitProvider);
    }

    public static ProgramDetailApis provideCatalogService(ProgramDetailApiModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideCatalogService(retrofit));
    }
}
