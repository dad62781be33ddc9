/*
 * Builds BillsNLatestTransactionsFragmentPresenter instances for Dagger. create wraps a provider
 * of SettingContract.IModel. Each get call constructs a new presenter through newInstance and then
 * sets its model field through the members injector's static injectModel. The presenter is usable
 * only after get returns, because the model is assigned after construction.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.business_module_setting.SettingContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BillsNLatestTransactionsFragmentPresenter_Factory implements Factory<BillsNLatestTransactionsFragmentPresenter> {
  private final Provider<SettingContract.IModel> modelProvider;

  private BillsNLatestTransactionsFragmentPresenter_Factory(
      Provider<SettingContract.IModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public BillsNLatestTransactionsFragmentPresenter get() {
    // A new presenter on every call; the provider alone decides whether the model instance is
    // shared.
    BillsNLatestTransactionsFragmentPresenter instance = newInstance();
    BillsNLatestTransactionsFragmentPresenter_MembersInjector.injectModel(instance, modelProvider.get());
    return instance;
  }

  public static BillsNLatestTransactionsFragmentPresenter_Factory create(
      Provider<SettingContract.IModel> modelProvider) {
    return new BillsNLatestTransactionsFragmentPresenter_Factory(modelProvider);
  }

  public static BillsNLatestTransactionsFragmentPresenter newInstance() {
    return new BillsNLatestTransactionsFragmentPresenter();
  }
}
