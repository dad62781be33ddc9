/*
 * Fills the mDpUtils field of a PandaActivity from a Dagger Provider. create wraps the provider,
 * and injectMembers pulls one value from it and passes that value to the static setter. Other code
 * can also call the setter directly with a value it already holds.
 */
package com.obmemex.nowtv.home.panda;

import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class PandaActivity_MembersInjector implements MembersInjector<PandaActivity> {

    private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

    private PandaActivity_MembersInjector(Provider<DpCovertToPxUtils> mDpUtilsProvider) {
        this.mDpUtilsProvider = mDpUtilsProvider;
    }

    @Override
    public void injectMembers(PandaActivity instance) {
        // get() runs on every injection, so each call stores whatever the provider yields at that
        // moment.
        injectMDpUtils(instance, mDpUtilsProvider.get());
    }

    public static MembersInjector<PandaActivity> create(
            Provider<DpCovertToPxUtils> mDpUtilsProvider) {
        return new PandaActivity_MembersInjector(mDpUtilsProvider);
    }

    @InjectedFieldSignature("com.obmemex.nowtv.home.panda.PandaActivity.mDpUtils")
    public static void injectMDpUtils(PandaActivity instance, DpCovertToPxUtils mDpUtils) {
        instance.mDpUtils = mDpUtils;
    }
}
