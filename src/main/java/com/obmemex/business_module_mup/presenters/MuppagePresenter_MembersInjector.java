/*
 * Dagger members injector for MuppagePresenter that writes its model and profile fetcher fields.
 * injectMembers takes one value from each stored provider and assigns it. The two static methods
 * each do a single assignment and are also used by the factory after construction.
 */
package com.obmemex.business_module_mup.presenters;

import com.obmemex.business_module_mup.MuppageContract;
import com.obmemex.common.model.fetcher.MupFetcher;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MuppagePresenter_MembersInjector implements MembersInjector<MuppagePresenter> {
    private final Provider<MuppageContract.IModel> mDataManagerProvider;
    private final Provider<MupFetcher> mMupFetcherProvider;

    private MuppagePresenter_MembersInjector(Provider<MuppageContract.IModel> mDataManagerProvider, Provider<MupFetcher> mMupFetcherProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
        this.mMupFetcherProvider = mMupFetcherProvider;
    }

    @Override
    public void injectMembers(MuppagePresenter instance) {
        // Each call requests new values from the providers, so injecting the same presenter twice
        // replaces both fields.
        injectMDataManager(instance, mDataManagerProvider.get());
        injectMMupFetcher(instance, mMupFetcherProvider.get());
    }

    public static MembersInjector<MuppagePresenter> create(Provider<MuppageContract.IModel> mDataManagerProvider, Provider<MupFetcher> mMupFetcherProvider) {
        return new MuppagePresenter_MembersInjector(mDataManagerProvider, mMupFetcherProvider);
    }

    /**
     * The annotated name matches the package-private field that this class assigns directly from
     * the same package.
     */
    @InjectedFieldSignature("com.obmemex.business_module_mup.presenters.MuppagePresenter.mDataManager")
    public static void injectMDataManager(MuppagePresenter instance, MuppageContract.IModel mDataManager) {
        instance.mDataManager = mDataManager;
    }

    /**
     * Writes the fetcher that loadProfileList and detachView rely on; until this runs, that field
     * is null.
     */
    @InjectedFieldSignature("com.obmemex.business_module_mup.presenters.MuppagePresenter.mMupFetcher")
    public static void injectMMupFetcher(MuppagePresenter instance, MupFetcher mMupFetcher) {
        instance.mMupFetcher = mMupFetcher;
    }
}
