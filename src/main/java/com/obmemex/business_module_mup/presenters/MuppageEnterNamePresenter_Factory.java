/*
 * Dagger factory that builds a MuppageEnterNamePresenter with its no-argument constructor, then
 * sets its model field from the provider stored by create.
 */
package com.obmemex.business_module_mup.presenters;

import com.obmemex.business_module_mup.MuppageContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MuppageEnterNamePresenter_Factory implements Factory<MuppageEnterNamePresenter> {
    private final Provider<MuppageContract.IModel> mDataManagerProvider;

    private MuppageEnterNamePresenter_Factory(Provider<MuppageContract.IModel> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public MuppageEnterNamePresenter get() {
        // The constructor takes no arguments, so the model is filled in afterwards. The provider
        // is asked again on every get call, so each presenter receives whatever the provider
        // returns at that moment.
        MuppageEnterNamePresenter instance = newInstance();
        MuppageEnterNamePresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
        return instance;
    }

    public static MuppageEnterNamePresenter_Factory create(Provider<MuppageContract.IModel> mDataManagerProvider) {
        return new MuppageEnterNamePresenter_Factory(mDataManagerProvider);
    }

    public static MuppageEnterNamePresenter newInstance() {
        return new MuppageEnterNamePresenter();
    }
}
