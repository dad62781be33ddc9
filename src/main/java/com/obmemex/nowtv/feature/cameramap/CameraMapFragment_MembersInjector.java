/*
 * Sets the apiUrlBase field of a CameraMapFragment from a Dagger provider; create wraps the
 * provider, and injectMembers pulls a value and writes it through the static injectApiUrlBase.
 */
package com.obmemex.nowtv.feature.cameramap;

import com.obmemex.common.util.ApiUrlBase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class CameraMapFragment_MembersInjector implements MembersInjector<CameraMapFragment> {
  private final Provider<ApiUrlBase> apiUrlBaseProvider;

  private CameraMapFragment_MembersInjector(Provider<ApiUrlBase> apiUrlBaseProvider) {
    this.apiUrlBaseProvider = apiUrlBaseProvider;
  }

  @Override
  public void injectMembers(CameraMapFragment instance) {
    // Calls get on every injection, so each fragment instance receives whatever the provider
    // returns at that moment.
    injectApiUrlBase(instance, apiUrlBaseProvider.get());
  }

  public static MembersInjector<CameraMapFragment> create(
      Provider<ApiUrlBase> apiUrlBaseProvider) {
    return new CameraMapFragment_MembersInjector(apiUrlBaseProvider);
  }

  @InjectedFieldSignature("com.obmemex.nowtv.feature.cameramap.CameraMapFragment.apiUrlBase")
  public static void injectApiUrlBase(CameraMapFragment instance, ApiUrlBase apiUrlBase) {
    instance.apiUrlBase = apiUrlBase;
  }
}
