/*
 * Injects the four fields of an existing DiscoverPresenter: the landing data manager, the common
 * data manager, a Context and the API URL table. create stores one provider per field, and
 * injectMembers reads each provider and passes its value to the matching static setter. The
 * setters are public and static, so DiscoverPresenter_Factory calls them directly on a presenter
 * it has just built.
 */
package com.obmemex.business_module_landing.presenter;

import android.content.Context;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class DiscoverPresenter_MembersInjector implements MembersInjector<DiscoverPresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private DiscoverPresenter_MembersInjector(Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<Context> contextProvider, Provider<ApiUrls> apiUrlsProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.contextProvider = contextProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  public static MembersInjector<DiscoverPresenter> create(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<Context> contextProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new DiscoverPresenter_MembersInjector(mDataManagerProvider, commonModuleDataManagerProvider, contextProvider, apiUrlsProvider);
  }

  /**
   * Reads each provider exactly once, in declaration order; calling again reads all four again and
   * overwrites the fields.
   */
  @Override
  public void injectMembers(DiscoverPresenter instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
  }

  /**
   * Each setter assigns its field directly, so these fields must stay non-private. The annotation
   * names the exact field being set.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.DiscoverPresenter.mDataManager")
  public static void injectMDataManager(DiscoverPresenter instance, LandingContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.DiscoverPresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(DiscoverPresenter instance,
      CommonContract.IModel commonModuleDataManager) {
    instance.commonModuleDataManager = commonModuleDataManager;
  }

  /**
   * Sets the presenter's own context field, which is a separate field from the mContext used by
   * the presenter's dialogs.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.DiscoverPresenter.context")
  public static void injectContext(DiscoverPresenter instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.DiscoverPresenter.apiUrls")
  public static void injectApiUrls(DiscoverPresenter instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }
}
