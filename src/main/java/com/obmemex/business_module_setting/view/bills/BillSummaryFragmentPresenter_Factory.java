/*
 * Supplies BillSummaryFragmentPresenter instances for injection: each get call builds a new
 * presenter with the no-argument constructor, then sets its data manager field from the provider.
 * Factories come only from create, which wraps the given provider. newInstance alone returns a
 * presenter without a data manager, so any load on it needs that field set first.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.business_module_setting.model.data.SettingModuleDataManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillSummaryFragmentPresenter_Factory implements Factory<BillSummaryFragmentPresenter> {
  private final Provider<SettingModuleDataManager> settingModuleDataManagerProvider;

  private BillSummaryFragmentPresenter_Factory(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    this.settingModuleDataManagerProvider = settingModuleDataManagerProvider;
  }

  @Override
  public BillSummaryFragmentPresenter get() {
    BillSummaryFragmentPresenter instance = newInstance();
    BillSummaryFragmentPresenter_MembersInjector.injectSettingModuleDataManager(instance, settingModuleDataManagerProvider.get());
    return instance;
  }

  public static BillSummaryFragmentPresenter_Factory create(
      Provider<SettingModuleDataManager> settingModuleDataManagerProvider) {
    return new BillSummaryFragmentPresenter_Factory(settingModuleDataManagerProvider);
  }

  public static BillSummaryFragmentPresenter newInstance() {
    return new BillSummaryFragmentPresenter();
  }
}
