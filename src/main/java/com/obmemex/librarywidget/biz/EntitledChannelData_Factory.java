/*
 * Supplies EntitledChannelData for Dagger. Each get() call creates a fresh instance with the
 * no-argument constructor, then fills mDtt from the provider through the members injector, so the
 * returned object is ready for syncLocalChannelList.
 */
package com.obmemex.librarywidget.biz;

import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EntitledChannelData_Factory implements Factory<EntitledChannelData> {
  private final Provider<IDigitalTerrestrialTelevision> mDttProvider;

  private EntitledChannelData_Factory(Provider<IDigitalTerrestrialTelevision> mDttProvider) {
    this.mDttProvider = mDttProvider;
  }

  @Override
  public EntitledChannelData get() {
    EntitledChannelData instance = newInstance();
    // mDtt must be set before the instance is returned, because syncLocalChannelList calls it
    // whenever the user has tuned DTT.
    EntitledChannelData_MembersInjector.injectMDtt(instance, mDttProvider.get());
    return instance;
  }

  public static EntitledChannelData_Factory create(
      Provider<IDigitalTerrestrialTelevision> mDttProvider) {
    return new EntitledChannelData_Factory(mDttProvider);
  }

  public static EntitledChannelData newInstance() {
    return new EntitledChannelData();
  }
}
