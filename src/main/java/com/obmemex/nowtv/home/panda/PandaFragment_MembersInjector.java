/*
 * Fills seven dependency fields of a PandaFragment from Dagger providers. create captures one
 * provider per dependency. injectMembers, called on a fragment that already exists, asks each
 * provider for a value and passes it to a static setter that writes the field directly. The
 * environment value goes through the setter in SubscriptionPromptFragment_MembersInjector. The
 * other six use setters declared here, each tagged with the field it writes.
 */
package com.obmemex.nowtv.home.panda;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.common.util.DpCovertToPxUtils;
import com.obmemex.librarywidget.mediaplayer.ChannelVideoListRowManager;
import com.obmemex.librarywidget.presenter.listrowpresenter.selector.ListRowPresenterSelector;
import com.obmemex.nowtv.core.session.Environment;
import com.obmemex.nowtv.core.session.Session;
import com.obmemex.nowtv.home.SubscriptionPromptFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class PandaFragment_MembersInjector implements MembersInjector<PandaFragment> {

    /**
     * Each provider is kept instead of its value, so no dependency is resolved until injectMembers
     * runs, and every call resolves them again.
     */
    private final Provider<Environment> mEnvironmentProvider;

    private final Provider<ApiUrlBase> mUrlBaseProvider;

    private final Provider<LandingContract.PandaContract.IPresenter> mPandaPresenterProvider;

    private final Provider<DpCovertToPxUtils> mDpUtilsProvider;

    private final Provider<Session> mSessionProvider;

    private final Provider<ListRowPresenterSelector> mListRowPrtSltProvider;

    private final Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider;

    /**
     * Private, so instances come only from create; the providers are stored as given, with no null
     * check.
     */
    private PandaFragment_MembersInjector(
            Provider<Environment> mEnvironmentProvider, Provider<ApiUrlBase> mUrlBaseProvider,
            Provider<LandingContract.PandaContract.IPresenter> mPandaPresenterProvider,
            Provider<DpCovertToPxUtils> mDpUtilsProvider, Provider<Session> mSessionProvider,
            Provider<ListRowPresenterSelector> mListRowPrtSltProvider,
            Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider) {
        this.mEnvironmentProvider = mEnvironmentProvider;
        this.mUrlBaseProvider = mUrlBaseProvider;
        this.mPandaPresenterProvider = mPandaPresenterProvider;
        this.mDpUtilsProvider = mDpUtilsProvider;
        this.mSessionProvider = mSessionProvider;
        this.mListRowPrtSltProvider = mListRowPrtSltProvider;
        this.mChVideoListRowMgrProvider = mChVideoListRowMgrProvider;
    }

    @Override
    public void injectMembers(PandaFragment instance) {
        // Environment goes first and through another class's setter, and the rest follow in
        // declaration order. If any get() throws, the fields already written keep their values and
        // the fields later in the sequence stay unset.
        SubscriptionPromptFragment_MembersInjector.injectMEnvironment(instance, mEnvironmentProvider.get());
        injectMUrlBase(instance, mUrlBaseProvider.get());
        injectMPandaPresenter(instance, mPandaPresenterProvider.get());
        injectMDpUtils(instance, mDpUtilsProvider.get());
        injectMSession(instance, mSessionProvider.get());
        injectMListRowPrtSlt(instance, mListRowPrtSltProvider.get());
        injectMChVideoListRowMgr(instance, mChVideoListRowMgrProvider.get());
    }

    /**
     * Static factory that forwards its seven providers unchanged to the private constructor, in
     * the same parameter order.
     */
    public static MembersInjector<PandaFragment> create(
            Provider<Environment> mEnvironmentProvider, Provider<ApiUrlBase> mUrlBaseProvider,
            Provider<LandingContract.PandaContract.IPresenter> mPandaPresenterProvider,
            Provider<DpCovertToPxUtils> mDpUtilsProvider, Provider<Session> mSessionProvider,
            Provider<ListRowPresenterSelector> mListRowPrtSltProvider,
            Provider<ChannelVideoListRowManager> mChVideoListRowMgrProvider) {
        return new PandaFragment_MembersInjector(mEnvironmentProvider, mUrlBaseProvider, mPandaPresenterProvider, mDpUtilsProvider, mSessionProvider, mListRowPrtSltProvider, mChVideoListRowMgrProvider);
    }

    /**
     * Writes the field with no check, so a null argument leaves mUrlBase null; the annotation
     * names the exact field this setter targets.
     */
    @InjectedFieldSignature("com.obmemex.nowtv.home.panda.PandaFragment.mUrlBase")
    public static void injectMUrlBase(PandaFragment instance, ApiUrlBase mUrlBase) {
        instance.mUrlBase = mUrlBase;
    }

    /**
     * The presenter is typed as the PandaContract interface, so any implementation bound to that
     * interface is accepted and stored as is.
     */
    @InjectedFieldSignature("com.obmemex.nowtv.home.panda.PandaFragment.mPandaPresenter")
    public static void injectMPandaPresenter(PandaFragment instance,
                                             LandingContract.PandaContract.IPresenter mPandaPresenter) {
        instance.mPandaPresenter = mPandaPresenter;
    }

    @InjectedFieldSignature("com.obmemex.nowtv.home.panda.PandaFragment.mDpUtils")
    public static void injectMDpUtils(PandaFragment instance, DpCovertToPxUtils mDpUtils) {
        instance.mDpUtils = mDpUtils;
    }

    @InjectedFieldSignature("com.obmemex.nowtv.home.panda.PandaFragment.mSession")
    public static void injectMSession(PandaFragment instance, Session mSession) {
        instance.mSession = mSession;
    }

    @InjectedFieldSignature("com.obmemex.nowtv.home.panda.PandaFragment.mListRowPrtSlt")
    public static void injectMListRowPrtSlt(PandaFragment instance,
                                            ListRowPresenterSelector mListRowPrtSlt) {
        instance.mListRowPrtSlt = mListRowPrtSlt;
    }

    /**
     * This is the last assignment in injectMembers, so it is the first field left unset when any
     * earlier provider fails.
     */
    @InjectedFieldSignature("com.obmemex.nowtv.home.panda.PandaFragment.mChVideoListRowMgr")
    public static void injectMChVideoListRowMgr(PandaFragment instance,
                                                ChannelVideoListRowManager mChVideoListRowMgr) {
        instance.mChVideoListRowMgr = mChVideoListRowMgr;
    }
}
