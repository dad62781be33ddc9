/*
 * Builds SoccerActivityPresenter instances. get() calls the no-argument constructor, then fills
 * the two data-manager fields from the held providers through the members injector. Each call to
 * get() gives a new presenter and asks each provider for a value again.
 */
package com.obmemex.business_module_landing.presenter;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.model.http.CommonContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SoccerActivityPresenter_Factory implements Factory<SoccerActivityPresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private SoccerActivityPresenter_Factory(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
  }

  @Override
  public SoccerActivityPresenter get() {
    // Fields are set only after construction, so the constructor sees both data managers as null.
    SoccerActivityPresenter instance = newInstance();
    SoccerActivityPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    SoccerActivityPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    return instance;
  }

  public static SoccerActivityPresenter_Factory create(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider) {
    return new SoccerActivityPresenter_Factory(mDataManagerProvider, commonModuleDataManagerProvider);
  }

  /**
   * A presenter made only with newInstance has no data managers, and its request methods would
   * fail until they are injected.
   */
  public static SoccerActivityPresenter newInstance() {
    return new SoccerActivityPresenter();
  }
}
