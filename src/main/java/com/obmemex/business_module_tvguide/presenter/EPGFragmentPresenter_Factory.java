/*
 * Builds EPGFragmentPresenter objects for Dagger. get() creates a bare presenter through its
 * no-argument constructor, then fills four fields through the static setters of
 * EPGFragmentPresenter_MembersInjector, in the same order that class's injectMembers uses. The
 * four providers are captured once by create and read again on every get() call. Nothing is cached
 * here, so each presenter receives whatever its providers return at that moment.
 */
package com.obmemex.business_module_tvguide.presenter;

import com.obmemex.business_module_tvguide.model.http.ApiUrls;
import com.obmemex.business_module_tvguide.model.http.EPGDataManager;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EPGFragmentPresenter_Factory implements Factory<EPGFragmentPresenter> {
  private final Provider<EPGDataManager> mDataManagerProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private final Provider<IDigitalTerrestrialTelevision> mDttProvider;

  /**
   * Private so that create is the only way to build a factory; each provider is stored unchanged
   * and none is resolved yet.
   */
  private EPGFragmentPresenter_Factory(Provider<EPGDataManager> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<ApiUrls> apiUrlsProvider, Provider<IDigitalTerrestrialTelevision> mDttProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.mDttProvider = mDttProvider;
  }

  @Override
  public EPGFragmentPresenter get() {
    // The presenter is built with no arguments, so its injected fields stay null until the four
    // calls below have run.
    EPGFragmentPresenter instance = newInstance();
    EPGFragmentPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    EPGFragmentPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    EPGFragmentPresenter_MembersInjector.injectApiUrls(instance, apiUrlsProvider.get());
    EPGFragmentPresenter_MembersInjector.injectMDtt(instance, mDttProvider.get());
    return instance;
  }

  public static EPGFragmentPresenter_Factory create(Provider<EPGDataManager> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<ApiUrls> apiUrlsProvider, Provider<IDigitalTerrestrialTelevision> mDttProvider) {
    return new EPGFragmentPresenter_Factory(mDataManagerProvider, commonModuleDataManagerProvider, apiUrlsProvider, mDttProvider);
  }

  /**
   * Does no injection; a presenter made only through this call has all four fields unset.
   */
  public static EPGFragmentPresenter newInstance() {
    return new EPGFragmentPresenter();
  }
}
