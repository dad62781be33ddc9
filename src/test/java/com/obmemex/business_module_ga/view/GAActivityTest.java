package com.obmemex.business_module_ga.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.eldarix.easy.core.EasyRouter;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.librarybase.BaseApplication;
import com.obmemex.librarywidget.utils.EntitledChannelListUtils;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/** The assistant entry: its what-to-watch action and the VIEW paths it reads open the matching screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GAActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        EasyRouter.init(app);
    }

    @Test
    public void whatToWatchOpensTheHomeScreenASecondLater() {
        Robolectric.buildActivity(GAActivity.class, new Intent("cda.whattowatch")).setup();
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("cda.whattowatch", started.getStringExtra("ga_nowtv_action"));
    }

    @Test
    public void channelPathPlaysAnAppChannelAndSearchesForAnyOther() {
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
