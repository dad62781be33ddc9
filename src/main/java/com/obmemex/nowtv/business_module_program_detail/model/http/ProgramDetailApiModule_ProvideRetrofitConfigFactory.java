/*
 * Supplies a RetrofitConfig to Dagger by resolving an Android Context from its provider on every
 * get() and passing it to the module's provideRetrofitConfig. The static create wires the module
 * and the provider together once. The static provideRetrofitConfig makes the actual call and
 * throws a NullPointerException through checkNotNullFromProvides if the module returns null
 * instead of a config.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import android.content.Context;

import com.obmemex.nowtv.restapi.constants.RetrofitConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProgramDetailApiModule_ProvideRetrofitConfigFactory implements Factory<RetrofitConfig> {

    private final ProgramDetailApiModule module;

    private final Provider<Context> contextProvider;

    private ProgramDetailApiModule_ProvideRetrofitConfigFactory(ProgramDetailApiModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public RetrofitConfig get() {
        return provideRetrofitConfig(module, contextProvider.get());
    }

    public static ProgramDetailApiModule_ProvideRetrofitConfigFactory create(ProgramDetailApiModule module, Provider<Context> contextProvider) {
        return new ProgramDetailApiModule_ProvideRetrofitConfigFactory(module, contextProvider);
    }

    public static RetrofitConfig provideRetrofitConfig(ProgramDetailApiModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofitConfig(context));
    }
}
