/*
 * Supplies ActionButtonBothView with its pixel converter for Dagger. create wraps a provider, and
 * injectMembers pulls one instance from it on each call and hands it to injectMDpUtils, which
 * assigns the field directly.
 */
package com.obmemex.librarywidget.components;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ActionButtonBothView_MembersInjector implements MembersInjector<ActionButtonBothView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private ActionButtonBothView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(ActionButtonBothView instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<ActionButtonBothView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new ActionButtonBothView_MembersInjector(mDpUtilsProvider);
  }

  /**
   * Direct access from this package is why mDpUtils is not private; the annotation ties this
   * method to that field by name.
   */
  @InjectedFieldSignature("com.obmemex.librarywidget.components.ActionButtonBothView.mDpUtils")
  public static void injectMDpUtils(ActionButtonBothView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
