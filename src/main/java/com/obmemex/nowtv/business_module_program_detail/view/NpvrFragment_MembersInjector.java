/*
 * Supplies an NpvrFragment with its presenter and dp-to-px helper through Dagger's
 * MembersInjector. create stores the two providers. injectMembers calls get on each provider,
 * presenter first, and writes the results into the fragment's package-visible fields through the
 * static inject methods. Those methods can also be called on their own and assign whatever they
 * are given. The fragment reads both fields in onViewCreated, so injection has to happen before
 * that.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.nowtv.business_module_program_detail.NpvrContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NpvrFragment_MembersInjector implements MembersInjector<NpvrFragment> {
  private final Provider<NpvrContract.NpvrFragmentContract.IPresenter> presenterProvider;

  private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

  private NpvrFragment_MembersInjector(
      Provider<NpvrContract.NpvrFragmentContract.IPresenter> presenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    this.presenterProvider = presenterProvider;
    this.mDpUtilsProvider = mDpUtilsProvider;
  }

  @Override
  public void injectMembers(NpvrFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectMDpUtils(instance, mDpUtilsProvider.get());
  }

  public static MembersInjector<NpvrFragment> create(
      Provider<NpvrContract.NpvrFragmentContract.IPresenter> presenterProvider,
      Provider<DpCovertToPxUtils> mDpUtilsProvider) {
    return new NpvrFragment_MembersInjector(presenterProvider, mDpUtilsProvider);
  }

  // The annotation names the field this method fills; the method assigns the value directly, with
  // no null check.
  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.NpvrFragment.presenter")
  public static void injectPresenter(NpvrFragment instance,
      NpvrContract.NpvrFragmentContract.IPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.NpvrFragment.mDpUtils")
  public static void injectMDpUtils(NpvrFragment instance, DpCovertToPxUtils mDpUtils) {
    instance.mDpUtils = mDpUtils;
  }
}
