/*
 * Fills ActionButtonItemView's mDpUtils field for the dependency injection library. create wraps a
 * provider of DpCovertToPxUtils; each injectMembers call asks that provider for an instance and
 * hands it to injectMDpUtils, which writes the package-visible field directly. Whether instances
 * are shared between views depends on the provider passed to create.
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
public final class ActionButtonItemView_MembersInjector implements MembersInjector<ActionButtonItemView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private ActionButtonItemView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(ActionButtonItemView instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<ActionButtonItemView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new ActionButtonItemView_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.librarywidget.components.ActionButtonItemView.mDpUtils")
  public static void injectMDpUtils(ActionButtonItemView instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
