/*
 * Fills the injected field of an existing BillItemDetailFragmentPresenter. injectMembers asks the
 * provider for a SettingModuleDataManager and assigns it through the static helper, which the
 * factory also calls right after construction. The field has package access, so the helper's
 * direct assignment works from this class in the same package.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class BillItemDetailFragmentPresenter_MembersInjector implements MembersInjector<BillItemDetailFragmentPresenter> {
  private final Provider<SettingModuleDataManager> settingModuleDataManagerProvider;

  private BillItemDetailFragmentPresenter_MembersInjector(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    this.settingModuleDataManagerProvider = settingModuleDataManagerProvider;
  }

  @Override
  public void injectMembers(BillItemDetailFragmentPresenter instance) {
    // The provider is asked on each call, so injecting the same presenter twice assigns whatever
    // instance the provider returns the second time.
    injectSettingModuleDataManager(instance, settingModuleDataManagerProvider.get());
  }

  public static MembersInjector<BillItemDetailFragmentPresenter> create(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    return new BillItemDetailFragmentPresenter_MembersInjector(settingModuleDataManagerProvider);
  }

  /**
   * The annotation names the exact field that this helper writes.
   */
  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.BillItemDetailFragmentPresenter.settingModuleDataManager")
  public static void injectSettingModuleDataManager(BillItemDetailFragmentPresenter instance,
      SettingModuleDataManager settingModuleDataManager) {
    instance.settingModuleDataManager = settingModuleDataManager;
  }
}
