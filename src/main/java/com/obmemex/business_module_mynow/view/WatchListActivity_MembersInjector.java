/*
 * Injects WatchListActivity's presenter. It takes one value from the Provider given to create and
 * assigns it directly to the activity's field. injectMembers delegates to the static setter, which
 * callers can also use on their own.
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
public final class WatchListActivity_MembersInjector implements MembersInjector<WatchListActivity> {
  // Kept as a Provider, so each injectMembers call asks for the presenter again.
  private final Provider<MyNowContract.WatchListActivityContract.IPresenter> mIPresenterProvider;

  private WatchListActivity_MembersInjector(
      Provider<MyNowContract.WatchListActivityContract.IPresenter> mIPresenterProvider) {
    this.mIPresenterProvider = mIPresenterProvider;
  }

  @Override
  public void injectMembers(WatchListActivity instance) {
    injectMIPresenter(instance, mIPresenterProvider.get());
  }

  public static MembersInjector<WatchListActivity> create(
      Provider<MyNowContract.WatchListActivityContract.IPresenter> mIPresenterProvider) {
    return new WatchListActivity_MembersInjector(mIPresenterProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_mynow.view.WatchListActivity.mIPresenter")
  public static void injectMIPresenter(WatchListActivity instance,
      MyNowContract.WatchListActivityContract.IPresenter mIPresenter) {
    // A direct assignment, so the activity's mIPresenter must be visible within this package.
    instance.mIPresenter = mIPresenter;
  }
}
