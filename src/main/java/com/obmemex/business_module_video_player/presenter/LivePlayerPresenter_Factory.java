/*
 * A Dagger Factory that builds LivePlayerPresenter instances. get() calls the no-argument
 * constructor, then writes the three injected fields through LivePlayerPresenter_MembersInjector,
 * reading each Provider again on every call.
 */
package com.obmemex.business_module_video_player.presenter;

import com.obmemex.business_module_video_player.http.AminoContract;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.librarywidget.mediaplayer.LiveChannelList;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LivePlayerPresenter_Factory implements Factory<LivePlayerPresenter> {
  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<AminoContract.IModel> mDataManagerProvider;

  private final Provider<LiveChannelList> mLiveChannelListProvider;

  private LivePlayerPresenter_Factory(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<AminoContract.IModel> mDataManagerProvider,
      Provider<LiveChannelList> mLiveChannelListProvider) {
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.mDataManagerProvider = mDataManagerProvider;
    this.mLiveChannelListProvider = mLiveChannelListProvider;
  }

  /**
   * Sets the fields after construction, in the order common data manager, mDataManager, channel
   * list. The presenter is usable only once get() returns.
   */
  @Override
  public LivePlayerPresenter get() {
    LivePlayerPresenter instance = newInstance();
    LivePlayerPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    LivePlayerPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    LivePlayerPresenter_MembersInjector.injectMLiveChannelList(instance, mLiveChannelListProvider.get());
    return instance;
  }

  /**
   * The private constructor makes this static method the only way to obtain a factory.
   */
  public static LivePlayerPresenter_Factory create(
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<AminoContract.IModel> mDataManagerProvider,
      Provider<LiveChannelList> mLiveChannelListProvider) {
    return new LivePlayerPresenter_Factory(commonModuleDataManagerProvider, mDataManagerProvider, mLiveChannelListProvider);
  }

  /**
   * Returns a presenter whose injected fields are all still null.
   */
  public static LivePlayerPresenter newInstance() {
    return new LivePlayerPresenter();
  }
}
