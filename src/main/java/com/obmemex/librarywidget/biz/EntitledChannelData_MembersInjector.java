/*
 * Sets the injected mDtt field on an existing EntitledChannelData. injectMembers fetches a value
 * from the provider on each call. The static injectMDtt is also called directly by
 * EntitledChannelData_Factory after construction.
 */
package com.obmemex.librarywidget.biz;

import com.obmemex.library_amino.apis.IDigitalTerrestrialTelevision;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class EntitledChannelData_MembersInjector
    implements MembersInjector<EntitledChannelData> {
  private final Provider<IDigitalTerrestrialTelevision> mDttProvider;

  private EntitledChannelData_MembersInjector(
      Provider<IDigitalTerrestrialTelevision> mDttProvider) {
    this.mDttProvider = mDttProvider;
  }

  public static MembersInjector<EntitledChannelData> create(
      Provider<IDigitalTerrestrialTelevision> mDttProvider) {
    return new EntitledChannelData_MembersInjector(mDttProvider);
  }

  @Override
  public void injectMembers(EntitledChannelData instance) {
    injectMDtt(instance, mDttProvider.get());
  }

  /**
   * The annotation names the field being filled. The direct assignment compiles only because mDtt
   * is package-private and this class shares its package.
   */
  @InjectedFieldSignature("com.obmemex.librarywidget.biz.EntitledChannelData.mDtt")
  public static void injectMDtt(EntitledChannelData instance, IDigitalTerrestrialTelevision mDtt) {
    instance.mDtt = mDtt;
  }
}
