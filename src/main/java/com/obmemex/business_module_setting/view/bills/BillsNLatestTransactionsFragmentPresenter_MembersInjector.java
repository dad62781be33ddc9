/*
 * Sets the model field of BillsNLatestTransactionsFragmentPresenter from a Dagger provider.
 * injectMembers fetches a model from the provider on each call and passes it to the static
 * injectModel. The factory also calls injectModel directly, with the value from its own provider.
 */
package com.obmemex.business_module_setting.view.bills;

import com.obmemex.business_module_setting.SettingContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BillsNLatestTransactionsFragmentPresenter_MembersInjector implements MembersInjector<BillsNLatestTransactionsFragmentPresenter> {
  private final Provider<SettingContract.IModel> modelProvider;

  private BillsNLatestTransactionsFragmentPresenter_MembersInjector(
      Provider<SettingContract.IModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(BillsNLatestTransactionsFragmentPresenter instance) {
    injectModel(instance, modelProvider.get());
  }

  public static MembersInjector<BillsNLatestTransactionsFragmentPresenter> create(
      Provider<SettingContract.IModel> modelProvider) {
    return new BillsNLatestTransactionsFragmentPresenter_MembersInjector(modelProvider);
  }

  // Writes the package-private field directly, so this class has to stay in the presenter's
  // package; the annotation names the field being set.
  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.BillsNLatestTransactionsFragmentPresenter.model")
  public static void injectModel(BillsNLatestTransactionsFragmentPresenter instance,
      SettingContract.IModel model) {
    instance.model = model;
  }
}
