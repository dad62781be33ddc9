/*
 * Dagger factory for MuppagePresenter. It holds providers for the model and the profile fetcher,
 * creates the presenter through its empty constructor, then sets both injected fields through the
 * members injector's static methods.
 */
package com.obmemex.business_module_mup.presenters;

import com.obmemex.business_module_mup.MuppageContract;
import com.obmemex.common.model.fetcher.MupFetcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MuppagePresenter_Factory implements Factory<MuppagePresenter> {
    private final Provider<MuppageContract.IModel> mDataManagerProvider;
    private final Provider<MupFetcher> mMupFetcherProvider;

    private MuppagePresenter_Factory(Provider<MuppageContract.IModel> mDataManagerProvider, Provider<MupFetcher> mMupFetcherProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
        this.mMupFetcherProvider = mMupFetcherProvider;
    }

    @Override
    public MuppagePresenter get() {
        MuppagePresenter instance = newInstance();
        // Each get call asks both providers again. The two assignments are independent of each
        // other, so their order does not matter here.
        MuppagePresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
        MuppagePresenter_MembersInjector.injectMMupFetcher(instance, mMupFetcherProvider.get());
        return instance;
    }

    public static MuppagePresenter_Factory create(Provider<MuppageContract.IModel> mDataManagerProvider, Provider<MupFetcher> mMupFetcherProvider) {
        return new MuppagePresenter_Factory(mDataManagerProvider, mMupFetcherProvider);
    }

    /**
     * Returns a presenter whose two injected fields are still null; get performs the injection
     * that fills them.
     */
    public static MuppagePresenter newInstance() {
        return new MuppagePresenter();
    }
}
