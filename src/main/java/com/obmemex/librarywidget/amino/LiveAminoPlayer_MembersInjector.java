/*
 * Sets four fields of a LiveAminoPlayer from Dagger providers. create wraps one provider per
 * field, and injectMembers pulls a value from each provider and hands it to the matching static
 * inject method, which assigns the field directly. Because those methods write the fields with no
 * setters, the fields in LiveAminoPlayer must stay reachable from this package. The static methods
 * can also be called alone to set a single field.
 */
package com.obmemex.librarywidget.amino;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.nowotttv.core.media.livechannel.ChannelUtils;
import com.obmemex.nowtv.core.session.nmaf.NmafSession;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class LiveAminoPlayer_MembersInjector implements MembersInjector<LiveAminoPlayer> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private final Provider<NmafSession> mSessionProvider;

  private final Provider<SmartTVEnvironment> mEnvironmentProvider;

  private final Provider<ChannelUtils> mChUtilsProvider;

  /**
   * Private, so instances come only from create.
   */
  private LiveAminoPlayer_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<NmafSession> mSessionProvider, Provider<SmartTVEnvironment> mEnvironmentProvider,
      Provider<ChannelUtils> mChUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
    this.mSessionProvider = mSessionProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.mChUtilsProvider = mChUtilsProvider;
  }

  public static MembersInjector<LiveAminoPlayer> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider, Provider<NmafSession> mSessionProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider, Provider<ChannelUtils> mChUtilsProvider) {
    return new LiveAminoPlayer_MembersInjector(mDpUtilsProvider, mSessionProvider, mEnvironmentProvider, mChUtilsProvider);
  }

  @Override
  public void injectMembers(LiveAminoPlayer instance) {
    // Each call asks every provider again, so whether players share one instance depends on how
    // that provider is scoped.
    injectMDpUtils(instance, mDpUtilsProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
    injectMChUtils(instance, mChUtilsProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this method assigns.
   */
  @InjectedFieldSignature("com.obmemex.librarywidget.amino.LiveAminoPlayer.mDpUtils")
  public static void injectMDpUtils(LiveAminoPlayer instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.amino.LiveAminoPlayer.mSession")
  public static void injectMSession(LiveAminoPlayer instance, NmafSession mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.amino.LiveAminoPlayer.mEnvironment")
  public static void injectMEnvironment(LiveAminoPlayer instance,
      SmartTVEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.amino.LiveAminoPlayer.mChUtils")
  public static void injectMChUtils(LiveAminoPlayer instance, ChannelUtils mChUtils) {
    instance.mChUtils = mChUtils;
  }
}
