package com.obmemex.common.model.http;

import com.obmemex.common.util.ApiUrlBase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

/**
 * Fills the two injected fields of an existing MupDataManager. Each injectMembers call pulls fresh
 * values from both providers.
 */
public final class MupDataManager_MembersInjector implements MembersInjector<MupDataManager> {
  private final Provider<MupApis> mMupApisProvider;

  private final Provider<ApiUrlBase> mApiUrlBaseProvider;

  private MupDataManager_MembersInjector(Provider<MupApis> mMupApisProvider,
      Provider<ApiUrlBase> mApiUrlBaseProvider) {
    this.mMupApisProvider = mMupApisProvider;
    this.mApiUrlBaseProvider = mApiUrlBaseProvider;
  }

  public static MembersInjector<MupDataManager> create(Provider<MupApis> mMupApisProvider,
      Provider<ApiUrlBase> mApiUrlBaseProvider) {
    return new MupDataManager_MembersInjector(mMupApisProvider, mApiUrlBaseProvider);
  }

  @Override
  public void injectMembers(MupDataManager instance) {
    // APIs are set before the URL base. A provider that throws here leaves the later field unset.
    injectMMupApis(instance, mMupApisProvider.get());
    injectMApiUrlBase(instance, mApiUrlBaseProvider.get());
  }

  /**
   * Injects the mMupApis field of the provided {@code instance} without checking its
   * final modifier at runtime.
   */
  @InjectedFieldSignature("com.obmemex.common.model.http.MupDataManager.mMupApis")
  public static void injectMMupApis(MupDataManager instance, MupApis mMupApis) {
    // Writes the field directly, so it must remain non-private and in this package.
    instance.mMupApis = mMupApis;
  }

  /**
   * Injects the mApiUrlBase field of the provided {@code instance} without checking its
   * final modifier at runtime.
   */
  @InjectedFieldSignature("com.obmemex.common.model.http.MupDataManager.mApiUrlBase")
  public static void injectMApiUrlBase(MupDataManager instance, ApiUrlBase mApiUrlBase) {
    instance.mApiUrlBase = mApiUrlBase;
  }
}
