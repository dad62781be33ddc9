/*
 * Fills SettingActivity's single injected Environment field from a provider. create keeps the
 * provider, and injectMembers pulls one value and hands it to the static setter. The setter
 * assigns the package-visible field directly, and its annotation names that field.
 */
package com.obmemex.business_module_setting.view;

import com.obmemex.nowtv.core.session.Environment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings("javadoc")
public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<Environment> mEnvironmentProvider;

  private SettingActivity_MembersInjector(Provider<Environment> mEnvironmentProvider) {
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // Each injection calls the provider's get once.
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  public static MembersInjector<SettingActivity> create(
      Provider<Environment> mEnvironmentProvider) {
    return new SettingActivity_MembersInjector(mEnvironmentProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_setting.view.SettingActivity.mEnvironment")
  public static void injectMEnvironment(SettingActivity instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
