/*
 * Dagger members injector for ActionButtonView. Each injectMembers call takes one
 * DpCovertToPxUtils from the provider and stores it in the view's mDpUtils field. create wraps the
 * provider, and the static injectMDpUtils does the actual field assignment.
 */
package com.obmemex.business_module_rental_flow.view;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionButtonView_MembersInjector implements MembersInjector<ActionButtonView> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private ActionButtonView_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(ActionButtonView instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<ActionButtonView> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new ActionButtonView_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.view.ActionButtonView.mDpUtils")
  public static void injectMDpUtils(ActionButtonView instance, DpCovertToPxUtils mDpUtils) {
    // Writes the field directly, which is why mDpUtils is package-private rather than private in
    // the view.
    instance.mDpUtils = mDpUtils;
  }
}
