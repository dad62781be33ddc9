/*
 * Builds LiveChannelFrame views for Dagger in two phases: constructor injection of the four
 * Android view arguments, then field injection of the PlayerManager and ChannelImageUtils. All six
 * inputs arrive as providers stored at create() time, and get() reads each one once per built
 * frame. The field setters are shared with LiveChannelFrame_MembersInjector, so both paths fill
 * the same two fields.
 */
package com.obmemex.librarywidget.mediaplayer.playerview;

import android.content.Context;
import android.util.AttributeSet;

import com.obmemex.librarywidget.mediaplayer.PlayerManager;
import com.obmemex.nowotttv.core.media.livechannel.ChannelImageUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveChannelFrame_Factory implements Factory<LiveChannelFrame> {
  private final Provider<Context> contextProvider;

  private final Provider<AttributeSet> attrsProvider;

  private final Provider<Integer> defStyleAttrProvider;

  private final Provider<Integer> defStyleResProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<ChannelImageUtils> channelImageUtilsProvider;

  private LiveChannelFrame_Factory(Provider<Context> contextProvider,
      Provider<AttributeSet> attrsProvider, Provider<Integer> defStyleAttrProvider,
      Provider<Integer> defStyleResProvider, Provider<PlayerManager> playerManagerProvider,
      Provider<ChannelImageUtils> channelImageUtilsProvider) {
    this.contextProvider = contextProvider;
    this.attrsProvider = attrsProvider;
    this.defStyleAttrProvider = defStyleAttrProvider;
    this.defStyleResProvider = defStyleResProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.channelImageUtilsProvider = channelImageUtilsProvider;
  }

  @Override
  public LiveChannelFrame get() {
    // defStyleAttr and defStyleRes come in boxed as Integer and are unboxed into newInstance's int
    // parameters, so a provider that returns null throws NullPointerException here.
    LiveChannelFrame instance = newInstance(contextProvider.get(), attrsProvider.get(), defStyleAttrProvider.get(), defStyleResProvider.get());
    // Fields are set only after the constructor returns, so code running inside the frame's
    // constructor still sees playerManager and channelImageUtils unset.
    LiveChannelFrame_MembersInjector.injectPlayerManager(instance, playerManagerProvider.get());
    LiveChannelFrame_MembersInjector.injectChannelImageUtils(instance, channelImageUtilsProvider.get());
    return instance;
  }

  public static LiveChannelFrame_Factory create(Provider<Context> contextProvider,
      Provider<AttributeSet> attrsProvider, Provider<Integer> defStyleAttrProvider,
      Provider<Integer> defStyleResProvider, Provider<PlayerManager> playerManagerProvider,
      Provider<ChannelImageUtils> channelImageUtilsProvider) {
    return new LiveChannelFrame_Factory(contextProvider, attrsProvider, defStyleAttrProvider, defStyleResProvider, playerManagerProvider, channelImageUtilsProvider);
  }

  /**
   * Static so a caller that already has the four view arguments can build a frame without
   * providers, though it then gets no field injection.
   */
  public static LiveChannelFrame newInstance(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    return new LiveChannelFrame(context, attrs, defStyleAttr, defStyleRes);
  }
}
