/*
 * Dagger members injector for KidVodCategoryActivity. It keeps a presenter provider, and
 * injectMembers asks that provider for a presenter on each call and hands it to the static
 * injectMPresenter. Instances come only from create, because the constructor is private.
 */
package com.obmemex.business_module_ondemand.view.vod_category;

import com.obmemex.business_module_ondemand.OnDemandContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class KidVodCategoryActivity_MembersInjector implements MembersInjector<KidVodCategoryActivity> {
  private final Provider<OnDemandContract.VodCategoryFragmentContract.IPresenter> mPresenterProvider;

  private KidVodCategoryActivity_MembersInjector(
      Provider<OnDemandContract.VodCategoryFragmentContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(KidVodCategoryActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<KidVodCategoryActivity> create(
      Provider<OnDemandContract.VodCategoryFragmentContract.IPresenter> mPresenterProvider) {
    return new KidVodCategoryActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Writes the field directly, so mPresenter must stay non-private; the annotation records the
   * field's fully qualified name.
   */
  @InjectedFieldSignature("com.obmemex.business_module_ondemand.view.vod_category.KidVodCategoryActivity.mPresenter")
  public static void injectMPresenter(KidVodCategoryActivity instance,
      OnDemandContract.VodCategoryFragmentContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
