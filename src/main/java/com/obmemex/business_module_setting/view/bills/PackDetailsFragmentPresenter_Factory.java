/*
 * Creates PackDetailsFragmentPresenter instances for the dependency graph. get() builds a
 * presenter with the no-argument constructor and then sets its data manager field from the
 * provider. Each call to get() therefore returns a new object with that field filled.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PackDetailsFragmentPresenter_Factory implements Factory<PackDetailsFragmentPresenter> {
  private final Provider<SettingModuleDataManager> settingModuleDataManagerProvider;

  private PackDetailsFragmentPresenter_Factory(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    this.settingModuleDataManagerProvider = settingModuleDataManagerProvider;
  }

  @Override
  public PackDetailsFragmentPresenter get() {
    // Construction must come first because the data manager is a field, not a constructor
    // argument.
    PackDetailsFragmentPresenter instance = newInstance();
    PackDetailsFragmentPresenter_MembersInjector.injectSettingModuleDataManager(instance, settingModuleDataManagerProvider.get());
    return instance;
  }

  public static PackDetailsFragmentPresenter_Factory create(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    return new PackDetailsFragmentPresenter_Factory(settingModuleDataManagerProvider);
  }

  public static PackDetailsFragmentPresenter newInstance() {
    return new PackDetailsFragmentPresenter();
  }
}
