/*
 * Builds SoccerSchedulePresenter instances. get() calls the no-argument constructor, then sets
 * four fields through SoccerSchedulePresenter_MembersInjector: two data managers, an Android
 * Context and ApiUrls. The constructor is private, so create is the only way to obtain a factory.
 * Each provider is stored once and queried on every get().
 */
package com.obmemex.business_module_landing.presenter;

import android.content.Context;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SoccerSchedulePresenter_Factory implements Factory<SoccerSchedulePresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private SoccerSchedulePresenter_Factory(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<Context> contextProvider, Provider<ApiUrls> apiUrlsProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.contextProvider = contextProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  @Override
  public SoccerSchedulePresenter get() {
    // Construction happens before any injection, so the presenter's constructor sees all four
    // fields as null. They are then set in a fixed order: landing data manager, common data
    // manager, context, URLs.
    SoccerSchedulePresenter instance = newInstance();
    SoccerSchedulePresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    SoccerSchedulePresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    SoccerSchedulePresenter_MembersInjector.injectContext(instance, contextProvider.get());
    SoccerSchedulePresenter_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    return instance;
  }

  public static SoccerSchedulePresenter_Factory create(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<Context> contextProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new SoccerSchedulePresenter_Factory(mDataManagerProvider, commonModuleDataManagerProvider, contextProvider, apiUrlsProvider);
  }

  /**
   * Also used by get(). A presenter built with this method alone has no dependencies set.
   */
  public static SoccerSchedulePresenter newInstance() {
    return new SoccerSchedulePresenter();
  }
}
