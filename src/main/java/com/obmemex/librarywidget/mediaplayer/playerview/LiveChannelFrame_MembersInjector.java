/*
 * Fills the playerManager and channelImageUtils fields of a LiveChannelFrame that was built
 * elsewhere. An instance holds two providers, and injectMembers() pulls one value from each. The
 * static setters can also be called on their own, as LiveChannelFrame_Factory does.
 */
package com.obmemex.librarywidget.mediaplayer.playerview;

import com.obmemex.librarywidget.mediaplayer.PlayerManager;
import com.obmemex.nowotttv.core.media.livechannel.ChannelImageUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class LiveChannelFrame_MembersInjector implements MembersInjector<LiveChannelFrame> {
  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<ChannelImageUtils> channelImageUtilsProvider;

  private LiveChannelFrame_MembersInjector(Provider<PlayerManager> playerManagerProvider,
      Provider<ChannelImageUtils> channelImageUtilsProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.channelImageUtilsProvider = channelImageUtilsProvider;
  }

  @Override
  public void injectMembers(LiveChannelFrame instance) {
    // playerManager is set first, then channelImageUtils. Each provider is asked once per call, so
    // injecting the same frame again can swap in new objects if the providers are unscoped.
    injectPlayerManager(instance, playerManagerProvider.get());
    injectChannelImageUtils(instance, channelImageUtilsProvider.get());
  }

  public static MembersInjector<LiveChannelFrame> create(
      Provider<PlayerManager> playerManagerProvider,
      Provider<ChannelImageUtils> channelImageUtilsProvider) {
    return new LiveChannelFrame_MembersInjector(playerManagerProvider, channelImageUtilsProvider);
  }

  /**
   * Writes the field directly, so the field must be visible from this package. The annotation
   * records which field this setter targets.
   */
  @InjectedFieldSignature("com.obmemex.librarywidget.mediaplayer.playerview.LiveChannelFrame.playerManager")
  public static void injectPlayerManager(LiveChannelFrame instance,
      PlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.mediaplayer.playerview.LiveChannelFrame.channelImageUtils")
  public static void injectChannelImageUtils(LiveChannelFrame instance,
      ChannelImageUtils channelImageUtils) {
    instance.channelImageUtils = channelImageUtils;
  }
}
