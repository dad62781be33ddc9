/*
 * Fills MupColorSelectActivity's injected mDpUtils field. create wraps a provider; injectMembers
 * asks that provider for a value on each call and passes it to the static injectMDpUtils. That
 * method assigns the field directly, so the field must stay non-private.
 */
package com.obmemex.business_module_mup.view;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MupColorSelectActivity_MembersInjector implements MembersInjector<MupColorSelectActivity> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private MupColorSelectActivity_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(MupColorSelectActivity instance) {
    // Each injection makes a new get() call; whether it returns a shared instance depends on how
    // the binding behind the provider is scoped.
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<MupColorSelectActivity> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new MupColorSelectActivity_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_mup.view.MupColorSelectActivity.mDpUtils")
  public static void injectMDpUtils(MupColorSelectActivity instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
