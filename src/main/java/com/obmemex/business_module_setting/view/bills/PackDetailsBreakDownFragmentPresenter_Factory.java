/*
 * Builds PackDetailsBreakDownFragmentPresenter instances for Dagger. create wraps a
 * SettingModuleDataManager provider. Each get call constructs a fresh presenter through
 * newInstance and then fills its settingModuleDataManager field through the members injector's
 * static method. The field is therefore null until get finishes.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PackDetailsBreakDownFragmentPresenter_Factory implements Factory<PackDetailsBreakDownFragmentPresenter> {
  private final Provider<SettingModuleDataManager> settingModuleDataManagerProvider;

  private PackDetailsBreakDownFragmentPresenter_Factory(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    this.settingModuleDataManagerProvider = settingModuleDataManagerProvider;
  }

  @Override
  public PackDetailsBreakDownFragmentPresenter get() {
    // A new presenter on every call; whether the data manager is shared depends only on the
    // provider's scope.
    PackDetailsBreakDownFragmentPresenter instance = newInstance();
    PackDetailsBreakDownFragmentPresenter_MembersInjector.injectSettingModuleDataManager(instance, settingModuleDataManagerProvider.get());
    return instance;
  }

  public static PackDetailsBreakDownFragmentPresenter_Factory create(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    return new PackDetailsBreakDownFragmentPresenter_Factory(settingModuleDataManagerProvider);
  }

  public static PackDetailsBreakDownFragmentPresenter newInstance() {
    return new PackDetailsBreakDownFragmentPresenter();
  }
}
