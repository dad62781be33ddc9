/*
 * Sets the mPresenter field of a ComingUpGuideFragment from a Dagger provider of
 * ComingUpGuideContract.IPresenter; create wraps the provider and injectMembers writes its value
 * through the static injectMPresenter.
 */
package com.obmemex.nowtv.feature.comingup;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ComingUpGuideFragment_MembersInjector implements MembersInjector<ComingUpGuideFragment> {
  private final Provider<ComingUpGuideContract.IPresenter> mPresenterProvider;

  private ComingUpGuideFragment_MembersInjector(
      Provider<ComingUpGuideContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ComingUpGuideFragment instance) {
    // A fresh get per injection; whether fragments share a presenter depends on the provider's
    // binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<ComingUpGuideFragment> create(
      Provider<ComingUpGuideContract.IPresenter> mPresenterProvider) {
    return new ComingUpGuideFragment_MembersInjector(mPresenterProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.comingup.ComingUpGuideFragment.mPresenter")
  public static void injectMPresenter(ComingUpGuideFragment instance,
      ComingUpGuideContract.IPresenter mPresenter) {
    // Writes the field directly, so it must stay non-private and is replaced on each call.
    instance.mPresenter = mPresenter;
  }
}
