/*
 * Sets the two injected fields of LandingFragmentViewModel, mDataManager and mEnvironment, after
 * the object has been constructed. injectMembers pulls one value from each stored provider and
 * hands it to the static setters, which LandingFragmentViewModel_Factory also calls directly with
 * its own providers. The setters write the fields without checks, so a null from a provider is
 * stored as null.
 */
package com.obmemex.business_module_landing.view.landing;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class LandingFragmentViewModel_MembersInjector implements MembersInjector<LandingFragmentViewModel> {
  private final Provider<LandingContract.IModel> mDataManagerProvider;

  private final Provider<SmartTVEnvironment> mEnvironmentProvider;

  private LandingFragmentViewModel_MembersInjector(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  @Override
  public void injectMembers(LandingFragmentViewModel instance) {
    // mDataManager is set before mEnvironment, so a provider that throws leaves the later field
    // unassigned.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  public static MembersInjector<LandingFragmentViewModel> create(
      Provider<LandingContract.IModel> mDataManagerProvider,
      Provider<SmartTVEnvironment> mEnvironmentProvider) {
    return new LandingFragmentViewModel_MembersInjector(mDataManagerProvider, mEnvironmentProvider);
  }

  @InjectedFieldSignature("com.obmemex.business_module_landing.view.landing.LandingFragmentViewModel.mDataManager")
  public static void injectMDataManager(LandingFragmentViewModel instance,
      LandingContract.IModel mDataManager) {
    // Direct assignment requires mDataManager and mEnvironment to be non-private in
    // LandingFragmentViewModel, which shares this package.
    instance.mDataManager = mDataManager;
  }

  @InjectedFieldSignature("com.obmemex.business_module_landing.view.landing.LandingFragmentViewModel.mEnvironment")
  public static void injectMEnvironment(LandingFragmentViewModel instance,
      SmartTVEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
