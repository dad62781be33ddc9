/*
 * Sets the data manager field of an existing BillSummaryFragmentPresenter. injectMembers fetches a
 * value from the provider on every call. The static injectSettingModuleDataManager assigns a given
 * value, and the presenter factory calls it right after construction. The assignment reaches the
 * field directly, which works because the field is package-private and this class is in the same
 * package.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillSummaryFragmentPresenter_MembersInjector implements MembersInjector<BillSummaryFragmentPresenter> {
  private final Provider<SettingModuleDataManager> settingModuleDataManagerProvider;

  private BillSummaryFragmentPresenter_MembersInjector(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    this.settingModuleDataManagerProvider = settingModuleDataManagerProvider;
  }

  public static MembersInjector<BillSummaryFragmentPresenter> create(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    return new BillSummaryFragmentPresenter_MembersInjector(settingModuleDataManagerProvider);
  }

  @Override
  public void injectMembers(BillSummaryFragmentPresenter instance) {
    injectSettingModuleDataManager(instance, settingModuleDataManagerProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.BillSummaryFragmentPresenter.settingModuleDataManager")
  public static void injectSettingModuleDataManager(BillSummaryFragmentPresenter instance,
      SettingModuleDataManager settingModuleDataManager) {
    // Overwrites any value set earlier.
    instance.settingModuleDataManager = settingModuleDataManager;
  }
}
