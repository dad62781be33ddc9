/*
 * Dagger members injector that fills four fields of an existing VodCategoryFragmentPresenter: the
 * on-demand model, the common model, the smart-TV environment and the API URLs. injectMembers asks
 * each provider for a value and hands it to the matching static setter. The presenter's factory
 * calls those same setters right after construction. Each setter is a plain field assignment that
 * replaces any earlier value, so the fields must stay accessible from this package.
 */
package com.obmemex.business_module_ondemand.presenters;

import com.obmemex.business_module_ondemand.OnDemandContract;
import com.obmemex.business_module_ondemand.model.http.ApiUrls;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class VodCategoryFragmentPresenter_MembersInjector implements MembersInjector<VodCategoryFragmentPresenter> {
  private final Provider<OnDemandContract.IModel> mDataManagerProvider;

  private final Provider<CommonContract.IModel> mCommonModelProvider;

  private final Provider<SmartTVEnvironment> mEnvironmentProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  /**
   * Private; create is the only way to obtain an injector.
   */
  private VodCategoryFragmentPresenter_MembersInjector(
      Provider<OnDemandContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> mCommonModelProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider, Provider<ApiUrls> apiUrlsProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mCommonModelProvider = mCommonModelProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.apiUrlsProvider = apiUrlsProvider;
  }

  /**
   * Returns a new injector on each call; the providers are stored, not queried, until
   * injectMembers runs.
   */
  public static MembersInjector<VodCategoryFragmentPresenter> create(
      Provider<OnDemandContract.IModel> mDataManagerProvider,
      Provider<CommonContract.IModel> mCommonModelProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider, Provider<ApiUrls> apiUrlsProvider) {
    return new VodCategoryFragmentPresenter_MembersInjector(mDataManagerProvider, mCommonModelProvider, mEnvironmentProvider, apiUrlsProvider);
  }

  /**
   * Values are requested in the order model, common model, environment, URLs. Each call requests
   * them again, so injecting the same presenter twice replaces all four fields.
   */
  @Override
  public void injectMembers(VodCategoryFragmentPresenter instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMCommonModel(instance, mCommonModelProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
  }

  /**
   * The annotation records the full name of the field that each setter writes, one setter per
   * injected field.
   */
  @InjectedFieldSignature("com.obmemex.business_module_ondemand.presenters.VodCategoryFragmentPresenter.mDataManager")
  public static void injectMDataManager(VodCategoryFragmentPresenter instance,
      OnDemandContract.IModel mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_ondemand.presenters.VodCategoryFragmentPresenter.mCommonModel")
  public static void injectMCommonModel(VodCategoryFragmentPresenter instance,
      CommonContract.IModel mCommonModel) {
    instance.mCommonModel = mCommonModel;
  }

  /**
   * The environment is assigned as given, with no null check.
   */
  @InjectedFieldSignature("com.obmemex.business_module_ondemand.presenters.VodCategoryFragmentPresenter.mEnvironment")
  public static void injectMEnvironment(VodCategoryFragmentPresenter instance,
      SmartTVEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  @InjectedFieldSignature("com.obmemex.business_module_ondemand.presenters.VodCategoryFragmentPresenter.apiUrls")
  public static void injectApiUrls(VodCategoryFragmentPresenter instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }
}
