/*
 * Dagger members injector for TVGuideActionButtonView that fills its mDpUtils field. create wraps
 * a provider in a new injector, and injectMembers asks that provider for a value on each call and
 * passes it to the static injectMDpUtils. That method writes the package-private field directly,
 * so this class must live in the view's package.
 */
package com.obmemex.librarywidget.components;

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
    "rawtypes"
})
public final class TVGuideActionButtonView_MembersInjector implements MembersInjector<TVGuideActionButtonView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private TVGuideActionButtonView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(TVGuideActionButtonView instance) {
    // There is no null check: whatever the provider returns is stored.
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<TVGuideActionButtonView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new TVGuideActionButtonView_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.components.TVGuideActionButtonView.mDpUtils")
  public static void injectMDpUtils(TVGuideActionButtonView instance,
      DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
