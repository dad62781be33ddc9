/*
 * Wires the landing module's presenters and LandingFragmentViewModel to real Retrofit services,
 * against a local backend that StandInNmaf starts in the @Before method. Each presenter is
 * attached to a proxy view that records every call, name first and then arguments, in heard. await
 * idles the main looper until a named call shows up and returns its arguments, so assertions read
 * what the presenter told its view. The data managers get their dependencies through the generated
 * MembersInjector methods, with no injection component. Two tests avoid the backend: one converts
 * a hand-built rail with MovieUtils, and one overrides the sports page answer with fixed JSON.
 */
package com.obmemex.business_module_landing.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.business_module_landing.LandingContract;
import com.obmemex.business_module_landing.model.domain.ContentWisePageResponse;
import com.obmemex.business_module_landing.model.domain.SoccerScheduleDetailList;
import com.obmemex.business_module_landing.model.domain.SportTabListResponse;
import com.obmemex.business_module_landing.model.http.ApiUrls;
import com.obmemex.business_module_landing.model.http.LandingApis;
import com.obmemex.business_module_landing.model.http.LandingModuleDataManager;
import com.obmemex.business_module_landing.model.http.LandingModuleDataManager_MembersInjector;
import com.obmemex.business_module_landing.utils.MovieUtils;
import com.obmemex.business_module_landing.view.landing.Event;
import com.obmemex.business_module_landing.view.landing.LandingFragmentUiState;
import com.obmemex.business_module_landing.view.landing.LandingFragmentViewModel;
import com.obmemex.business_module_landing.view.landing.LandingFragmentViewModel_MembersInjector;
import com.obmemex.common.model.http.CommonApis;
import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.common.model.http.CommonModuleDataManager_MembersInjector;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.data.DatabaseModule;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.model.DataIdHeaderItem;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.model.RailType;
import com.obmemex.librarywidget.model.SoccerScheduleListResponse;
import com.obmemex.nowotttv.core.basekotlin.time.CurrentDateTime;
import com.obmemex.nowotttv.core.media.livechannel.history.ChannelPlayHistoryLocalDataSource;
import com.obmemex.nowotttv.core.media.livechannel.history.ChannelPlayHistoryRepository;
import com.obmemex.nowotttv.core.media.livechannel.history.ProcessChannelPlayHistoryUseCase;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.obmemex.nowtv.restapi.AppRetrofit;
import com.obmemex.standin.StandInNmaf;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import kotlinx.coroutines.Dispatchers;

import retrofit2.Retrofit;

