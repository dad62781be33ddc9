/*
 * Builds PandaPresenter objects for Dagger. Each get() call creates a presenter through the empty
 * constructor, then sets mDataManager, commonModuleDataManager and channelUtils through the static
 * setters of PandaPresenter_MembersInjector, asking each provider once. Factories come only from
 * create(). lifecycleOwner is not set here, so callers still have to call attachLifecycleOwner
 * before getChannelEpgData can do anything.
 */
package com.obmemex.business_module_landing.presenter;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.model.http.CommonContract;
import com.obmemex.nowotttv.core.media.livechannel.ChannelUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * 工厂模式生成 PandaPresenter
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PandaPresenter_Factory implements Factory<PandaPresenter> {

    // Each provider is asked again on every get().
    private final Provider<LandingContract.IModel> mDataManagerProvider;

    private final Provider<CommonContract.IModel> commonModuleDataManagerProvider;

    private final Provider<ChannelUtils> channelUtilsProvider;

    private PandaPresenter_Factory(
            Provider<LandingContract.IModel> mDataManagerProvider,
            Provider<CommonContract.IModel> commonModuleDataManagerProvider,
            Provider<ChannelUtils> channelUtilsProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
        this.commonModuleDataManagerProvider = commonModuleDataManagerProvider;
        this.channelUtilsProvider = channelUtilsProvider;
    }

    @Override
    public PandaPresenter get() {
        // The new presenter has no injected fields until the three calls below have run.
        PandaPresenter instance = newInstance();
        PandaPresenter_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
        PandaPresenter_MembersInjector.injectCommonModuleDataManager(instance, commonModuleDataManagerProvider.get());
        PandaPresenter_MembersInjector.injectChannelUtils(instance, channelUtilsProvider.get());
        return instance;
    }

    public static PandaPresenter_Factory create(
            Provider<LandingContract.IModel> mDataManagerProvider,
            Provider<CommonContract.IModel> commonModuleDataManagerProvider,
            Provider<ChannelUtils> channelUtilsProvider) {
        // Only stores the providers; no values are requested until get().
        return new PandaPresenter_Factory(mDataManagerProvider, commonModuleDataManagerProvider, channelUtilsProvider);
    }

    // Returns a presenter with its injected fields unset and its lifecycle owner null.
    public static PandaPresenter newInstance() {
        return new PandaPresenter();
    }
}
