package com.obmemex.business_module_pack_page_detail.view;

import com.obmemex.nowtv.core.session.NowIdApi;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import javax.annotation.processing.Generated;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PackPageDetailActivity_MembersInjector implements MembersInjector<PackPageDetailActivity> {
  private final Provider<SmartTVEnvironment> mEnvironmentProvider;

  private final Provider<Session> mSessionProvider;

  private final Provider<NowIdApi> mNowIdApiProvider;

  private PackPageDetailActivity_MembersInjector(
      Provider<SmartTVEnvironment> mEnvironmentProvider, Provider<Session> mSessionProvider,
      Provider<NowIdApi> mNowIdApiProvider) {
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.mSessionProvider = mSessionProvider;
    this.mNowIdApiProvider = mNowIdApiProvider;
  }

  @Override
  public void injectMembers(PackPageDetailActivity instance) {
    injectMEnvironment(instance, mEnvironmentProvider.get());
    injectMSession(instance, mSessionProvider.get());
    injectMNowIdApi(instance, mNowIdApiProvider.get());
  }

  public static MembersInjector<PackPageDetailActivity> create(
      Provider<SmartTVEnvironment> mEnvironmentProvider, Provider<Session> mSessionProvider,
      Provider<NowIdApi> mNowIdApiProvider) {
    return new PackPageDetailActivity_MembersInjector(mEnvironmentProvider, mSessionProvider, mNowIdApiProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_pack_page_detail.view.PackPageDetailActivity.mEnvironment")
  public static void injectMEnvironment(PackPageDetailActivity instance,
      SmartTVEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  @InjectedFieldSignature("com.obmemex.business_module_pack_page_detail.view.PackPageDetailActivity.mSession")
  public static void injectMSession(PackPageDetailActivity instance, Session mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.business_module_pack_page_detail.view.PackPageDetailActivity.mNowIdApi")
  public static void injectMNowIdApi(PackPageDetailActivity instance, NowIdApi mNowIdApi) {
    instance.mNowIdApi = mNowIdApi;
  }
}
