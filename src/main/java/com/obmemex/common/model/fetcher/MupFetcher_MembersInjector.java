/*
 * Fills MupFetcher's mDataManager field, either from a held provider through injectMembers or from
 * a given value through the static injectMDataManager.
 */
package com.obmemex.common.model.fetcher;

import com.obmemex.common.model.http.MupDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MupFetcher_MembersInjector implements MembersInjector<MupFetcher> {
  private final Provider<MupDataManager> mDataManagerProvider;

  private MupFetcher_MembersInjector(Provider<MupDataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public void injectMembers(MupFetcher instance) {
    // Asks the provider on every call, so whether instances share one MupDataManager depends on
    // that provider's scope.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static MembersInjector<MupFetcher> create(Provider<MupDataManager> mDataManagerProvider) {
    return new MupFetcher_MembersInjector(mDataManagerProvider);
  }

  @InjectedFieldSignature("com.obmemex.common.model.fetcher.MupFetcher.mDataManager")
  public static void injectMDataManager(MupFetcher instance, MupDataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
