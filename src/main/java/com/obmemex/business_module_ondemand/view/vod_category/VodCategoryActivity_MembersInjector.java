/*
 * Fills the two injectable fields of VodCategoryActivity for Dagger. create wraps a presenter
 * provider and a shared-data view model provider. injectMembers asks each provider for a value and
 * passes it to a static setter that writes the field directly. The static setters can also be
 * called on their own with a ready value, which bypasses the providers.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.common.mvvm.viewmodels.CommonShareDataViewModule;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class VodCategoryActivity_MembersInjector implements MembersInjector<VodCategoryActivity> {
  // Queried once per injectMembers call, so each injection stores whatever value the provider
  // returns at that moment.
  private final Provider<OnDemandContract.VodCategoryFragmentContract.IPresenter> mPresenterProvider;

  private final Provider<CommonShareDataViewModule> commonShareDataVMProvider;

  // Private, so instances come only from create.
  private VodCategoryActivity_MembersInjector(
      Provider<OnDemandContract.VodCategoryFragmentContract.IPresenter> mPresenterProvider,
      Provider<CommonShareDataViewModule> commonShareDataVMProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.commonShareDataVMProvider = commonShareDataVMProvider;
  }

  public static MembersInjector<VodCategoryActivity> create(
      Provider<OnDemandContract.VodCategoryFragmentContract.IPresenter> mPresenterProvider,
      Provider<CommonShareDataViewModule> commonShareDataVMProvider) {
    return new VodCategoryActivity_MembersInjector(mPresenterProvider, commonShareDataVMProvider);
  }

  @Override
  public void injectMembers(VodCategoryActivity instance) {
    // The presenter is set before the view model. If either get call throws, that field and any
    // field after it stay unset.
    injectMPresenter(instance, mPresenterProvider.get());
    injectCommonShareDataVM(instance, commonShareDataVMProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_ondemand.view.vod_category.VodCategoryActivity.mPresenter")
  public static void injectMPresenter(VodCategoryActivity instance,
      OnDemandContract.VodCategoryFragmentContract.IPresenter mPresenter) {
    // Plain assignment with no null check, so a null value is stored as given.
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("com.obmemex.business_module_ondemand.view.vod_category.VodCategoryActivity.commonShareDataVM")
  public static void injectCommonShareDataVM(VodCategoryActivity instance,
      CommonShareDataViewModule commonShareDataVM) {
    instance.commonShareDataVM = commonShareDataVM;
  }
}
