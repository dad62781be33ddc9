/*
 * Sets the settingModuleDataManager field of PackDetailsBreakDownFragmentPresenter from a Dagger
 * provider. injectMembers asks the provider for a value each time it runs and passes it to the
 * static setter. The factory calls the same setter directly after constructing a presenter, so
 * both paths end in one field write.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PackDetailsBreakDownFragmentPresenter_MembersInjector implements MembersInjector<PackDetailsBreakDownFragmentPresenter> {
  private final Provider<SettingModuleDataManager> settingModuleDataManagerProvider;

  private PackDetailsBreakDownFragmentPresenter_MembersInjector(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    this.settingModuleDataManagerProvider = settingModuleDataManagerProvider;
  }

  @Override
  public void injectMembers(PackDetailsBreakDownFragmentPresenter instance) {
    injectSettingModuleDataManager(instance, settingModuleDataManagerProvider.get());
  }

  public static MembersInjector<PackDetailsBreakDownFragmentPresenter> create(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    return new PackDetailsBreakDownFragmentPresenter_MembersInjector(settingModuleDataManagerProvider);
  }

  // Writes the package-private field directly, so this class must live in the presenter's package.
  // The annotation records which field is set.
  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.PackDetailsBreakDownFragmentPresenter.settingModuleDataManager")
  public static void injectSettingModuleDataManager(
      PackDetailsBreakDownFragmentPresenter instance,
      SettingModuleDataManager settingModuleDataManager) {
    instance.settingModuleDataManager = settingModuleDataManager;
  }
}
