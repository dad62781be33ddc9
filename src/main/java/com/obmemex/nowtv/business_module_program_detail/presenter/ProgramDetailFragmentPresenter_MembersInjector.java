/*
 * Injects six dependencies into an existing ProgramDetailFragmentPresenter. Each static setter
 * assigns one value directly to a field of the presenter, so those fields must stay visible from
 * this package. injectMembers pulls one value from each provider and calls the setters in a fixed
 * order, the same order that ProgramDetailFragmentPresenter_Factory uses. The
 * InjectedFieldSignature on each setter names the presenter field it writes, which ties the string
 * to the field's current name.
 */
package com.obmemex.nowtv.business_module_program_detail.presenter;

import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.model.http.ApiUrls;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ProgramDetailFragmentPresenter_MembersInjector implements MembersInjector<ProgramDetailFragmentPresenter> {
  private final Provider<ProgramDetailContract.IModel> mDataManagerProvider;

  /**
   * Supplies CommonContract.IModel, the interface type of the presenter's commonModuleDataManager
   * field, unlike the concrete manager type that the NPVR fragment presenter receives.
   */
  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private final Provider<GuestProfileUpdater> mGuestProfileUpdaterProvider;

  /**
   * Private, so instances come only from create; the six fields are fixed once set here.
   */
  private ProgramDetailFragmentPresenter_MembersInjector(Provider<ProgramDetailContract.IModel> mDataManagerProvider, Provider<CommonContract.IModel> commonModuleDataManagerProvider, Provider<ApiUrls> apiUrlsProvider, Provider<Session> mSessionProvider, Provider<Environment> mEnvironmentProvider, Provider<GuestProfileUpdater> mGuestProfileUpdaterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.mSessionProvider = mSessionProvider;
      this.mEnvironmentProvider = mEnvironmentProvider;
      this.mGuestProfileUpdaterProvider = mGuestProfileUpdaterProvider;
  }

  /**
   * A static entry point that wraps the six providers; callers get the MembersInjector interface,
   * not this class.
   */
  public static MembersInjector<ProgramDetailFragmentPresenter> create(Provider<ProgramDetailContract.IModel> mDataManagerProvider,
                                                                       Provider<CommonContract.IModel> commonModuleDataManagerProvider,
                                                                       Provider<ApiUrls> apiUrlsProvider,
                                                                       Provider<Session> mSessionProvider,
                                                                       Provider<Environment> mEnvironmentProvider,
                                                                       Provider<GuestProfileUpdater> mGuestProfileUpdaterProvider) {
    return new ProgramDetailFragmentPresenter_MembersInjector(mDataManagerProvider, commonModuleDataManagerProvider, apiUrlsProvider, mSessionProvider, mEnvironmentProvider, mGuestProfileUpdaterProvider);
  }

  @Override
  public void injectMembers(ProgramDetailFragmentPresenter instance) {
    // Each provider is asked exactly once per call, and each value lands in its own field; nothing
    // checks for null before assignment.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
    injectMSession(instance, mSessionProvider.get());
      injectMEnvironment(instance, mEnvironmentProvider.get());
      // This is the last setter, so the presenter is fully injected only after this line.
      injectMGuestProfileUpdater(instance, mGuestProfileUpdaterProvider.get());
  }

  /**
   * The signature string must match the field name below. Renaming mDataManager in the presenter
   * without changing it here leaves the two out of step.
   */
  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.presenter.ProgramDetailFragmentPresenter.mDataManager")
  public static void injectMDataManager(ProgramDetailFragmentPresenter instance, ProgramDetailContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.presenter.ProgramDetailFragmentPresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(ProgramDetailFragmentPresenter instance, CommonContract.IModel commonModuleDataManager) {
    instance.commonModuleDataManager = commonModuleDataManager;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.presenter.ProgramDetailFragmentPresenter.apiUrls")
  public static void injectApiUrls(ProgramDetailFragmentPresenter instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.presenter.ProgramDetailFragmentPresenter.mSession")
  public static void injectMSession(ProgramDetailFragmentPresenter instance, Session mSession) {
    // A plain assignment of the injected Session; whether presenters share one depends on how
    // mSessionProvider is scoped.
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.presenter.ProgramDetailFragmentPresenter.mEnvironment")
  public static void injectMEnvironment(ProgramDetailFragmentPresenter instance,
                                        Environment mEnvironment) {
      // Stores the Environment value as given; this injector adds no defaults.
      instance.mEnvironment = mEnvironment;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.presenter.ProgramDetailFragmentPresenter.mGuestProfileUpdater")
  public static void injectMGuestProfileUpdater(ProgramDetailFragmentPresenter instance,
                                                GuestProfileUpdater mGuestProfileUpdater) {
      // The final field, written by both injectMembers and the factory's get.
      instance.mGuestProfileUpdater = mGuestProfileUpdater;
  }
}
