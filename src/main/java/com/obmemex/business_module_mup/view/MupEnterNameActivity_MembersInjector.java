/*
 * Sets the activity's presenter field from a provider. create wraps the provider, and
 * injectMembers calls get once per instance and assigns the result through the static
 * injectMPresenter, which writes the field directly.
 */
package com.obmemex.business_module_mup.view;

import com.obmemex.business_module_mup.MuppageContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MupEnterNameActivity_MembersInjector implements MembersInjector<MupEnterNameActivity> {
  private final Provider<MuppageContract.MuppageEnterNameContract.IPresenter> mPresenterProvider;

  private MupEnterNameActivity_MembersInjector(
      Provider<MuppageContract.MuppageEnterNameContract.IPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MupEnterNameActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<MupEnterNameActivity> create(
      Provider<MuppageContract.MuppageEnterNameContract.IPresenter> mPresenterProvider) {
    return new MupEnterNameActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * The assignment needs mPresenter in the activity to stay non-private and in this package.
   */
  @InjectedFieldSignature("com.obmemex.business_module_mup.view.MupEnterNameActivity.mPresenter")
  public static void injectMPresenter(MupEnterNameActivity instance,
      MuppageContract.MuppageEnterNameContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
