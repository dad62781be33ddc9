/*
 * Fills the four injected fields of an existing ProgramDetailModuleDataManager. injectMembers
 * reads each provider once per call and assigns the result through a static setter.
 * ProgramDetailModuleDataManager_Factory calls the same static setters right after construction,
 * so both paths set the same fields in the same order. The setters write the fields directly,
 * which works only from this package because the fields have no access modifier.
 */
package com.obmemex.nowtv.business_module_program_detail.model.http;

import com.obmemex.nowtv.core.session.Environment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ProgramDetailModuleDataManager_MembersInjector implements MembersInjector<ProgramDetailModuleDataManager> {

    private final Provider<ProgramDetailApis> mProgramDetailApisProvider;

    private final Provider<ProgramApis> mProgramApisProvider;

    private final Provider<ApiUrls> apiUrlsProvider;

    private final Provider<Environment> mEnvironmentProvider;

    private ProgramDetailModuleDataManager_MembersInjector(Provider<ProgramDetailApis> mProgramDetailApisProvider, Provider<ProgramApis> mProgramApisProvider, Provider<ApiUrls> apiUrlsProvider, Provider<Environment> mEnvironmentProvider) {
        this.mProgramDetailApisProvider = mProgramDetailApisProvider;
        this.mProgramApisProvider = mProgramApisProvider;
        this.apiUrlsProvider = apiUrlsProvider;
        this.mEnvironmentProvider = mEnvironmentProvider;
    }

    /**
     * Calling this again replaces all four fields with new provider values, and nothing is checked
     * for null before assignment.
     */
    @Override
    public void injectMembers(ProgramDetailModuleDataManager instance) {
        injectMProgramDetailApis(instance, mProgramDetailApisProvider.get());
        injectMProgramApis(instance, mProgramApisProvider.get());
        injectApiUrls(instance, apiUrlsProvider.get());
        injectMEnvironment(instance, mEnvironmentProvider.get());
    }

    public static MembersInjector<ProgramDetailModuleDataManager> create(Provider<ProgramDetailApis> mProgramDetailApisProvider, Provider<ProgramApis> mProgramApisProvider, Provider<ApiUrls> apiUrlsProvider, Provider<Environment> mEnvironmentProvider) {
        return new ProgramDetailModuleDataManager_MembersInjector(mProgramDetailApisProvider, mProgramApisProvider, apiUrlsProvider, mEnvironmentProvider);
    }

    /**
     * The annotation records the target field's fully qualified name, which has to match the field
     * declaration in the data manager.
     */
    @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.model.http.ProgramDetailModuleDataManager.mProgramDetailApis")
    public static void injectMProgramDetailApis(ProgramDetailModuleDataManager instance, ProgramDetailApis mProgramDetailApis) {
        instance.mProgramDetailApis = mProgramDetailApis;
    }

    @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.model.http.ProgramDetailModuleDataManager.mProgramApis")
    public static void injectMProgramApis(ProgramDetailModuleDataManager instance, ProgramApis mProgramApis) {
        instance.mProgramApis = mProgramApis;
    }

    @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.model.http.ProgramDetailModuleDataManager.apiUrls")
    public static void injectApiUrls(ProgramDetailModuleDataManager instance, ApiUrls apiUrls) {
        instance.apiUrls = apiUrls;
    }

    /**
     * Sets the session environment that supplies the platform and guest mode used in the data
     * manager's requests.
     */
    @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.model.http.ProgramDetailModuleDataManager.mEnvironment")
    public static void injectMEnvironment(ProgramDetailModuleDataManager instance, Environment mEnvironment) {
        instance.mEnvironment = mEnvironment;
    }
}
