/*
 * Fills six dependency fields of a RentFragment from Dagger providers. create captures one
 * provider per dependency. injectMembers, run on a fragment that already exists, resolves each
 * provider and passes the value to a static field setter. The environment goes through
 * SubscriptionPromptFragment_MembersInjector's setter. The presenter, DpCovertToPxUtils, Session,
 * ListRowPresenterSelector and ChannelVideoListRowManager values use setters declared here.
 */
package com.obmemex.nowtv.home.rent;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.mediaplayer.ChannelVideoListRowManager;
import com.obmemex.librarywidget.presenter.listrowpresenter.selector.ListRowPresenterSelector;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.home.SubscriptionPromptFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class RentFragment_MembersInjector implements MembersInjector<RentFragment> {

    /**
     * Providers are kept instead of values, so resolution waits until injectMembers runs and is
     * repeated on each call.
     */
    private final Provider<Environment> mEnvironmentProvider;

    private final Provider<LandingContract.RentContract.IPresenter> mRentPresenterProvider;

    private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

    private final Provider<Session> mSessionProvider;

    private final Provider<ListRowPresenterSelector> mListRowPrtSltProvider;

    private final Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider;

    /**
     * Private constructor, so instances come from create; the providers are stored without null
     * checks.
     */
    private RentFragment_MembersInjector(
            Provider<Environment> mEnvironmentProvider,
            Provider<LandingContract.RentContract.IPresenter> mRentPresenterProvider,
            Provider<DpCovertToPxUtils> mDpUtilsProvider, Provider<Session> mSessionProvider,
            Provider<ListRowPresenterSelector> mListRowPrtSltProvider,
            Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider) {
        this.mEnvironmentProvider = mEnvironmentProvider;
        this.mRentPresenterProvider = mRentPresenterProvider;
        this.mDpUtilsProvider = mDpUtilsProvider;
        this.mSessionProvider = mSessionProvider;
        this.mListRowPrtSltProvider = mListRowPrtSltProvider;
        this.mChVideoListRowMgrProvider = mChVideoListRowMgrProvider;
    }

    @Override
    public void injectMembers(RentFragment instance) {
        // Order matters only on failure. Fields are written one by one, so an exception from a
        // later get() leaves the earlier fields set and the later ones untouched.
        SubscriptionPromptFragment_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
        injectMRentPresenter(instance, mRentPresenterProvider.get());
        injectMDpUtils(instance, mDpUtilsProvider.get());
        injectMSession(instance, mSessionProvider.get());
        injectMListRowPrtSlt(instance, mListRowPrtSltProvider.get());
        injectMChVideoListRowMgr(instance, mChVideoListRowMgrProvider.get());
    }

    /**
     * Passes its six providers straight through to the constructor in the same order.
     */
    public static MembersInjector<RentFragment> create(
            Provider<Environment> mEnvironmentProvider,
            Provider<LandingContract.RentContract.IPresenter> mRentPresenterProvider,
            Provider<DpCovertToPxUtils> mDpUtilsProvider, Provider<Session> mSessionProvider,
            Provider<ListRowPresenterSelector> mListRowPrtSltProvider,
            Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider) {
        return new RentFragment_MembersInjector(mEnvironmentProvider, mRentPresenterProvider, mDpUtilsProvider, mSessionProvider, mListRowPrtSltProvider, mChVideoListRowMgrProvider);
    }

    /**
     * The presenter is typed as the RentContract interface, which is separate from the
     * RentActivityContract interface the activity injector uses.
     */
    @InjectedFieldSignature("com.obmemex.nowtv.home.rent.RentFragment.mRentPresenter")
    public static void injectMRentPresenter(RentFragment instance,
                                            LandingContract.RentContract.IPresenter mRentPresenter) {
        instance.mRentPresenter = mRentPresenter;
    }

    /**
     * Writes the field directly with no check; the annotation records the field's fully qualified
     * name.
     */
    @InjectedFieldSignature("com.obmemex.nowtv.home.rent.RentFragment.mDpUtils")
    public static void injectMDpUtils(RentFragment instance, DpCovertToPxUtils mDpUtils) {
        instance.mDpUtils = mDpUtils;
    }

    /**
     * Overwrites any session already in the field, and calling injectMembers again replaces every
     * field with newly obtained values.
     */
    @InjectedFieldSignature("com.obmemex.nowtv.home.rent.RentFragment.mSession")
    public static void injectMSession(RentFragment instance, Session mSession) {
        instance.mSession = mSession;
    }

    @InjectedFieldSignature("com.obmemex.nowtv.home.rent.RentFragment.mListRowPrtSlt")
    public static void injectMListRowPrtSlt(RentFragment instance,
                                            ListRowPresenterSelector mListRowPrtSlt) {
        instance.mListRowPrtSlt = mListRowPrtSlt;
    }

    /**
     * Final step of injectMembers; a null value is stored as is.
     */
    @InjectedFieldSignature("com.obmemex.nowtv.home.rent.RentFragment.mChVideoListRowMgr")
    public static void injectMChVideoListRowMgr(RentFragment instance,
                                                ChannelVideoListRowManager mChVideoListRowMgr) {
        instance.mChVideoListRowMgr = mChVideoListRowMgr;
    }
}
