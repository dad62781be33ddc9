/*
 * Dagger members injector for MenuButtonView. create wraps a provider, and each injectMembers call
 * takes one value from that provider and assigns it to mDpUtils.
 */
package com.obmemex.librarywidget.components;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MenuButtonView_MembersInjector implements MembersInjector<MenuButtonView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private MenuButtonView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(MenuButtonView instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<MenuButtonView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new MenuButtonView_MembersInjector(mDpUtilsProvider);
  }

  /**
   * Static, so a given converter can be assigned directly without the provider; the annotation
   * names the target field.
   */
  @InjectedFieldSignature("com.obmemex.librarywidget.components.MenuButtonView.mDpUtils")
  public static void injectMDpUtils(MenuButtonView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
