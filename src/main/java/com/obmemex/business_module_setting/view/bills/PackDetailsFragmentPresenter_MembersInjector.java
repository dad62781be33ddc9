/*
 * Fills the data manager field of a PackDetailsFragmentPresenter that already exists.
 * injectMembers takes one data manager from the provider on each call and passes it to the static
 * injectSettingModuleDataManager. The presenter factory also calls that static setter directly,
 * right after construction.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class PackDetailsFragmentPresenter_MembersInjector implements MembersInjector<PackDetailsFragmentPresenter> {
  private final Provider<SettingModuleDataManager> settingModuleDataManagerProvider;

  private PackDetailsFragmentPresenter_MembersInjector(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    this.settingModuleDataManagerProvider = settingModuleDataManagerProvider;
  }

  @Override
  public void injectMembers(PackDetailsFragmentPresenter instance) {
    injectSettingModuleDataManager(instance, settingModuleDataManagerProvider.get());
  }

  public static MembersInjector<PackDetailsFragmentPresenter> create(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    return new PackDetailsFragmentPresenter_MembersInjector(settingModuleDataManagerProvider);
  }

  /**
   * Writes the package-private field directly, which only works from the presenter's own package.
   * The annotation records the field's full name. Whatever value arrives replaces any earlier one
   * without a check.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.PackDetailsFragmentPresenter.settingModuleDataManager")
  public static void injectSettingModuleDataManager(PackDetailsFragmentPresenter instance,
      SettingModuleDataManager settingModuleDataManager) {
    instance.settingModuleDataManager = settingModuleDataManager;
  }
}
