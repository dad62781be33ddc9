/*
 * Creates PaymentMethodFragmentPresenter instances for the dependency graph. get() builds a
 * presenter with the no-argument constructor, then sets its data manager field from the provider.
 * Each call to get() returns a new object.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PaymentMethodFragmentPresenter_Factory implements Factory<PaymentMethodFragmentPresenter> {
  private final Provider<SettingModuleDataManager> settingModuleDataManagerProvider;

  private PaymentMethodFragmentPresenter_Factory(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    this.settingModuleDataManagerProvider = settingModuleDataManagerProvider;
  }

  @Override
  public PaymentMethodFragmentPresenter get() {
    // The presenter is built before injection because the data manager is a field, not a
    // constructor argument. It stays null until the next line sets it.
    PaymentMethodFragmentPresenter instance = newInstance();
    PaymentMethodFragmentPresenter_MembersInjector.injectSettingModuleDataManager(instance, settingModuleDataManagerProvider.get());
    return instance;
  }

  public static PaymentMethodFragmentPresenter_Factory create(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    return new PaymentMethodFragmentPresenter_Factory(settingModuleDataManagerProvider);
  }

  public static PaymentMethodFragmentPresenter newInstance() {
    return new PaymentMethodFragmentPresenter();
  }
}
