/*
 * Supplies the presenter field of PackDetailsBreakDownFragment from a Dagger provider.
 * injectMembers fetches one presenter per call and writes it through the static injectPresenter.
 * The field must be set before onViewCreated, which attaches the presenter and registers its
 * lifecycle observer.
 */
package com.obmemex.business_module_setting.view.bills;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PackDetailsBreakDownFragment_MembersInjector implements MembersInjector<PackDetailsBreakDownFragment> {
  private final Provider<PackDetailsBreakDownFragmentContract.IPresenter> presenterProvider;

  private PackDetailsBreakDownFragment_MembersInjector(
      Provider<PackDetailsBreakDownFragmentContract.IPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PackDetailsBreakDownFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<PackDetailsBreakDownFragment> create(
      Provider<PackDetailsBreakDownFragmentContract.IPresenter> presenterProvider) {
    return new PackDetailsBreakDownFragment_MembersInjector(presenterProvider);
  }

  // Assigns the fragment's presenter field directly, so that field must be visible from this
  // package.
  @InjectedFieldSignature("com.obmemex.business_module_setting.view.bills.PackDetailsBreakDownFragment.presenter")
  public static void injectPresenter(PackDetailsBreakDownFragment instance,
      PackDetailsBreakDownFragmentContract.IPresenter presenter) {
    instance.presenter = presenter;
  }
}
