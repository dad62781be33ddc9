/*
 * Generated Dagger members injector that assigns RentalDataManager's three package-visible @Inject
 * fields. Its static inject methods write each field directly and are shared with
 * RentalDataManager_Factory. injectMembers resolves all three providers and applies them to an
 * instance that was built elsewhere.
 */
package com.obmemex.business_module_rental_flow.model.http;

import com.obmemex.nowtv.core.session.Environment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentalDataManager_MembersInjector implements MembersInjector<RentalDataManager> {
  private final Provider<ApiUrls> myNowApisProvider;

  private final Provider<RentalApis> mRentalApisProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private RentalDataManager_MembersInjector(Provider<ApiUrls> myNowApisProvider,
      Provider<RentalApis> mRentalApisProvider, Provider<Environment> mEnvironmentProvider) {
    this.myNowApisProvider = myNowApisProvider;
    this.mRentalApisProvider = mRentalApisProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  public static MembersInjector<RentalDataManager> create(Provider<ApiUrls> myNowApisProvider,
      Provider<RentalApis> mRentalApisProvider, Provider<Environment> mEnvironmentProvider) {
    return new RentalDataManager_MembersInjector(myNowApisProvider, mRentalApisProvider, mEnvironmentProvider);
  }

  @Override
  public void injectMembers(RentalDataManager instance) {
    injectMyNowApis(instance, myNowApisProvider.get());
    injectMRentalApis(instance, mRentalApisProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  // The annotation names the field this setter writes. The direct assignment compiles because this
  // class is in the same package and the field has package access.
  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.model.http.RentalDataManager.myNowApis")
  public static void injectMyNowApis(RentalDataManager instance, ApiUrls myNowApis) {
    instance.myNowApis = myNowApis;
  }

  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.model.http.RentalDataManager.mRentalApis")
  public static void injectMRentalApis(RentalDataManager instance, RentalApis mRentalApis) {
    instance.mRentalApis = mRentalApis;
  }

  @InjectedFieldSignature("com.obmemex.business_module_rental_flow.model.http.RentalDataManager.mEnvironment")
  public static void injectMEnvironment(RentalDataManager instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
