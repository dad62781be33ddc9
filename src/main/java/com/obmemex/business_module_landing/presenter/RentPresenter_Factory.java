/*
 * Creates fully injected RentPresenter instances for Dagger. get builds one with the no-argument
 * constructor, then writes its four fields through RentPresenter_MembersInjector's static setters,
 * so every field is set before the instance is returned. create stores the four providers and is
 * the only way to build a factory, because the constructor is private.
 */
package com.obmemex.business_module_landing.presenter;

import android.content.Context;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each provider is queried once per get call, so every presenter receives whatever its provider
 * returns at that moment.
 */
public final class RentPresenter_Factory implements Factory<RentPresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private RentPresenter_Factory(Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<Context> contextProvider, Provider<ApiUrls> apiUrlsProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.contextProvider = contextProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  @Override
  public RentPresenter get() {
    // Field order here matches RentPresenter_MembersInjector.injectMembers: data model, common
    // model, context, then API URLs.
    RentPresenter instance = newInstance();
    RentPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    RentPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    RentPresenter_MembersInjector.injectContext(instance, contextProvider.get());
    RentPresenter_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    return instance;
  }

  public static RentPresenter_Factory create(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<Context> contextProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new RentPresenter_Factory(mDataManagerProvider, commonModuleDataManagerProvider, contextProvider, apiUrlsProvider);
  }

  /**
   * Construction only; the four injected fields stay unset until the setters run.
   */
  public static RentPresenter newInstance() {
    return new RentPresenter();
  }
}
