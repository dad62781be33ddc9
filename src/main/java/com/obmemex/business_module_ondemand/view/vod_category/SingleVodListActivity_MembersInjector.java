/*
 * Fills the activity's presenter field from a Provider: create wraps the provider, and each
 * injectMembers call takes one value from it and writes it through injectMPresenter.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

import com.obmemex.business_module_ondemand.OnDemandContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SingleVodListActivity_MembersInjector implements MembersInjector<SingleVodListActivity> {
  private final Provider<OnDemandContract.VodListActivityContract.IPresenter> mPresenterProvider;

  private SingleVodListActivity_MembersInjector(
      Provider<OnDemandContract.VodListActivityContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SingleVodListActivity instance) {
    // Each call asks the provider again; whether the same presenter comes back depends on the
    // binding's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<SingleVodListActivity> create(
      Provider<OnDemandContract.VodListActivityContract.IPresenter> mPresenterProvider) {
    return new SingleVodListActivity_MembersInjector(mPresenterProvider);
  }

  // Assigns the field directly, so mPresenter must stay non-private and keep this exact name,
  // which the annotation records.
  @InjectedFieldSignature("com.obmemex.business_module_ondemand.view.vod_category.SingleVodListActivity.mPresenter")
  public static void injectMPresenter(SingleVodListActivity instance,
      OnDemandContract.VodListActivityContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
