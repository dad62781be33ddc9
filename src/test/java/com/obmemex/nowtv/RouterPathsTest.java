package com.obmemex.nowtv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.eldarix.easy.annotation.modle.RouteMeta;
import com.eldarix.easy.core.EasyRouter;
import com.eldarix.easy.core.Postcard;
import com.eldarix.easy.core.template.IRouteGroup;
import com.eldarix.easy.core.template.IRouteRoot;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.MupListResponse;
import com.obmemex.common.util.ProfileUtils;
import com.obmemex.librarybase.constant.CommonConstant;
import com.obmemex.librarywidget.model.AminoPlayerDetail;
import com.obmemex.librarywidget.model.GetVodURlResponse;
import com.obmemex.librarywidget.model.KOLRoomListModel;
import com.obmemex.librarywidget.model.MovieList;
import com.obmemex.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each path of the app's route tables, navigated as the screens do, starts the activity the table names, which the
 * manifest declares, and opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class RouterPathsTest {
    private static final String[] ROOTS = {"additional_view", "business_module_landing", "business_module_mup",
            "business_module_mynow", "business_module_ondemand", "business_module_pack_page_detail",
            "business_module_program_detail", "business_module_rental_flow", "business_module_search",
            "business_module_setting", "business_module_tvguide", "business_module_video_player", "login"};

    /** The backend is trusted before MyApp makes its HTTP clients, and up before the first screen asks it. */
    @BeforeClass
    public static void backend() throws Exception {
        crashes = AppDriver.recordCrashes();
    }

    private static List<String> crashes;

    /** A checkout's answer: one stream. */
    private static GetVodURlResponse.ResultDTO streams(String link) {
        GetVodURlResponse.ResultDTO.EntityDTO stream = new GetVodURlResponse.ResultDTO.EntityDTO();
        stream.setRtspLink(link);
        GetVodURlResponse.ResultDTO urls = new GetVodURlResponse.ResultDTO();
        urls.setEntity(new ArrayList<>(Arrays.asList(stream)));
        return urls;
    }

    /** The route as the screens' callers build it, with the extras they always pass. */
    private static Postcard asCallersBuildIt(String path) {
        Postcard card = EasyRouter.getsInstance().build(path);
        String backend = ApplicationProvider.getApplicationContext().getString(com.obmemex.common.R.string.domain_npx);
        MovieList.Item item = new MovieList.Item();
        item.setNodeId("P00003");
        MovieList.ItemInfo info = new MovieList.ItemInfo();
        info.setId("P00003");
        item.setItemInfo(info);
        switch (path) {
            case "/module_on_demand/VodCategory":
            case "/module_on_demand/KidVodCategory":
                return card.withString("intent_node_id", "movies");
            case "/module_on_demand/VodList":
                return card.withParcelable("intent_vod_item", item).withString("key_entry_point", "rail");
            case "/module_program_detail/Episodic":
                return card.withParcelable("key_episodic_detail", item).withSerializable("log_events", new HashMap<String, String>());
            case "/module_video_player/VideoPlayer": {
                // as the settings screen plays a help video: the title with its checkout's stream list
                AminoPlayerDetail detail = new AminoPlayerDetail("P00003", false, "", "Harbour Lights", "", "", false,
                        streams(backend + "stream/vod/P00003/index.m3u8"));
                detail.setType("product");
                return card.withParcelable("video_data", detail);
            }
            case "/module_video_player/LiveChatPlayer": {
                // as the live player enters a KOL room: the room's detail
                KOLRoomListModel.RoomInfo room = new KOLRoomListModel.RoomInfo();
                room.setChannel("101");
                room.setRoomName("Live Room");
                room.setRoomNameEN("Live Room");
                room.setEpgName("Evening News");
                room.setEpgNameEN("Evening News");
                room.setRoomUrl(backend + "kol/room/101");
                return card.withParcelable("key_live_chat_kol_item", room);
            }
            case "/module_video_player/TimeShiftPlayer": {
                // nothing opens it: the extras its own code reads, a programme on channel 101 begun half an hour ago,
                // its RTSP link named <channel>_<timeline version>_<kind>
                long start = System.currentTimeMillis() - 30 * 60_000L;
                AminoPlayerDetail detail = new AminoPlayerDetail("101", false);
                detail.setUrlList(streams(backend.replace("https:", "rtsp:") + "101_0_npvr?start=" + start));
                EPGProgramDetailResponse.EpgProgramDTO programme = new EPGProgramDetailResponse.EpgProgramDTO();
                programme.setProgramId(10100300L);
                programme.setChannelId(101);
                programme.setEngProgName("Evening News");
                programme.setActualStartTime(start);
                programme.setEndTime(start + 60 * 60_000L);
                return card.withParcelable("video_data", detail).withParcelable("epgprogram_data", programme)
                        .withString("channel_id", "101");
            }
            case "/module_additional_view/COMING_UP":
                // nothing routes there: the channel its guide reads, as the live player gives the guide
                return card.withString("PARAM_CHANNEL_ID", "101").withString("PARAM_CHANNEL_NAME", "Now News");
            default:
                return card;
        }
    }

    @Test
    public void everyRoutePathOpensItsScreen() throws Exception {
        Map<String, Class<? extends IRouteGroup>> groups = new TreeMap<>();
        for (String root : ROOTS) {
            ((IRouteRoot) Class.forName("com.eldarix.easyrouter.routes.EaseRouter_Root_" + root)
                    .getConstructor().newInstance()).loadInto(groups);
        }
        Map<String, RouteMeta> atlas = new TreeMap<>();
        for (Class<? extends IRouteGroup> group : groups.values()) group.getConstructor().newInstance().loadInto(atlas);
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        AppDriver.giveDeviceAnId(app);
        // The home screen opens once a profile is chosen, as the profile picker does before it routes there.
        MupListResponse.ProfileInfo profile = new MupListResponse.ProfileInfo();
        profile.setMupId("mup-1");
        profile.setType("NORMAL");
        profile.setName("Main");
        ProfileUtils.selectCurrentProfile(profile);
        List<String> failed = new ArrayList<>();
        for (RouteMeta route : atlas.values()) {
            // a signed-in viewer (the sign-in screens, opened first, sign out)
            CommonConstant.setFSA("standin-fsa");
            CommonConstant.setMupId("");
            CommonConstant.setMupType("ADULT");
            CommonConstant.setSecureCookie("");
            try {
                asCallersBuildIt(route.getPath()).navigation();
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(app).getNextStartedActivity();
                assertEquals(route.getDestination().getName(), started.getComponent().getClassName());
                app.getPackageManager().getActivityInfo(started.getComponent(), 0); // the manifest declares it
                // A screen may finish in onCreate (the profile picker does for a guest); Android then starts it no further.
                ActivityController<? extends Activity> screen =
                        Robolectric.buildActivity(route.getDestination().asSubclass(Activity.class), started).create();
                if (!screen.get().isFinishing()) screen.start().postCreate(null).resume().visible();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            } catch (Throwable t) {
                failed.add(route.getPath() + ": " + t);
                t.printStackTrace(System.out);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
        assertEquals(new ArrayList<String>(), crashes);
    }
}
