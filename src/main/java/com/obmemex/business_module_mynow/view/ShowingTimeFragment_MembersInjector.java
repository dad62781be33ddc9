/*
 * Injects ShowingTimeFragment's presenter. It takes one value from the Provider given to create
 * and assigns it directly to the fragment's field. injectMembers simply delegates to the static
 * setter, which callers can also use on their own.
 */
package com.obmemex.business_module_mynow.view;

import com.obmemex.business_module_mynow.MyNowContract;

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
public final class ShowingTimeFragment_MembersInjector implements MembersInjector<ShowingTimeFragment> {
  // Kept as a Provider, so each injectMembers call asks for the presenter again.
  private final Provider<MyNowContract.ShowingTimeContract.IPresenter> mIPresenterProvider;

  private ShowingTimeFragment_MembersInjector(
      Provider<MyNowContract.ShowingTimeContract.IPresenter> mIPresenterProvider) {
    this.mIPresenterProvider = mIPresenterProvider;
  }

  @Override
  public void injectMembers(ShowingTimeFragment instance) {
    injectMIPresenter(instance, mIPresenterProvider.get());
  }

  public static MembersInjector<ShowingTimeFragment> create(
      Provider<MyNowContract.ShowingTimeContract.IPresenter> mIPresenterProvider) {
    return new ShowingTimeFragment_MembersInjector(mIPresenterProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.view.ShowingTimeFragment.mIPresenter")
  public static void injectMIPresenter(ShowingTimeFragment instance,
      MyNowContract.ShowingTimeContract.IPresenter mIPresenter) {
    // A direct assignment, so the fragment's mIPresenter must be visible within this package.
    instance.mIPresenter = mIPresenter;
  }
}
