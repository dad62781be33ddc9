/*
 * Writes the four injected fields of an existing RentPresenter: the landing data model, the common
 * data model, the Context and ApiUrls. injectMembers asks each stored provider for a value and
 * hands it to the matching public static setter. RentPresenter_Factory calls the same setters
 * directly after construction, so both paths assign the fields the same way. The constructor is
 * private, so an injector comes only from create, which stores the providers without querying
 * them.
 */
package com.obmemex.business_module_landing.presenter;

import android.content.Context;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * One provider per injected field, fixed for the injector's lifetime and queried again on every
 * injectMembers call.
 */
public final class RentPresenter_MembersInjector implements MembersInjector<RentPresenter> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private RentPresenter_MembersInjector(Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<Context> contextProvider, Provider<ApiUrls> apiUrlsProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.contextProvider = contextProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  /**
   * Sets the fields in declaration order; each setter overwrites any value the field already held.
   */
  @Override
  public void injectMembers(RentPresenter instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
  }

  public static MembersInjector<RentPresenter> create(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<Context> contextProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new RentPresenter_MembersInjector(mDataManagerProvider, commonModuleDataManagerProvider, contextProvider, apiUrlsProvider);
  }

  /**
   * Each setter is a plain assignment to the field named in its annotation, and a null value is
   * stored as is.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.RentPresenter.mDataManager")
  public static void injectMDataManager(RentPresenter instance,
      LandingContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.RentPresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(RentPresenter instance,
      CommonContract.IModel commonModuleDataManager) {
    instance.commonModuleDataManager = commonModuleDataManager;
  }

  /**
   * Fills the presenter's own context field, not the mContext that its dialogs use.
   */
  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.RentPresenter.context")
  public static void injectContext(RentPresenter instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.obmemex.business_module_landing.presenter.RentPresenter.apiUrls")
  public static void injectApiUrls(RentPresenter instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }
}
