/*
 * Fills the two injected fields of AdultZoneRegistrationActivity from providers. create stores one
 * provider for the data model and one for the presenter. injectMembers then pulls a fresh value
 * from each provider and passes it to the matching static setter. The setters assign the
 * activity's package-visible fields directly, which is why those fields are not private.
 */
package com.obmemex.business_module_setting.view;

import com.obmemex.business_module_setting.SettingContract;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings("javadoc")
public final class AdultZoneRegistrationActivity_MembersInjector implements
    MembersInjector<AdultZoneRegistrationActivity> {
  private final Provider<SettingContract.IModel> mDataManagerProvider;

  private final Provider<SettingContract.IPresenter> mPresenterProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private AdultZoneRegistrationActivity_MembersInjector(
      Provider<SettingContract.IModel> mDataManagerProvider,
      Provider<SettingContract.IPresenter> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AdultZoneRegistrationActivity instance) {
    // Each provider's get is called once per injection, the model first and then the presenter.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<AdultZoneRegistrationActivity> create(
      Provider<SettingContract.IModel> mDataManagerProvider,
      Provider<SettingContract.IPresenter> mPresenterProvider) {
    return new AdultZoneRegistrationActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  /**
   * The static setters can also be called on their own to set a single field without a provider.
   */
  public static void injectMDataManager(AdultZoneRegistrationActivity instance,
      SettingContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMPresenter(AdultZoneRegistrationActivity instance,
      SettingContract.IPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
