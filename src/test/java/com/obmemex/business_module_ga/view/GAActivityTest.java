package com.obmemex.business_module_ga.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.eldarix.easy.core.EasyRouter;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.librarybase.BaseApplication;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.obmemex.nowtv.AppDriver;
import com.obmemex.nowtv.MyApp;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The assistant entry: its what-to-watch action and the VIEW paths it reads open the matching screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class GAActivityTest {

    @BeforeClass
    public static void trustTheStandIn() throws Exception {
        AppDriver.recordCrashes();
    }

    @Test
    public void theWhatToWatchActionReachesTheEntryAndOpensTheHomeASecondLater() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        Intent action = new Intent("cda.whattowatch");
        ResolveInfo entry = app.getPackageManager().resolveActivity(action, 0);
        assertEquals(GAActivity.class.getName(), entry.activityInfo.name);
        AppDriver driver = new AppDriver();
        driver.open(action.setClassName(app, entry.activityInfo.name));
        assertNull(shadowOf(app).getNextStartedActivity());

        driver.awaitScreen("LandingActivity", 5);
        assertEquals("cda.whattowatch", driver.current().getIntent().getStringExtra("ga_nowtv_action"));
    }

    @Test
    public void anEntityPathOpensTheTitlesDetail() throws Exception {
        MyApp app = AppDriver.signInWithAProfile();
        AppDriver driver = new AppDriver();
        driver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://assistant.test/entity?id=P00003"))
                .setClassName(app, GAActivity.class.getName()));
        driver.awaitScreen("ProgramDetailActivity", 10);
        driver.settleUntil(() -> driver.texts().contains("Harbour Lights"));
        assertTrue(driver.texts().toString(), driver.texts().contains("Harbour Lights"));
    }

    @Test
    @Config(application = BaseApplication.class)
    public void channelPathPlaysAnAppChannelAndSearchesForAnyOther() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        EasyRouter.init(app);
        EntitledChannelListResponse.ChannelItem channel = new EntitledChannelListResponse.ChannelItem();
        channel.setId("005");
        channel.setApp(true);
        EntitledChannelListResponse.ServiceType serviceType = new EntitledChannelListResponse.ServiceType();
        serviceType.setMca("udp://239.1.1.5");
        channel.setServiceType(serviceType);
        EntitledChannelListResponse list = new EntitledChannelListResponse();
        list.setChannel(Collections.singletonList(channel));
        EntitledChannelListUtils.setLocalChannelListResponse(JSON.toJSONString(list));

        open("/channel?number=5");
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals("005", live.getStringExtra("key_channel_id"));

        open("/channel?number=88");
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals("088", search.getStringExtra("key_search_text"));
        assertNull(search.getStringExtra("key_channel_id"));
    }

    private void open(String pathAndQuery) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://assistant.test" + pathAndQuery));
        Robolectric.buildActivity(GAActivity.class, view).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
