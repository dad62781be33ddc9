/*
 * Dagger members injector that fills the two injected fields of an existing
 * OnDemandFragmentPresenter by direct assignment. injectMembers takes one value from each provider
 * and passes it to the static setters. The presenter's factory also calls those setters directly
 * after construction. The setters write package-visible fields, so this class must stay in the
 * presenter's package.
 */
package com.obmemex.business_module_ondemand.presenters;

import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.business_module_ondemand.model.http.ApiUrls;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class OnDemandFragmentPresenter_MembersInjector implements MembersInjector<OnDemandFragmentPresenter> {
  private final Provider<OnDemandContract.IModel> mDataManagerProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private OnDemandFragmentPresenter_MembersInjector(
      Provider<OnDemandContract.IModel> mDataManagerProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  public static MembersInjector<OnDemandFragmentPresenter> create(
      Provider<OnDemandContract.IModel> mDataManagerProvider,
      Provider<ApiUrls> apiUrlsProvider) {
    return new OnDemandFragmentPresenter_MembersInjector(mDataManagerProvider, apiUrlsProvider);
  }

  /**
   * The model is injected before the URLs. Each call asks the providers again, so repeated calls
   * can replace values already set.
   */
  @Override
  public void injectMembers(OnDemandFragmentPresenter instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
  }

  @InjectedFieldSignature("com.obmemex.business_module_ondemand.presenters.OnDemandFragmentPresenter.mDataManager")
  public static void injectMDataManager(OnDemandFragmentPresenter instance,
      OnDemandContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_ondemand.presenters.OnDemandFragmentPresenter.apiUrls")
  public static void injectApiUrls(OnDemandFragmentPresenter instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }
}
