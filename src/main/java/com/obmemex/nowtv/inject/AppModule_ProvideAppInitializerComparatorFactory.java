/*
 * Supplies the AppInitializerComparator that AppModule provides. The Factory's get() delegates to
 * the module, and the static provideAppInitializerComparator does the same for callers that
 * already hold the module.
 */
package com.obmemex.nowtv.inject;

import com.obmemex.appinitializers.AppInitializerComparator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppInitializerComparatorFactory implements Factory<AppInitializerComparator> {
    private final AppModule module;

    private AppModule_ProvideAppInitializerComparatorFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public AppInitializerComparator get() {
        return provideAppInitializerComparator(module);
    }

    public static AppModule_ProvideAppInitializerComparatorFactory create(AppModule module) {
        return new AppModule_ProvideAppInitializerComparatorFactory(module);
    }

    public static AppInitializerComparator provideAppInitializerComparator(AppModule instance) {
        // Throws instead of handing out null if the module method returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideAppInitializerComparator());
    }
}
