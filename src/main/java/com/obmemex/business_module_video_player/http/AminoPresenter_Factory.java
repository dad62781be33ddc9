/*
 * Builds presenter instances for the injector. get creates one with the no-argument constructor,
 * then fills both data-manager fields from their providers through the members injector's static
 * setters. Each call to get returns a new presenter and queries both providers again.
 */
package com.obmemex.business_module_video_player.http;

import com.obmemex.common.model.http.CommonModuleDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AminoPresenter_Factory implements Factory<AminoPresenter> {
  private final Provider<AminoContract.IModel> mDataManagerProvider;

  private final Provider<CommonModuleDataManager> commonModuleDataManagerProvider;

  private AminoPresenter_Factory(Provider<AminoContract.IModel> mDataManagerProvider,
      Provider<CommonModuleDataManager> commonModuleDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
  }

  @Override
  public AminoPresenter get() {
    AminoPresenter instance = newInstance();
    AminoPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    AminoPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    return instance;
  }

  public static AminoPresenter_Factory create(Provider<AminoContract.IModel> mDataManagerProvider, Provider<CommonModuleDataManager> commonModuleDataManagerProvider) {
    return new AminoPresenter_Factory(mDataManagerProvider,commonModuleDataManagerProvider);
  }

  /**
   * Returns a presenter whose data-manager fields are still unset; they must be injected before
   * any presenter method runs.
   */
  public static AminoPresenter newInstance() {
    return new AminoPresenter();
  }
}
