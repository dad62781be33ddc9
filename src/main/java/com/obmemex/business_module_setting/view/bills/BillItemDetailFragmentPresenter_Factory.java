/*
 * Builds BillItemDetailFragmentPresenter instances for Dagger. get() creates one through the
 * no-argument constructor and then sets its settingModuleDataManager field from the stored
 * provider, so every get() call yields a new presenter.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BillItemDetailFragmentPresenter_Factory implements Factory<BillItemDetailFragmentPresenter> {
  /**
   * Queried once per get(), so each presenter receives whatever instance the provider returns at
   * that moment.
   */
  private final Provider<SettingModuleDataManager> settingModuleDataManagerProvider;

  private BillItemDetailFragmentPresenter_Factory(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    this.settingModuleDataManagerProvider = settingModuleDataManagerProvider;
  }

  @Override
  public BillItemDetailFragmentPresenter get() {
    BillItemDetailFragmentPresenter instance = newInstance();
    BillItemDetailFragmentPresenter_MembersInjector.injectSettingModuleDataManager(instance, settingModuleDataManagerProvider.get());
    return instance;
  }

  public static BillItemDetailFragmentPresenter_Factory create(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    return new BillItemDetailFragmentPresenter_Factory(settingModuleDataManagerProvider);
  }

  /**
   * Creates the presenter without its data manager; the field must be injected before any load
   * call.
   */
  public static BillItemDetailFragmentPresenter newInstance() {
    return new BillItemDetailFragmentPresenter();
  }
}
