/*
 * Dagger factory that builds RentalDataManager in two steps. It calls the empty constructor, then
 * fills the three @Inject fields through the members injector's static setters. Each get resolves
 * all three providers again, so keeping a single instance for @Singleton is left to the component.
 */
package com.obmemex.business_module_rental_flow.model.http;

import com.obmemex.nowtv.core.session.Environment;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RentalDataManager_Factory implements Factory<RentalDataManager> {
  private final Provider<ApiUrls> myNowApisProvider;

  private final Provider<RentalApis> mRentalApisProvider;

  private final Provider<Environment> mEnvironmentProvider;

  private RentalDataManager_Factory(Provider<ApiUrls> myNowApisProvider,
      Provider<RentalApis> mRentalApisProvider, Provider<Environment> mEnvironmentProvider) {
    this.myNowApisProvider = myNowApisProvider;
    this.mRentalApisProvider = mRentalApisProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public RentalDataManager get() {
    RentalDataManager instance = newInstance();
    // The fields are assigned only after the constructor returns, so the constructor must not read
    // them. The shown class does not depend on the order of these three assignments.
    RentalDataManager_MembersInjector.injectMyNowApis(instance, myNowApisProvider.get());
    RentalDataManager_MembersInjector.injectMRentalApis(instance, mRentalApisProvider.get());
    RentalDataManager_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
    return instance;
  }

  public static RentalDataManager_Factory create(Provider<ApiUrls> myNowApisProvider,
      Provider<RentalApis> mRentalApisProvider, Provider<Environment> mEnvironmentProvider) {
    return new RentalDataManager_Factory(myNowApisProvider, mRentalApisProvider, mEnvironmentProvider);
  }

  public static RentalDataManager newInstance() {
    return new RentalDataManager();
  }
}
