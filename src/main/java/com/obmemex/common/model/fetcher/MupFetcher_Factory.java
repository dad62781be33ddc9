/*
 * Builds MupFetcher instances for injection. get calls the no-argument constructor, then sets
 * mDataManager from the provider, giving a new instance per call.
 */
package com.obmemex.common.model.fetcher;

import com.obmemex.common.model.http.MupDataManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MupFetcher_Factory implements Factory<MupFetcher> {
  private final Provider<MupDataManager> mDataManagerProvider;

  private MupFetcher_Factory(Provider<MupDataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MupFetcher get() {
    MupFetcher instance = newInstance();
    MupFetcher_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    return instance;
  }

  public static MupFetcher_Factory create(Provider<MupDataManager> mDataManagerProvider) {
    return new MupFetcher_Factory(mDataManagerProvider);
  }

  /**
   * The returned instance still has a null mDataManager until something injects it.
   */
  public static MupFetcher newInstance() {
    return new MupFetcher();
  }
}
