/*
 * Builds ProgramDetailModuleDataManager instances for Dagger. The empty constructor runs first,
 * and then the four injected fields are filled from their providers through the MembersInjector's
 * static setters. Each get() creates a fresh instance and pulls a fresh value from every provider.
 * Any sharing of instances therefore depends on how this factory and its providers are wrapped,
 * not on the factory itself.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import com.obmemex.nowtv.core.session.Environment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProgramDetailModuleDataManager_Factory implements Factory<ProgramDetailModuleDataManager> {

    private final Provider<ProgramDetailApis> mProgramDetailApisProvider;

    private final Provider<ProgramApis> mProgramApisProvider;

    private final Provider<ApiUrls> apiUrlsProvider;

    private final Provider<Environment> mEnvironmentProvider;

    private ProgramDetailModuleDataManager_Factory(Provider<ProgramDetailApis> mProgramDetailApisProvider, Provider<ProgramApis> mProgramApisProvider, Provider<ApiUrls> apiUrlsProvider, Provider<Environment> mEnvironmentProvider) {
        this.mProgramDetailApisProvider = mProgramDetailApisProvider;
        this.mProgramApisProvider = mProgramApisProvider;
        this.apiUrlsProvider = apiUrlsProvider;
        this.mEnvironmentProvider = mEnvironmentProvider;
    }

    @Override
    public ProgramDetailModuleDataManager get() {
        // The fields stay null until the four inject calls below finish, so the instance must not
        // be used before get() returns.
        ProgramDetailModuleDataManager instance = newInstance();
        ProgramDetailModuleDataManager_MembersInjector.injectMProgramDetailApis(instance, mProgramDetailApisProvider.get());
        ProgramDetailModuleDataManager_MembersInjector.injectMProgramApis(instance, mProgramApisProvider.get());
        ProgramDetailModuleDataManager_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
        ProgramDetailModuleDataManager_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
        return instance;
    }

    public static ProgramDetailModuleDataManager_Factory create(Provider<ProgramDetailApis> mProgramDetailApisProvider, Provider<ProgramApis> mProgramApisProvider, Provider<ApiUrls> apiUrlsProvider, Provider<Environment> mEnvironmentProvider) {
        return new ProgramDetailModuleDataManager_Factory(mProgramDetailApisProvider, mProgramApisProvider, apiUrlsProvider, mEnvironmentProvider);
    }

    /**
     * Yields an instance with every injected field null; a caller that uses it alone must inject
     * the fields itself.
     */
    public static ProgramDetailModuleDataManager newInstance() {
        return new ProgramDetailModuleDataManager();
    }
}
