/*
 * Assigns the four injected fields of an existing EPGFragmentPresenter. injectMembers pulls one
 * value from each stored provider and hands it to the matching static setter, which writes
 * straight into the presenter's field. The setters are public static so that
 * EPGFragmentPresenter_Factory can reuse them after it constructs a presenter, and both paths then
 * write the same fields in the same order. The fields are assigned directly, so they must stay
 * visible from this package; making one private or renaming it stops these setters from compiling.
 */
package com.obmemex.business_module_tvguide.presenter;

import com.obmemex.business_module_tvguide.model.http.ApiUrls;
import com.obmemex.business_module_tvguide.model.http.EPGDataManager;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class EPGFragmentPresenter_MembersInjector implements MembersInjector<EPGFragmentPresenter> {
  private final Provider<EPGDataManager> mDataManagerProvider;

  private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

  private final Provider<ApiUrls> apiUrlsProvider;

  private final Provider<IDigitalTerrestrialTelevision> mDttProvider;

  private EPGFragmentPresenter_MembersInjector(Provider<EPGDataManager> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<ApiUrls> apiUrlsProvider, Provider<IDigitalTerrestrialTelevision> mDttProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
    this.apiUrlsProvider = apiUrlsProvider;
    this.mDttProvider = mDttProvider;
  }

  /**
   * Each provider is queried once per call, so injecting the same presenter twice overwrites every
   * field with fresh provider output.
   */
  @Override
  public void injectMembers(EPGFragmentPresenter instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
    injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
    injectApiUrls(instance, apiUrlsProvider.get());
    injectMDtt(instance, mDttProvider.get());
  }

  /**
   * Callers get back only the MembersInjector interface; the static setters below stay reachable
   * through the class name.
   */
  public static MembersInjector<EPGFragmentPresenter> create(
      Provider<EPGDataManager> mDataManagerProvider,
      Provider<CommonContract.IModel> commonModuleDataManagerProvider,
      Provider<ApiUrls> apiUrlsProvider, Provider<IDigitalTerrestrialTelevision> mDttProvider) {
    return new EPGFragmentPresenter_MembersInjector(mDataManagerProvider, commonModuleDataManagerProvider, apiUrlsProvider, mDttProvider);
  }

  /**
   * The annotation string names the fully qualified field this setter writes and must stay in step
   * with the field on the presenter.
   */
  @InjectedFieldSignature("com.obmemex.business_module_tvguide.presenter.EPGFragmentPresenter.mDataManager")
  public static void injectMDataManager(EPGFragmentPresenter instance, EPGDataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_tvguide.presenter.EPGFragmentPresenter.commonModuleDataManager")
  public static void injectCommonModuleDataManager(EPGFragmentPresenter instance,
      CommonContract.IModel commonModuleDataManager) {
    instance.commonModuleDataManager = commonModuleDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_tvguide.presenter.EPGFragmentPresenter.apiUrls")
  public static void injectApiUrls(EPGFragmentPresenter instance, ApiUrls apiUrls) {
    instance.apiUrls = apiUrls;
  }

  /**
   * There is no null check; whatever the provider returns, null included, is stored as it is.
   */
  @InjectedFieldSignature("com.obmemex.business_module_tvguide.presenter.EPGFragmentPresenter.mDtt")
  public static void injectMDtt(EPGFragmentPresenter instance, IDigitalTerrestrialTelevision mDtt) {
    instance.mDtt = mDtt;
  }
}
