package com.obmemex.common.model.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.model.domain.RemoveVodFromWatchlistRequest;
import com.obmemex.common.mvvm.viewmodels.GuestProfileUpdater;
import com.obmemex.common.util.ApiUrlBase;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.obmemex.nowtv.core.session.smarttv.SmartTVEnvironment;
import com.obmemex.nowtv.restapi.AppRetrofit;
import com.obmemex.nowtv.restapi.exception.ApiException;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;

/** The common data manager's playback, programme, recording and profile calls for the signed-in viewer, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonModuleDataManagerTest {

    @BeforeClass
    public static void trustBackend() throws Exception {
        StandInServer.trust();
    }

    /** The call's answer, or the error it ends with, as the app's subscribers get them (main looper run meanwhile). */
    private static Object answer(Observable<String> call) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        call.subscribe(got::set, got::set);
        AppDriver.until(() -> got.get() != null);
        return got.get();
    }

    /** Signs the viewer in with a profile, and gives a data manager what the app injects into it. */
    private static CommonModuleDataManager signedInManager() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        CommonModuleDataManager manager = new CommonModuleDataManager();
        CommonModuleDataManager_MembersInjector.injectMCommonApis(manager,
                AppRetrofit.INSTANCE.create(app, CommonConstant.getUserAgent()).create(CommonApis.class));
        CommonModuleDataManager_MembersInjector.injectApiUrlBase(manager, new ApiUrlBase(app));
        CommonModuleDataManager_MembersInjector.injectMEnvironment(manager, new SmartTVEnvironment());
        return manager;
    }

    @Test
    public void playsAFreeTitleRefusesAnUnpaidOneAndGivesAProgrammesDetailItsRecordingsAndTheProfile() throws Exception {
        CommonModuleDataManager manager = signedInManager();

        // VOD URL: a free title names its stream; a paid one the viewer has not paid for is refused
        Object free = answer(manager.programGetVodUrl("P00003", "L1", null));
        assertTrue(String.valueOf(free), String.valueOf(free).contains("/stream/vod/P00003/index.m3u8"));
        Object paid = answer(manager.programGetVodUrl("P00002", "L1", null));
        assertEquals("NEED_SUB", ((ApiException) paid).getCode());

        // EPG detail: today's programmes of a channel, then one programme's detail and its recordings
        JSONObject guide = JSON.parseObject((String) answer(manager.getEPGDetailResponse(List.of("105"), 0, 0)));
        String first = guide.getJSONArray("epgDetail").getJSONObject(0).getJSONArray("programs").getJSONObject(0).getString("key");
        JSONObject detail = JSON.parseObject((String) answer(manager.getEPGProgramDetail(first)));
        assertEquals("City Doctors", detail.getJSONObject("epgProgram").getString("progName"));
        // NPVR lists: the programme's earlier showings, recorded
        JSONObject recordings = JSON.parseObject((String) answer(manager.getNpvrSeriesListList(List.of(first))));
        assertTrue(recordings.toJSONString(), recordings.toJSONString().contains("npvrProgramList\":[{"));

        // profile: the signed-in account's
        JSONObject profile = JSON.parseObject((String) answer(manager.getProfile())).getJSONArray("result").getJSONObject(0);
        assertEquals("PACK_PRICING", profile.getString("pricingType"));
    }

    /** A title's product detail, and the watchlist calls the live player and the watchlist model make: add a title, then remove it. */
    @Test
    public void givesATitlesDetailAndAddsItToTheWatchlistAndRemovesIt() throws Exception {
        CommonModuleDataManager manager = signedInManager();
        JSONObject detail = JSON.parseObject((String) answer(manager.getVodProductDetail(List.of("P00003"))));
        assertEquals("Harbour Lights", detail.getJSONArray("productDetailList").getJSONObject(0).getString("brandName"));

        answer(manager.putVodToWatchList("VOD", "P00003"));
        assertTrue(((String) answer(manager.getWatchList())).contains("P00003"));
        RemoveVodFromWatchlistRequest.VodList title = new RemoveVodFromWatchlistRequest.VodList();
        title.setId("P00003");
        answer(manager.removeVodFromWatchlist(List.of(title)));
        assertFalse(((String) answer(manager.getWatchList())).contains("P00003"));
    }

    @Test
    public void aGuestProfileIsReplacedByTheAccountsFirstProfileAndAChosenOneIsKept() throws Exception {
        CommonModuleDataManager manager = signedInManager();
        GuestProfileUpdater updater = new GuestProfileUpdater(manager);
        updater.environment = new SmartTVEnvironment();

        // the viewer's chosen profile stays
        updater.updateLocalProfile();
        AppDriver.until(() -> false, 2000);
        assertEquals("mup-1", ProfileUtils.getCurrentProfileFromCache().getMupId());

        MupListResponse.ProfileInfo guest = new MupListResponse.ProfileInfo();
        guest.setMupId("guest");
        guest.setType("GUEST");
        ProfileUtils.selectCurrentProfile(guest);
        updater.updateLocalProfile();
        AppDriver.until(() -> !ProfileUtils.isGuestProfile(ProfileUtils.getCurrentProfileFromCache()));
        assertEquals("viewer", ProfileUtils.getCurrentProfileFromCache().getName());
    }
}
