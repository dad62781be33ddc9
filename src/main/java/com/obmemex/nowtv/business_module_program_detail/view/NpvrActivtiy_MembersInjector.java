/*
 * Supplies NpvrActivtiy's presenter field from a Provider. create wraps the provider, and each
 * injectMembers call passes the provider's value to injectPresenter, which assigns the field
 * directly. The field must keep its name and non-private access, as the InjectedFieldSignature
 * string records. NpvrActivtiy.onCreate calls attachView on this field, so injection must happen
 * before that point.
 */
package com.obmemex.nowtv.business_module_program_detail.view;

import com.obmemex.nowtv.business_module_program_detail.NpvrContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NpvrActivtiy_MembersInjector implements MembersInjector<NpvrActivtiy> {
  private final Provider<NpvrContract.NpvrActivityContract.IPresenter> presenterProvider;

  private NpvrActivtiy_MembersInjector(
      Provider<NpvrContract.NpvrActivityContract.IPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NpvrActivtiy instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<NpvrActivtiy> create(
      Provider<NpvrContract.NpvrActivityContract.IPresenter> presenterProvider) {
    return new NpvrActivtiy_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.business_module_program_detail.view.NpvrActivtiy.presenter")
  public static void injectPresenter(NpvrActivtiy instance,
      NpvrContract.NpvrActivityContract.IPresenter presenter) {
    instance.presenter = presenter;
  }
}
