package com.obmemex.librarywidget.presenter.view;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoChannelCardView_MembersInjector implements MembersInjector<VideoChannelCardView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private final Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider;

  private VideoChannelCardView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
    this.mSmartTVEnvironmentProvider = mSmartTVEnvironmentProvider;
  }

  @Override
  public void injectMembers(VideoChannelCardView instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
    injectMSmartTVEnvironment(instance, mSmartTVEnvironmentProvider.get());
  }

  public static MembersInjector<VideoChannelCardView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider,
      Provider<SmartTVEnvironment> mSmartTVEnvironmentProvider) {
    return new VideoChannelCardView_MembersInjector(mDpUtilsProvider, mSmartTVEnvironmentProvider);
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.view.VideoChannelCardView.mDpUtils")
  public static void injectMDpUtils(VideoChannelCardView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.presenter.view.VideoChannelCardView.mSmartTVEnvironment")
  public static void injectMSmartTVEnvironment(VideoChannelCardView instance,
      SmartTVEnvironment mSmartTVEnvironment) {
    instance.mSmartTVEnvironment = mSmartTVEnvironment;
  }
}
