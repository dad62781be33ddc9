package com.obmemex.nowtv.feature.login.view;

import com.obmemex.nowotttv.route.navigation.LoginNavigation;
import com.obmemex.nowtv.core.session.nmaf.NmafSession;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class LoginMainActivity_MembersInjector implements MembersInjector<LoginMainActivity> {
  private final Provider<NmafSession> mSessionProvider;

  private final Provider<LoginNavigation> mLoginNavigationProvider;

  private LoginMainActivity_MembersInjector(Provider<NmafSession> mSessionProvider,
      Provider<LoginNavigation> mLoginNavigationProvider) {
    this.mSessionProvider = mSessionProvider;
    this.mLoginNavigationProvider = mLoginNavigationProvider;
  }

  @Override
  public void injectMembers(LoginMainActivity instance) {
    injectMSession(instance, mSessionProvider.get());
    injectMLoginNavigation(instance, mLoginNavigationProvider.get());
  }

  public static MembersInjector<LoginMainActivity> create(
      Provider<NmafSession> mSessionProvider, Provider<LoginNavigation> mLoginNavigationProvider) {
    return new LoginMainActivity_MembersInjector(mSessionProvider, mLoginNavigationProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.login.view.LoginMainActivity.mSession")
  public static void injectMSession(LoginMainActivity instance, NmafSession mSession) {
    instance.mSession = mSession;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.login.view.LoginMainActivity.mLoginNavigation")
  public static void injectMLoginNavigation(LoginMainActivity instance,
      LoginNavigation mLoginNavigation) {
    instance.mLoginNavigation = mLoginNavigation;
  }
}
