/*
 * Fills the four injected fields of a SoccerSchedulePresenter: the landing data manager, the
 * common data manager, a Context and the ApiUrls. injectMembers takes one value from each held
 * provider. The static inject methods each set a single field, and SoccerSchedulePresenter_Factory
 * calls them after construction. The constructor is private, so instances come only from create.
 */
package com.obmemex.business_module_landing.presenter;

import android.content.Context;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SoccerSchedulePresenter_MembersInjector implements MembersInjector<SoccerSchedulePresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private SoccerSchedulePresenter_MembersInjector(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<Context> contextProvider, Provider<ApiUrls> apiUrlsProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.contextProvider = contextProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  @Override
  public void injectMembers(SoccerSchedulePresenter instance) {
    // Each call asks every provider once. Injecting the same presenter twice overwrites all four
    // fields with fresh values.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    // The Context is stored exactly as the provider supplies it. Whichever Context is bound stays
    // referenced by the presenter for as long as the presenter lives.
    injectContext(instance, contextProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
  }

  public static MembersInjector<SoccerSchedulePresenter> create(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<Context> contextProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new SoccerSchedulePresenter_MembersInjector(mDataManagerProvider, commonModuleDataManagerProvider, contextProvider, apiUrlsProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.SoccerSchedulePresenter.mDataManager")
  public static void injectMDataManager(SoccerSchedulePresenter instance,
      LandingContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.SoccerSchedulePresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(SoccerSchedulePresenter instance,
      CommonContract.IModel commonModuleDataManager) {
    instance.commonModuleDataManager = commonModuleDataManager;
  }

  /**
   * Each InjectedFieldSignature string names the full target field and must match the presenter's
   * field name.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.SoccerSchedulePresenter.context")
  public static void injectContext(SoccerSchedulePresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * Writes the field directly with no checks, so it can also set a different ApiUrls before the
   * presenter is used.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.SoccerSchedulePresenter.apiUrls")
  public static void injectApiUrls(SoccerSchedulePresenter instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }
}
