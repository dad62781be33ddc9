package com.obmemex.business_module_tvguide.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.obmemex.business_module_tvguide.EPGContract;
import com.obmemex.business_module_tvguide.model.domain.ChannelGenreResponse;
import com.obmemex.business_module_tvguide.model.http.ApiUrls;
import com.obmemex.business_module_tvguide.model.http.EPGApis;
import com.obmemex.business_module_tvguide.model.http.EPGDataManager;
import com.obmemex.business_module_tvguide.model.http.EPGDataManager_MembersInjector;
import com.obmemex.common.model.domain.EPGDetailResponse;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.http.CommonApis;
import com.obmemex.common.model.http.CommonModuleDataManager;
import com.obmemex.common.model.http.CommonModuleDataManager_MembersInjector;
import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.nowotttv.core.basedomain.channel.DataProcessor;
import com.obmemex.nowtv.restapi.AppRetrofit;
import com.obmemex.standin.StandInServer;
import com.obmemex.nowtv.AppDriver;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;

/**
 * TV guide against the stand-in: the guide presenter lists the genres with their channels, the programmes of the
 * day picked in the date pull-down, and a programme's detail by the id the guide's schedule carries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EPGFragmentPresenterTest {

    /**
     * Results keyed by view method name, or by "channels" for the channel list; a later put under
     * the same key replaces the earlier value.
     */
    private final Map<String, Object> told = new ConcurrentHashMap<>();

    /**
     * The type is inferred from the assignment, so a wrong key or type shows up as a
     * ClassCastException where the value is used.
     */
    private <T> T await(String call) throws InterruptedException {
        return AppDriver.await(told, call);
    }

    @Test
    public void listsGenresTheChosenDaysProgrammesAndAProgrammesDetail() throws Exception {
        StandInServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        // MMKV must be initialised before any MMKV instance is used, so this comes before the
        // managers are built.
        MMKV.initialize(context);
        CommonConstant.setUserAgent("App-Test");
        // The guide shows only channels the stored channel list marks playable in the app.
        Retrofit retrofit = AppRetrofit.INSTANCE.create(context, "App-Test");
        CommonModuleDataManager common = new CommonModuleDataManager();
        CommonModuleDataManager_MembersInjector.injectMCommonApis(common, retrofit.create(CommonApis.class));
        CommonModuleDataManager_MembersInjector.injectApiUrlBase(common, new ApiUrlBase(context));
        common.getLiveChannelList().subscribe(list -> told.put("channels", list));
        // Stored before the presenter is built, because the genre lists are filtered against this
        // stored list.
        EntitledChannelListUtils.setLocalChannelListResponse(new DataProcessor().processChannelListResponse(await("channels")));
        EPGDataManager data = new EPGDataManager();
        EPGDataManager_MembersInjector.injectMCatalogApis(data, retrofit.create(EPGApis.class));
        EPGDataManager_MembersInjector.injectApiUrls(data, new ApiUrls(context));
        EPGFragmentPresenter presenter = new EPGFragmentPresenter();
        EPGFragmentPresenter_MembersInjector.injectMDataManager(presenter, data);
        presenter.attachView(context, (EPGContract.IView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EPGContract.IView.class}, (proxy, m, args) -> {
                    // Calls with no arguments, or with a null first argument, record nothing, so
                    // await cannot see them.
                    if (args != null && args.length > 0 && args[0] != null) told.put(m.getName(), args[0]);
                    // Boolean methods must answer false, because unboxing a null return would
                    // throw a NullPointerException; every other method gets null.
                    return m.getReturnType() == boolean.class ? false : null;
                }));

        presenter.getChannelGenre();
        List<ChannelGenreResponse.GenresDTO> genres = await("updateChannelGenre");
        ChannelGenreResponse.GenresDTO news = genres.stream().filter(g -> g.getGenreName().equals("News")).findFirst().get();
        assertEquals(List.of("101"), news.getChannels().stream().map(ChannelGenreResponse.ChannelsDTO::getChannelId).collect(Collectors.toList()));

        // Day 2 in the pull-down: the guide asks for the day before it to the day after it.
        presenter.getEPGDetailResponseWithChannels(List.of("101", "102"), 2, 0);
        Map<Integer, List<EPGDetailResponse.ProgramsDTO>> programmes = await("updateEPGDetail");
        // List.copyOf keeps the key set's iteration order, so this also requires 101 to come
        // before 102.
        assertEquals(List.of(101, 102), List.copyOf(programmes.keySet()));
        EPGDetailResponse.ProgramsDTO first = programmes.get(101).get(0);
        // Day index 2 starts the window one day earlier, so the first programme of 101 starts at
        // midnight of today plus one day, in the system zone.
        assertEquals(LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), (long) first.start);

        // The detail is requested by the schedule's programme id, turned into its decimal string.
        presenter.getEPGProgramDetailResponse(String.valueOf(first.getVimProgramId()));
        EPGProgramDetailResponse.EpgProgramDTO detail = await("updateEPGProgramDetail");
        // Cast to long so both sides go to assertEquals(long, long).
        assertEquals((long) first.getVimProgramId(), detail.getProgramId());
        assertEquals(first.name, detail.getProgName());
    }

    @Test
    public void theGenresAreListedWhenTheFavouritesRequestFails() throws Exception {
        StandInServer.start();
        Context context = ApplicationProvider.getApplicationContext();
        MMKV.initialize(context);
        CommonConstant.setUserAgent("App-Test");
        Retrofit retrofit = AppRetrofit.INSTANCE.create(context, "App-Test");
        EPGDataManager data = new EPGDataManager() {
            @Override
            public Observable<String> getFavoriteChannel() {
                return Observable.error(new IOException("no network"));
            }
        };
        EPGDataManager_MembersInjector.injectMCatalogApis(data, retrofit.create(EPGApis.class));
        EPGDataManager_MembersInjector.injectApiUrls(data, new ApiUrls(context));
        EPGFragmentPresenter presenter = new EPGFragmentPresenter();
        EPGFragmentPresenter_MembersInjector.injectMDataManager(presenter, data);
        presenter.attachView(context, (EPGContract.IView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EPGContract.IView.class}, (proxy, m, args) -> {
                    if (args != null && args.length > 0 && args[0] != null) told.put(m.getName(), args[0]);
                    return m.getReturnType() == boolean.class ? false : null;
                }));

        // The genres must still reach updateChannelGenre when the favourites stream ends with an
        // error.
        presenter.getFavoriteChannelInit();
        List<ChannelGenreResponse.GenresDTO> genres = await("updateChannelGenre");
        // "News".equals(...) keeps a genre with a null name from throwing.
        assertTrue(genres.stream().anyMatch(g -> "News".equals(g.getGenreName())));
    }
}
