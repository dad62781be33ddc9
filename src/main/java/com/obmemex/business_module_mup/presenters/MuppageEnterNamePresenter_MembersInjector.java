/*
 * Dagger members injector that sets the model field of an existing MuppageEnterNamePresenter.
 * injectMembers pulls the value from the stored provider, while the static injectMDataManager
 * takes the value directly and is also called by the factory after construction.
 */
package com.obmemex.business_module_mup.presenters;

import com.obmemex.business_module_mup.MuppageContract;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class MuppageEnterNamePresenter_MembersInjector implements MembersInjector<MuppageEnterNamePresenter> {
    private final Provider<MuppageContract.IModel> mDataManagerProvider;

    private MuppageEnterNamePresenter_MembersInjector(Provider<MuppageContract.IModel> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public void injectMembers(MuppageEnterNamePresenter instance) {
        injectMDataManager(instance, mDataManagerProvider.get());
    }

    public static MembersInjector<MuppageEnterNamePresenter> create(Provider<MuppageContract.IModel> mDataManagerProvider) {
        return new MuppageEnterNamePresenter_MembersInjector(mDataManagerProvider);
    }

    /**
     * The annotation names the field this method writes. The plain assignment works because the
     * field is package-private and this class is in the same package.
     */
    @InjectedFieldSignature("com.obmemex.business_module_mup.presenters.MuppageEnterNamePresenter.mDataManager")
    public static void injectMDataManager(MuppageEnterNamePresenter instance, MuppageContract.IModel mDataManager) {
        instance.mDataManager = mDataManager;
    }
}