/** The home pages' jobs (home rails through the landing view model and the home presenter, Discover, Panda, Rent, Sports) through their presenters against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePagesJobsTest {

    /**
     * Every view call in order, each stored as name then arguments; all proxies in a test share
     * it, so a test that awaits the same name from two presenters must clear it in between.
     */
    private final List<Object[]> heard = new ArrayList<>();
    private Application app;
    private LandingModuleDataManager model;
    private CommonModuleDataManager common;

    @Before
    public void wire() throws Exception {
        // The backend is started before the Retrofit client is built from AppRetrofit; the
        // presenter tests reach it through that client.
        StandInNmaf.INSTANCE.start();
        app = ApplicationProvider.getApplicationContext();
        // MMKV must be initialised before anything stores or reads preferences, as the view-model
        // test does through MmkvManager.
        MMKV.initialize(app);
        Retrofit retrofit = AppRetrofit.INSTANCE.create(app, "App-Test");
        // One SmartTVEnvironment instance is shared by both data managers.
        SmartTVEnvironment environment = new SmartTVEnvironment();
        model = new LandingModuleDataManager();
        // Each manager's fields are set through its generated injector, and each API interface is
        // created from the same Retrofit instance.
        LandingModuleDataManager_MembersInjector.injectMLandingApis(model, retrofit.create(LandingApis.class));
        LandingModuleDataManager_MembersInjector.injectApiUrls(model, new ApiUrls(app));
        LandingModuleDataManager_MembersInjector.injectMEnvironment(model, environment);
        common = new CommonModuleDataManager();
        CommonModuleDataManager_MembersInjector.injectMCommonApis(common, retrofit.create(CommonApis.class));
        CommonModuleDataManager_MembersInjector.injectApiUrlBase(common, new ApiUrlBase(app));
        CommonModuleDataManager_MembersInjector.injectMEnvironment(common, environment);
    }

    @Test
    public void homeRailsComeForTheAskedIdsAndMissingIdsAreToldApartAndTheMenuOpensItsPages() throws Exception {
        HomeFragmentPresenter presenter = new HomeFragmentPresenter();
        HomeFragmentPresenter_MembersInjector.injectMDataManager(presenter, model);
        presenter.attachView(app, view(LandingContract.LandingFragmentContract.IView.class));

        // Three ids are requested; the view gets the found rails as a map keyed by
        // DataIdHeaderItem, the ids with no rail as a list of headers, and the boolean that was
        // passed in.
        presenter.getHomeMenuRail(Arrays.asList("continue", "hero", "no-such-rail"), true);
        Object[] args = await("updateMoreRail");
        assertTrue(dataIds((Map<?, ?>) args[0]).contains("hero"));
        List<?> missing = (List<?>) args[1];
        // Only no-such-rail is reported missing; continue and hero are not in that list.
        assertEquals(1, missing.size());
        assertEquals("no-such-rail", ((DataIdHeaderItem) missing.get(0)).getDataId());
        assertEquals(true, args[2]);

        // After clicks on 3, 5 and 9, the last two view calls must be the soccer home page and
        // then the Discover page.
        presenter.onMenuClick(3);
        presenter.onMenuClick(5);
        presenter.onMenuClick(9);
        assertEquals("gotoDiscoverPage", last());
        assertEquals("gotoSoccerHomePage", (String) heard.get(heard.size() - 2)[0]);
    }

    @Test
    public void theLandingViewModelLoadsTheHomeRails() throws Exception {
        DatabaseModule module = new DatabaseModule();
        // The play-history use case is built by hand from DatabaseModule's database and the IO
        // dispatcher, as the view model's constructor requires.
        ProcessChannelPlayHistoryUseCase history = new ProcessChannelPlayHistoryUseCase(new ChannelPlayHistoryRepository(
                new ChannelPlayHistoryLocalDataSource(module.provideChannelPlayHistoryDao(module.provideAppDatabase(app)), Dispatchers.getIO())),
                Dispatchers.getIO(), new CurrentDateTime());
        LandingFragmentViewModel viewModel = new LandingFragmentViewModel(app, model, common, history, Dispatchers.getDefault());
        LandingFragmentViewModel_MembersInjector.injectMDataManager(viewModel, model);
        LandingFragmentViewModel_MembersInjector.injectMEnvironment(viewModel, new SmartTVEnvironment());

        MupListResponse.ProfileInfo profile = new MupListResponse.ProfileInfo();
        profile.setMupId("mup-1");
        // A profile with a mup id is saved under key_mup_profile_info before the rails are
        // requested.
        MmkvManager.Companion.saveObjectToPrefs("key_mup_profile_info", profile);
        viewModel.getLandingRails(false);
        // Polls for up to 10 s, idling the main looper every 10 ms, because the view model loads
        // on coroutine dispatchers; on timeout the loop simply ends and the assertions below fail.
        long end = System.currentTimeMillis() + 10_000;
        while (!viewModel.getUiState().getValue().isLandingRailsLoaded() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        LandingFragmentUiState state = viewModel.getUiState().getValue();
        assertEquals(Event.LANDING_RAILS_LOADED, state.getEvent());
        assertTrue(dataIds(state.getLandingRails()).contains("hero"));
    }

    /** A signed-in viewer's home page keeps a rail whose answer has no rail-level subscribed flag (the presenters' conversion). */
    @Test
    public void aRailWithoutItsSubscribedFlagStillShowsToASignedInViewer() {
        // A non-null FSA stands for a signed-in viewer here; the finally block resets it to null
        // so later tests do not inherit it.
        CommonConstant.setFSA("fsa-1");
        try {
            ContentWisePageResponse.DataBean.ListBean title = new ContentWisePageResponse.DataBean.ListBean();
            title.setId("P00003");
            title.setTitle("A title");
            ContentWisePageResponse.DataBean rail = new ContentWisePageResponse.DataBean();
            rail.setDataId("r1");
            rail.setTitle("R1");
            rail.setTemplate("portrait");
            rail.setList(List.of(title));
            // The rail carries no subscribed flag, yet processShowData must still return it keyed
            // by its data id r1.
            assertTrue(dataIds(MovieUtils.processShowData(app, 2, "", List.of(rail), false, false)).contains("r1"));
        } finally {
            CommonConstant.setFSA(null);
        }
    }

    @Test
    public void discoverPageShowsItsRailsAndAPaidTitleAsksForASubscriptionWhileAFreeOnePlays() throws Exception {
        DiscoverPresenter presenter = new DiscoverPresenter();
        DiscoverPresenter_MembersInjector.injectMDataManager(presenter, model);
        DiscoverPresenter_MembersInjector.injectCommonModuleDataManager(presenter, common);
        presenter.attachView(app, view(LandingContract.DiscoverContract.IView.class));

        presenter.getDiscoverList();
        // Discover's rails reach the view through updateLandingData as a map whose keys carry the
        // data ids.
        assertTrue(dataIds((Map<?, ?>) await("updateLandingData")[0]).contains("hero"));

        MovieList.Item paid = new MovieList.Item();
        // An SVOD title makes the presenter hand the same item back through
        // showSubscriptionDialog; a FREE title reaches playVODPlayer, whose arguments are not
        // checked.
        presenter.getVodUrl("P00001", "P00001", "SVOD", paid, "");
        assertEquals(paid, await("showSubscriptionDialog")[0]);

        presenter.getVodUrl("P00003", "P00003", "FREE", new MovieList.Item(), "");
        await("playVODPlayer");
    }

    @Test
    public void pandaAndRentPagesShowTheirRails() throws Exception {
        PandaPresenter panda = new PandaPresenter();
        PandaPresenter_MembersInjector.injectMDataManager(panda, model);
        panda.attachView(app, view(LandingContract.PandaContract.IView.class));
        panda.getHomeMenuLanding();
        assertFalse(((Map<?, ?>) await("updateLandingData")[0]).isEmpty());

        // heard is cleared so that await for the Rent page cannot match Panda's earlier
        // updateLandingData call.
        heard.clear();
        RentPresenter rent = new RentPresenter();
        RentPresenter_MembersInjector.injectMDataManager(rent, model);
        rent.attachView(app, view(LandingContract.RentContract.IView.class));
        rent.getRentList();
        assertFalse(((Map<?, ?>) await("updateLandingData")[0]).isEmpty());
    }

    @Test
    public void sportsHomeListsItsTabsAndTheScheduleGroupsALeaguesMatchesByDay() throws Exception {
        SoccerActivityPresenter home = new SoccerActivityPresenter();
        SoccerActivityPresenter_MembersInjector.injectMDataManager(home, model);
        home.attachView(app, view(LandingContract.SoccerActivityContract.IView.class));
        home.getSportsTabList();
        List<?> tabs = (List<?>) await("showSportTabList")[0];
        assertFalse(tabs.isEmpty());
        // Tab order from the backend matters here: the second tab must be the schedule screen.
        assertEquals("schedule", ((SportTabListResponse.SportTabInfo) tabs.get(1)).getScreenName());

        SoccerSchedulePresenter schedule = new SoccerSchedulePresenter();
        SoccerSchedulePresenter_MembersInjector.injectMDataManager(schedule, model);
        schedule.attachView(app, view(LandingContract.SoccerContract.IView.class));
        schedule.getSportScheduleList();
        List<?> leagues = (List<?>) await("showSoccerScheduleList")[0];
        // The first league's data id drives the detail request, and the view gets it back as the
        // second argument, next to the list of days.
        String league = ((SoccerScheduleListResponse.ScheduleDetail) leagues.get(0)).getDataId();
        schedule.getSportScheduleDetail(league);
        Object[] detail = await("showSoccerScheduleDetail");
        assertEquals(league, detail[1]);
        List<?> days = (List<?>) detail[0];
        assertFalse(days.isEmpty());
        assertTrue(days.get(0) instanceof SoccerScheduleDetailList);
    }

    /** On a sports page, a rail's series showing gets the series card type and a single showing the showing card type. */
    @Test
    public void aSportsPageShowingKeepsItsOwnCardType() throws Exception {
        // Overriding getHomeMenuLandingSports makes the page answer fixed JSON with one rail
        // holding an epgSeries item and then an epg item.
        LandingModuleDataManager page = new LandingModuleDataManager() {
            @Override
            public Observable<String> getHomeMenuLandingSports(String screen, int numOfRails) {
                return Observable.just("{\"data\":[{\"dataId\":\"r1\",\"template\":\"portrait\",\"list\":["
                        + "{\"id\":\"e1\",\"type\":\"epgSeries\",\"channelId\":101},{\"id\":\"e2\",\"type\":\"epg\",\"channelId\":102}]}]}");
            }
        };
        SoccerSchedulePresenter schedule = new SoccerSchedulePresenter();
        SoccerSchedulePresenter_MembersInjector.injectMDataManager(schedule, page);
        schedule.attachView(app, view(LandingContract.SoccerContract.IView.class));
        schedule.getU3HomeMenuLanding("soccerHome");
        // The only rail's item list is the first value of the map the view receives, and its items
        // keep the JSON order.
        List<?> items = (List<?>) ((Map<?, ?>) await("updateLandingData")[0]).values().iterator().next();
        assertEquals(RailType.epgSeries, ((MovieList.Item) items.get(0)).getRailType());
        assertEquals(RailType.epg, ((MovieList.Item) items.get(1)).getRailType());
    }

    /** A view that writes down each call (name, then arguments) the presenter makes on it. */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // Methods declared by Object, such as equals and hashCode, run on the test instance
            // and are not recorded; every other call is recorded and returns null, so an interface
            // method with a primitive return type would fail on unboxing.
            if (m.getDeclaringClass() == Object.class) return m.invoke(this, a);
            // The array is one slot longer than the arguments; a is null for methods with no
            // parameters, which leaves just the name.
            Object[] call = new Object[(a == null ? 0 : a.length) + 1];
            call[0] = m.getName();
            if (a != null) System.arraycopy(a, 0, call, 1, a.length);
            heard.add(call);
            return null;
        }));
    }

    private String last() {
        // Name of the most recent view call; heard must not be empty.
        return (String) heard.get(heard.size() - 1)[0];
    }

    /** Runs the main looper until the view hears {@code name}; returns that call's arguments. */
    private Object[] await(String name) throws InterruptedException {
        // The 10-second deadline applies per call; each pass idles the main looper and scans heard
        // from the start, so the earliest call with that name wins, and a call that never comes
        // ends in an AssertionError listing what was heard.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object[] call : heard) {
                if (call[0].equals(name)) return Arrays.copyOfRange(call, 1, call.length);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + name + "; heard " + names());
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        // Each entry is the call name followed by its first argument, if any, which gives a short
        // trace for the failure message.
        for (Object[] call : heard) out.add(call[0] + (call.length > 1 ? String.valueOf(call[1]) : ""));
        return out;
    }

    private static List<String> dataIds(Map<?, ?> rails) {
        List<String> out = new ArrayList<>();
        // Every key must be a DataIdHeaderItem or the cast fails; the map's values are ignored.
        for (Object key : rails.keySet()) out.add(((DataIdHeaderItem) key).getDataId());
        return out;
    }
}
