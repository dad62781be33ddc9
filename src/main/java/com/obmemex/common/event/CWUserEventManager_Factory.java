/*
 * Dagger factory that builds CWUserEventManager directly through its constructor, with no module
 * involved. get resolves the CWEventApis and ApiUrlBase providers and calls newInstance, which
 * makes a new manager on each call. No null check is applied, because a constructor cannot return
 * null.
 */
package com.obmemex.common.event;

import com.obmemex.common.model.http.CWEventApis;
import com.obmemex.common.util.ApiUrlBase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CWUserEventManager_Factory implements Factory<CWUserEventManager> {
  private final Provider<CWEventApis> cwApiProvider;

  private final Provider<ApiUrlBase> apiUrlBaseProvider;

  private CWUserEventManager_Factory(Provider<CWEventApis> cwApiProvider,
      Provider<ApiUrlBase> apiUrlBaseProvider) {
    this.cwApiProvider = cwApiProvider;
    this.apiUrlBaseProvider = apiUrlBaseProvider;
  }

  @Override
  public CWUserEventManager get() {
    return newInstance(cwApiProvider.get(), apiUrlBaseProvider.get());
  }

  public static CWUserEventManager_Factory create(Provider<CWEventApis> cwApiProvider,
      Provider<ApiUrlBase> apiUrlBaseProvider) {
    return new CWUserEventManager_Factory(cwApiProvider, apiUrlBaseProvider);
  }

  public static CWUserEventManager newInstance(CWEventApis cwApi, ApiUrlBase apiUrlBase) {
    return new CWUserEventManager(cwApi, apiUrlBase);
  }
}
