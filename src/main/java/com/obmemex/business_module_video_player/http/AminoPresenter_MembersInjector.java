/*
 * Fills the presenter's two data-manager fields from providers. injectMembers sets both fields,
 * while the static setters let the factory assign each field directly. The fields have package
 * access, so these setters only work from within the presenter's package.
 */
package com.obmemex.business_module_video_player.http;

import com.obmemex.common.model.http.CommonModuleDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class AminoPresenter_MembersInjector implements MembersInjector<AminoPresenter> {
  private final Provider<AminoContract.IModel> mDataManagerProvider;

  private final Provider<CommonModuleDataManager> commonModuleDataManagerProvider;

  private AminoPresenter_MembersInjector(Provider<AminoContract.IModel> mDataManagerProvider, Provider<CommonModuleDataManager> commonModuleDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
  }

  public static MembersInjector<AminoPresenter> create(
      Provider<AminoContract.IModel> mDataManagerProvider, Provider<CommonModuleDataManager> commonModuleDataManagerProvider) {
    return new AminoPresenter_MembersInjector(mDataManagerProvider,commonModuleDataManagerProvider);
  }

  /**
   * Each call takes fresh values from both providers, so the managers assigned depend on how those
   * providers are scoped.
   */
  @Override
  public void injectMembers(AminoPresenter instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
    injectCommonModuleDataManager(instance,commonModuleDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.http.AminoPresenter.mDataManager")
  public static void injectMDataManager(AminoPresenter instance, AminoContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.http.AminoPresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(AminoPresenter instance, CommonModuleDataManager commonModuleDataManager) {
    instance.commonModuleDataManager = commonModuleDataManager;
  }
}
