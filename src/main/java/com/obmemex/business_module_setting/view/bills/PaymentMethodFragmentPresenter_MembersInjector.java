/*
 * Fills the data manager field of a PaymentMethodFragmentPresenter that already exists.
 * injectMembers takes one data manager from the provider on each call and passes it to the static
 * injectSettingModuleDataManager. The presenter factory also calls that static setter directly
 * after construction.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class PaymentMethodFragmentPresenter_MembersInjector implements MembersInjector<PaymentMethodFragmentPresenter> {
  private final Provider<SettingModuleDataManager> settingModuleDataManagerProvider;

  private PaymentMethodFragmentPresenter_MembersInjector(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    this.settingModuleDataManagerProvider = settingModuleDataManagerProvider;
  }

  @Override
  public void injectMembers(PaymentMethodFragmentPresenter instance) {
    injectSettingModuleDataManager(instance, settingModuleDataManagerProvider.get());
  }

  public static MembersInjector<PaymentMethodFragmentPresenter> create(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    return new PaymentMethodFragmentPresenter_MembersInjector(settingModuleDataManagerProvider);
  }

  /**
   * Writes the package-private field directly, which only works from the presenter's own package.
   * The annotation records the field's full name, and any earlier value is replaced.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.PaymentMethodFragmentPresenter.settingModuleDataManager")
  public static void injectSettingModuleDataManager(PaymentMethodFragmentPresenter instance,
      SettingModuleDataManager settingModuleDataManager) {
    instance.settingModuleDataManager = settingModuleDataManager;
  }
}
