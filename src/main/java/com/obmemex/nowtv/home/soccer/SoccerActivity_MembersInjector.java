/*
 * Fills the presenter and mDpUtils fields of a SoccerActivity from two Dagger providers. create
 * keeps both providers until injection time. injectMembers then resolves the presenter before
 * mDpUtils and writes each value through its static setter, which other code may also call with a
 * ready value.
 */
package com.obmemex.nowtv.home.soccer;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.util.DpCovertToPxUtils;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class SoccerActivity_MembersInjector implements MembersInjector<SoccerActivity> {

    private final Provider<LandingContract.SoccerActivityContract.IPresenter> mPresenterProvider;

    private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

    private SoccerActivity_MembersInjector(
            Provider<LandingContract.SoccerActivityContract.IPresenter> mPresenterProvider,
            Provider<DpCovertToPxUtils> mDpUtilsProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mDpUtilsProvider = mDpUtilsProvider;
    }

    @Override
    public void injectMembers(SoccerActivity instance) {
        // If the presenter provider throws here, mDpUtils is never resolved or assigned.
        injectMPresenter(instance, mPresenterProvider.get());
        injectMDpUtils(instance, mDpUtilsProvider.get());
    }

    /**
     * Public entry point, because the constructor is private.
     */
    public static MembersInjector<SoccerActivity> create(
            Provider<LandingContract.SoccerActivityContract.IPresenter> mPresenterProvider,
            Provider<DpCovertToPxUtils> mDpUtilsProvider) {
        return new SoccerActivity_MembersInjector(mPresenterProvider, mDpUtilsProvider);
    }

    /**
     * Accepts the SoccerActivityContract presenter interface and stores the argument unchanged,
     * with no null check.
     */
    @InjectedFieldSignature("com.obmemex.nowtv.home.soccer.SoccerActivity.mPresenter")
    public static void injectMPresenter(SoccerActivity instance,
                                        LandingContract.SoccerActivityContract.IPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    @InjectedFieldSignature("com.obmemex.nowtv.home.soccer.SoccerActivity.mDpUtils")
    public static void injectMDpUtils(SoccerActivity instance, DpCovertToPxUtils mDpUtils) {
        instance.mDpUtils = mDpUtils;
    }
}
