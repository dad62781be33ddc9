/*
 * Dagger members injector for FilterTextView. It holds a provider for the dp-to-pixel helper and,
 * on injectMembers, writes a fresh value from it into the view's package-visible mDpUtils field.
 */
package com.obmemex.librarywidget.components;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FilterTextView_MembersInjector implements MembersInjector<FilterTextView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private FilterTextView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(FilterTextView instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<FilterTextView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new FilterTextView_MembersInjector(mDpUtilsProvider);
  }

  // The static form lets the generated Hilt base assign the field directly with an already
  // obtained instance.
  @InjectedFieldSignature("com.obmemex.librarywidget.components.FilterTextView.mDpUtils")
  public static void injectMDpUtils(FilterTextView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
