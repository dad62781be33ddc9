/*
 * Builds MyNowDataManager by hand from Retrofit APIs, API domain holders and a SmartTVEnvironment,
 * then attaches MyNow presenters to dynamic-proxy views. Each proxy records the first argument of
 * each view call in the shared told map, under a prefix plus the method name. await hands told and
 * a key to AppDriver.await and returns what it gives. answer subscribes to a data-manager call and
 * idles the main looper until it emits. Setup such as adding to the watchlist or storing the
 * channel list is therefore done before a presenter reads it.
 */
package com.obmemex.business_module_mynow.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.business_module_mynow.MyNowContract;
import com.obmemex.business_module_mynow.model.MyNowDataManager;
import com.obmemex.business_module_mynow.model.MyNowDataManager_MembersInjector;
import com.obmemex.business_module_mynow.model.http.ATVCatalogEngineApiDomain;
import com.obmemex.business_module_mynow.model.http.ATVWebTVApiDomain;
import com.obmemex.business_module_mynow.model.http.MyNowApis;
import com.obmemex.business_module_mynow.model.http.vo.ShowingTimeInfoVO;
import com.obmemex.common.R;
import com.obmemex.common.model.http.CommonApis;
import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.common.model.http.CommonModuleDataManager_MembersInjector;
import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.nowotttv.core.basedomain.channel.DataProcessor;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.obmemex.nowtv.restapi.AppRetrofit;
import com.obmemex.standin.StandInServer;
import com.obmemex.nowtv.AppDriver;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Retrofit;

/** The MyNow hub's tabs and the other showing times of a programme, through their presenters against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyNowHubTest {

    /**
     * Proxy calls can arrive off the test thread, since the fragment presenter works on an io
     * thread, while await reads the map.
     */
    private final Map<String, Object> told = new ConcurrentHashMap<>();
    private Context context;
    private Retrofit retrofit;
    private MyNowDataManager model;

    @Before
    public void wire() throws Exception {
        StandInServer.start();
        context = ApplicationProvider.getApplicationContext();
        MMKV.initialize(context);
        CommonConstant.setUserAgent("App-Test");
        retrofit = AppRetrofit.INSTANCE.create(context, "App-Test");
        model = new MyNowDataManager();
        MyNowDataManager_MembersInjector.injectMyNowApis(model, retrofit.create(MyNowApis.class));
        MyNowDataManager_MembersInjector.injectAtvCatalogEngineApiDomain(model, new ATVCatalogEngineApiDomain(context));
        MyNowDataManager_MembersInjector.injectAtvWebTVApiDomain(model, new ATVWebTVApiDomain(context));
        MyNowDataManager_MembersInjector.injectCommonApis(model, retrofit.create(CommonApis.class));
        MyNowDataManager_MembersInjector.injectMEnvironment(model, new SmartTVEnvironment());
    }

    /** A view that keeps the first argument of each call (or "" for none) under "<prefix><method>". */
    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type, String prefix) {
        return (V) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            // ConcurrentHashMap refuses null values, so a null or missing argument is kept as "".
            // A later call of the same method overwrites the earlier value.
            told.put(prefix + m.getName(), args == null || args.length == 0 || args[0] == null ? "" : args[0]);
            return null;
        });
    }

    private <T> T await(String call) throws InterruptedException {
        return AppDriver.await(told, call);
    }

    private <T> T answer(Observable<T> call) throws InterruptedException {
        Object[] box = new Object[1];
        // Only a value fills the box. An error leaves it empty until the ten-second limit, and
        // null is returned then.
        call.subscribe(v -> box[0] = v);
        long end = System.currentTimeMillis() + 10_000;
        while (box[0] == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }

    @Test
    public void watchlistTabListsWhatWasAddedAndChannelsTabFlagsTheFavouriteJustSet() throws Exception {
        // The presenter subscribes to its request stream on an io thread; it is made first so that
        // the subscription is in place before the first request.
        MyNowFragmentPresenter fragment = new MyNowFragmentPresenter();
        // answer waits for the reply, so P00003 is on the watchlist before the tab asks for it.
        answer(model.putVodToWatchList("product", "P00003"));
        MyNowFragmentPresenter_MembersInjector.injectMModel(fragment, model);
        fragment.attachView(context, view(MyNowContract.MyNowFragmentContract.IView.class, "tab."));

        // The second argument is the sort label, the string resource for sorting by time added.
        fragment.getWatchList("MY_NOW_TYPE_WATCH_LIST", context.getString(R.string.sorting_time_add));
        // Returns the list the presenter last passed to updateList.
        ArrayList<MovieList.Item> watchlist = await("tab.updateList");
        assertEquals("P00003", watchlist.get(0).getNodeId());
        assertEquals("Harbour Lights", watchlist.get(0).getName());

        // The channels tab shows only channels the stored channel list marks playable in the app.
        CommonModuleDataManager common = new CommonModuleDataManager();
        CommonModuleDataManager_MembersInjector.injectMCommonApis(common, retrofit.create(CommonApis.class));
        CommonModuleDataManager_MembersInjector.injectApiUrlBase(common, new ApiUrlBase(context));
        // answer waits for the raw reply. DataProcessor turns it into the response object
        // EntitledChannelListUtils keeps.
        String channelList = answer(common.getLiveChannelList());
        EntitledChannelListUtils.setLocalChannelListResponse(new DataProcessor().processChannelListResponse(channelList));

        MyNowActivityPresenter hub = new MyNowActivityPresenter();
        MyNowActivityPresenter_MembersInjector.injectMModel(hub, model);
        hub.attachView(context, view(MyNowContract.MyNowActivityContract.IView.class, "hub."));
        // Waiting for the hub's updateList means the favourite for 104 is set before the channels
        // tab reloads.
        hub.setFavorite("104", true);
        await("hub.updateList");

        fragment.getWatchList("MY_NOW_TYPE_CHANNEL", "");
        ArrayList<MovieList.Item> channels = await("tab.updateList");
        // Node id and favourite flag of each channel in order: only 104, the one just set, is Y.
        assertEquals(List.of("101 N", "104 Y", "200 N"),
                channels.stream().map(i -> i.getNodeId() + " " + i.getFavorite()).collect(Collectors.toList()));
    }

    @Test
    public void otherShowingTimesAreTheLaterShowingsOfTheTitleGroupedByDay() throws Exception {
        ShowingTimePresenter presenter = new ShowingTimePresenter();
        ShowingTimePresenter_MembersInjector.injectModel(presenter, model);
        presenter.attachView(view(MyNowContract.ShowingTimeContract.IView.class, "times."));
        // Start of today in the device's zone; every showing listed must come after it.
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

        // Today's first programme on the movie channel (channel 103, day 0, slot 0 in the stand-in's numbering).
        presenter.fetchEPGList("10300100", "10300100", "epg");
        // listMap is read only after the presenter has called showEpgDetail on the view.
        await("times.showEpgDetail");
        // A LinkedHashMap keeps the day order the presenter inserted.
        LinkedHashMap<String, List<ShowingTimeInfoVO>> days = presenter.listMap;
        assertTrue(days.size() > 1);
        for (List<ShowingTimeInfoVO> day : days.values()) {
            assertTrue(day.get(0).isHeader());
            for (ShowingTimeInfoVO vo : day) {
                assertEquals("103", vo.getChannelId());
                // The programme asked about never appears among its own other showings.
                assertTrue(vo.getShowtime() > midnight && !vo.getProgramId().equals("10300100"));
                // Within each day, the first item is the header and no other item is.
                assertEquals(vo == day.get(0), vo.isHeader());
            }
        }
    }
}
