/*
 * Builds ProgramDetailFragmentPresenter objects. The private constructor keeps six providers: the
 * program detail model, the common model, ApiUrls, Session, Environment and GuestProfileUpdater.
 * create is the only way to obtain a factory. Each get call constructs a new presenter with the
 * no-argument constructor and then sets all six fields through the static setters of
 * ProgramDetailFragmentPresenter_MembersInjector, so a presenter is complete only when get
 * returns.
 */
package com.obmemex.nowtv.business_module_program_detail.presenter;

import com.obmemex.common.model.http.CommonContract;
import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater;
import com.obmemex.nowtv.business_module_program_detail.ProgramDetailContract;
import com.obmemex.nowtv.business_module_program_detail.model.http.ApiUrls;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProgramDetailFragmentPresenter_Factory implements Factory<ProgramDetailFragmentPresenter> {
  private final Provider<ProgramDetailContract.IModel> mDataManagerProvider;
  /**
   * Feeds the presenter's commonModuleDataManager field, which here is typed as
   * CommonContract.IModel.
   */
  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;
  private final Provider<ApiUrls> apiUrlsProvider;
  private final Provider<Session> mSessionProvider;

  private final Provider<Environment> mEnvironmentProvider;
  private final Provider<GuestProfileUpdater> mGuestProfileUpdaterProvider;

  /**
   * All six provider types differ, so a mixed-up argument order fails to compile rather than
   * injecting the wrong value.
   */
  private ProgramDetailFragmentPresenter_Factory(Provider<ProgramDetailContract.IModel> mDataManagerProvider, Provider<CommonContract.IModel> commonModuleDataManagerProvider, Provider<ApiUrls> apiUrlsProvider, Provider<Session> mSessionProvider, Provider<Environment> mEnvironmentProvider, Provider<GuestProfileUpdater> mGuestProfileUpdaterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.mSessionProvider = mSessionProvider;
      this.mEnvironmentProvider = mEnvironmentProvider;
      this.mGuestProfileUpdaterProvider = mGuestProfileUpdaterProvider;
  }

  @Override
  public ProgramDetailFragmentPresenter get() {
    ProgramDetailFragmentPresenter instance = newInstance();
    // The setters run in field order, each drawing one value from its provider for every presenter
    // built. A new field needs a line here as well as in the injector's injectMembers.
    ProgramDetailFragmentPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    ProgramDetailFragmentPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    ProgramDetailFragmentPresenter_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    ProgramDetailFragmentPresenter_MembersInjector.injectMSession(instance, mSessionProvider.get());
      ProgramDetailFragmentPresenter_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
      ProgramDetailFragmentPresenter_MembersInjector.injectMGuestProfileUpdater(instance, mGuestProfileUpdaterProvider.get());

    return instance;
  }

  public static ProgramDetailFragmentPresenter_Factory create(Provider<ProgramDetailContract.IModel> mDataManagerProvider, Provider<CommonContract.IModel> commonModuleDataManagerProvider, Provider<ApiUrls> apiUrlsProvider, Provider<Session> mSessionProvider, Provider<Environment> mEnvironmentProvider, Provider<GuestProfileUpdater> mGuestProfileUpdaterProvider) {
    return new ProgramDetailFragmentPresenter_Factory(mDataManagerProvider, commonModuleDataManagerProvider, apiUrlsProvider, mSessionProvider, mEnvironmentProvider, mGuestProfileUpdaterProvider);
  }

  public static ProgramDetailFragmentPresenter newInstance() {
    // Returns a bare presenter with all six injected fields null; only get fills them.
    return new ProgramDetailFragmentPresenter();
  }
}
