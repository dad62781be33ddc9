/*
 * Fills the three injected fields of an already constructed PandaPresenter: the landing data
 * model, the common data model and ChannelUtils. injectMembers takes one value from each provider
 * and passes it to the matching static setter. The static setters are public so other generated
 * code can reuse them without an injector instance. The constructor is private, so instances come
 * only from create.
 */
package com.obmemex.business_module_landing.presenter;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.nowotttv.core.media.livechannel.ChannelUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Holds one provider per injected field; the providers are fixed at construction and queried again
 * on every injectMembers call.
 */
public final class PandaPresenter_MembersInjector implements MembersInjector<PandaPresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<ChannelUtils> channelUtilsProvider;

  private PandaPresenter_MembersInjector(Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<ChannelUtils> channelUtilsProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.channelUtilsProvider = channelUtilsProvider;
  }

  @Override
  public void injectMembers(PandaPresenter instance) {
    // Calls each provider's get afresh for this instance, in the order mDataManager,
    // commonModuleDataManager, channelUtils.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    injectChannelUtils(instance, channelUtilsProvider.get());
  }

  /**
   * Only way to obtain an injector; it just stores the three providers and asks none of them for a
   * value yet.
   */
  public static MembersInjector<PandaPresenter> create(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<ChannelUtils> channelUtilsProvider) {
    return new PandaPresenter_MembersInjector(mDataManagerProvider, commonModuleDataManagerProvider, channelUtilsProvider);
  }

  /**
   * The annotation names the exact field this setter writes; the plain assignment needs that field
   * to be visible from this package.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.PandaPresenter.mDataManager")
  public static void injectMDataManager(PandaPresenter instance,
      LandingContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.PandaPresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(PandaPresenter instance,
      CommonContract.IModel commonModuleDataManager) {
    instance.commonModuleDataManager = commonModuleDataManager;
  }

  /**
   * Overwrites whatever channelUtils held before, with no null check, so a null from the provider
   * is stored as is.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.PandaPresenter.channelUtils")
  public static void injectChannelUtils(PandaPresenter instance, ChannelUtils channelUtils) {
    instance.channelUtils = channelUtils;
  }
}
