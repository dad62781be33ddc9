/*
 * Fills the presenter and mDpUtils fields of a RentActivity from two Dagger providers. create
 * stores the providers, and injectMembers resolves them in order, presenter first. Each value is
 * assigned through a static setter that writes the field directly and can also be called on its
 * own.
 */
package com.obmemex.nowtv.home.rent;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class RentActivity_MembersInjector implements MembersInjector<RentActivity> {

    private final Provider<LandingContract.RentActivityContract.IPresenter> mPresenterProvider;

    private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

    private RentActivity_MembersInjector(
            Provider<LandingContract.RentActivityContract.IPresenter> mPresenterProvider,
            Provider<DpCovertToPxUtils> mDpUtilsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mDpUtilsProvider = mDpUtilsProvider;
    }

    @Override
    public void injectMembers(RentActivity instance) {
        // The presenter is resolved and set before mDpUtils; if its provider throws, mDpUtils is
        // not touched.
        injectMPresenter(instance, mPresenterProvider.get());
        injectMDpUtils(instance, mDpUtilsProvider.get());
    }

    /**
     * Only public way to obtain this injector, since the constructor is private.
     */
    public static MembersInjector<RentActivity> create(
            Provider<LandingContract.RentActivityContract.IPresenter> mPresenterProvider,
            Provider<DpCovertToPxUtils> mDpUtilsProvider) {
        return new RentActivity_MembersInjector(mPresenterProvider, mDpUtilsProvider);
    }

    /**
     * Takes the RentActivityContract presenter interface, so whichever implementation the binding
     * supplies is stored unchanged, null included.
     */
    @InjectedFieldSignature("com.obmemex.nowtv.home.rent.RentActivity.mPresenter")
    public static void injectMPresenter(RentActivity instance,
                                        LandingContract.RentActivityContract.IPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    @InjectedFieldSignature("com.obmemex.nowtv.home.rent.RentActivity.mDpUtils")
    public static void injectMDpUtils(RentActivity instance, DpCovertToPxUtils mDpUtils) {
        instance.mDpUtils = mDpUtils;
    }
}
