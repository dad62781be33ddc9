/*
 * Fills LivePlayerPresenter's three @Inject fields from Providers. injectMembers does all three at
 * once, and the static inject methods, which the factory also calls, do one each. The static
 * methods assign the fields directly, which works only because the fields are package-private and
 * this class shares the presenter's package.
 */
package com.obmemex.business_module_video_player.presenter;

import com.obmemex.business_module_video_player.http.AminoContract;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.librarywidget.mediaplayer.LiveChannelList;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class LivePlayerPresenter_MembersInjector implements MembersInjector<LivePlayerPresenter> {
  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<AminoContract.IModel> mDataManagerProvider;

  private final Provider<LiveChannelList> mLiveChannelListProvider;

  private LivePlayerPresenter_MembersInjector(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<AminoContract.IModel> mDataManagerProvider,
      Provider<LiveChannelList> mLiveChannelListProvider) {
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mLiveChannelListProvider = mLiveChannelListProvider;
  }

  /**
   * The private constructor makes this static method the only way to obtain an injector.
   */
  public static MembersInjector<LivePlayerPresenter> create(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<AminoContract.IModel> mDataManagerProvider,
      Provider<LiveChannelList> mLiveChannelListProvider) {
    return new LivePlayerPresenter_MembersInjector(commonModuleDataManagerProvider, mDataManagerProvider, mLiveChannelListProvider);
  }

  /**
   * Each Provider's get runs once per call, so injecting the same presenter again overwrites its
   * fields with whatever the bindings supply then.
   */
  @Override
  public void injectMembers(LivePlayerPresenter instance) {
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMLiveChannelList(instance, mLiveChannelListProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field written by the method below.
   */
  @InjectedFieldSignature("com.obmemex.business_module_video_player.presenter.LivePlayerPresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(LivePlayerPresenter instance,
      CommonContract.IModel commonModuleDataManager) {
    instance.commonModuleDataManager = commonModuleDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.presenter.LivePlayerPresenter.mDataManager")
  public static void injectMDataManager(LivePlayerPresenter instance, AminoContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_video_player.presenter.LivePlayerPresenter.mLiveChannelList")
  public static void injectMLiveChannelList(LivePlayerPresenter instance,
      LiveChannelList mLiveChannelList) {
    instance.mLiveChannelList = mLiveChannelList;
  }
}
