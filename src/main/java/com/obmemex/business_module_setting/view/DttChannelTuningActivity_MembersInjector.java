/*
 * Sets the activity's injected fields from two providers. create builds the injector.
 * injectMembers reads a value from each provider and assigns mTuner first, then mDtt, through the
 * static helpers.
 */
package com.obmemex.business_module_setting.view;

import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision;
import com.obmemex.library_amino.apis.IDttTuner;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Assigns the activity's tuner and DTT channel source from their providers.
 */
@SuppressWarnings("javadoc")
public final class DttChannelTuningActivity_MembersInjector implements
    MembersInjector<DttChannelTuningActivity> {
  private final Provider<IDttTuner> mTunerProvider;

  private final Provider<IDigitalTerrestrialTelevision> mDttProvider;

  /**
   * Private, so instances come only from create.
   */
  private DttChannelTuningActivity_MembersInjector(Provider<IDttTuner> mTunerProvider,
      Provider<IDigitalTerrestrialTelevision> mDttProvider) {
    this.mTunerProvider = mTunerProvider;
    this.mDttProvider = mDttProvider;
  }

  @Override
  public void injectMembers(DttChannelTuningActivity instance) {
    // Each call asks the providers again; whether they return the same objects depends on how they
    // are scoped.
    injectMTuner(instance, mTunerProvider.get());
    injectMDtt(instance, mDttProvider.get());
  }

  public static MembersInjector<DttChannelTuningActivity> create(Provider<IDttTuner> mTunerProvider,
      Provider<IDigitalTerrestrialTelevision> mDttProvider) {
    return new DttChannelTuningActivity_MembersInjector(mTunerProvider, mDttProvider);
  }

  /**
   * These helpers write the package-private fields directly, so they also work without a provider.
   */
  public static void injectMTuner(DttChannelTuningActivity instance, IDttTuner mTuner) {
    instance.mTuner = mTuner;
  }

  public static void injectMDtt(DttChannelTuningActivity instance, IDigitalTerrestrialTelevision mDtt) {
    instance.mDtt = mDtt;
  }
}
