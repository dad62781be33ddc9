package com.obmemex.nowtv.feature.login.view;

import com.obmemex.nowtv.core.session.Session;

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
public final class LoginMainFragment_MembersInjector implements MembersInjector<LoginMainFragment> {
  private final Provider<Session> mSessionProvider;

  private LoginMainFragment_MembersInjector(Provider<Session> mSessionProvider) {
    this.mSessionProvider = mSessionProvider;
  }

  @Override
  public void injectMembers(LoginMainFragment instance) {
    injectMSession(instance, mSessionProvider.get());
  }

  public static MembersInjector<LoginMainFragment> create(Provider<Session> mSessionProvider) {
    return new LoginMainFragment_MembersInjector(mSessionProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.login.view.LoginMainFragment.mSession")
  public static void injectMSession(LoginMainFragment instance, Session mSession) {
    instance.mSession = mSession;
  }
}
