/*
 * Dagger members injector for AdultVodCategoryActivity. create wraps a presenter provider, and
 * injectMembers takes one presenter from it and assigns it to the activity's mPresenter field. The
 * static injectMPresenter does that assignment itself, so it can be called without an injector
 * instance, and the field must not be private.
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
    "cast"
})
public final class AdultVodCategoryActivity_MembersInjector implements MembersInjector<AdultVodCategoryActivity> {
  private final Provider<OnDemandContract.AdultVodCategoryContract.IPresenter> mPresenterProvider;

  private AdultVodCategoryActivity_MembersInjector(
      Provider<OnDemandContract.AdultVodCategoryContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AdultVodCategoryActivity> create(
      Provider<OnDemandContract.AdultVodCategoryContract.IPresenter> mPresenterProvider) {
    return new AdultVodCategoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AdultVodCategoryActivity instance) {
    // The provider is asked on each call; whether the same presenter comes back depends on the
    // binding's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_ondemand.view.vod_category.AdultVodCategoryActivity.mPresenter")
  public static void injectMPresenter(AdultVodCategoryActivity instance,
      OnDemandContract.AdultVodCategoryContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
