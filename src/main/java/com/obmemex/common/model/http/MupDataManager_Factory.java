/*
 * Creates MupDataManager for Dagger. get() builds a new instance with the empty constructor, then
 * fills its two fields from the providers through MupDataManager_MembersInjector.
 */
package com.obmemex.common.model.http;

import com.obmemex.common.util.ApiUrlBase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MupDataManager_Factory implements Factory<MupDataManager> {
  private final Provider<MupApis> mMupApisProvider;

  private final Provider<ApiUrlBase> mApiUrlBaseProvider;

  private MupDataManager_Factory(Provider<MupApis> mMupApisProvider,
      Provider<ApiUrlBase> mApiUrlBaseProvider) {
    this.mMupApisProvider = mMupApisProvider;
    this.mApiUrlBaseProvider = mApiUrlBaseProvider;
  }

  @Override
  public MupDataManager get() {
    // The fields are set only after construction, so the instance cannot be used until both inject
    // calls below have run.
    MupDataManager instance = newInstance();
    MupDataManager_MembersInjector.injectMMupApis(instance, mMupApisProvider.get());
    MupDataManager_MembersInjector.injectMApiUrlBase(instance, mApiUrlBaseProvider.get());
    return instance;
  }

  public static MupDataManager_Factory create(Provider<MupApis> mMupApisProvider,
      Provider<ApiUrlBase> mApiUrlBaseProvider) {
    return new MupDataManager_Factory(mMupApisProvider, mApiUrlBaseProvider);
  }

  /**
   * This skips injection, so callers get an object whose fields stay null.
   */
  public static MupDataManager newInstance() {
    return new MupDataManager();
  }
}
