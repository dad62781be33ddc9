/*
 * Fills EpisodicDetailActivity's mDpUtils field from a Provider. create wraps the provider in an
 * injector. Each injectMembers call asks the provider for a value and hands it to injectMDpUtils,
 * which assigns the field directly. The field must therefore keep its name and non-private access,
 * as the InjectedFieldSignature string records.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpisodicDetailActivity_MembersInjector implements MembersInjector<EpisodicDetailActivity> {
  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private EpisodicDetailActivity_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(EpisodicDetailActivity instance) {
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<EpisodicDetailActivity> create(
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new EpisodicDetailActivity_MembersInjector(mDpUtilsProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.EpisodicDetailActivity.mDpUtils")
  public static void injectMDpUtils(EpisodicDetailActivity instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
