/*
 * Fills the single injectable mDpUtils field of VodCategoryFragment for Dagger: create wraps the
 * provider, and injectMembers pulls one value from it and passes it to the static setter.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

import com.obmemex.common.util.DpCovertToPxUtils;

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
public final class VodCategoryFragment_MembersInjector implements MembersInjector<VodCategoryFragment> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private VodCategoryFragment_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  public static MembersInjector<VodCategoryFragment> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new VodCategoryFragment_MembersInjector(mDpUtilsProvider);
  }

  @Override
  public void injectMembers(VodCategoryFragment instance) {
    // The provider is read on every call, so injecting twice asks it twice.
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_ondemand.view.vod_category.VodCategoryFragment.mDpUtils")
  public static void injectMDpUtils(VodCategoryFragment instance, DpCovertToPxUtils mDpUtils) {
    // Written with no null check, and the field must be visible from this package.
    instance.mDpUtils = mDpUtils;
  }
}
