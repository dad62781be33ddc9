/*
 * Tests how EPGUtil turns entitled channels into playable Sample items, along with its
 * channel-number checks and programme-title builders. Fixtures are JSON parsed with fastjson into
 * the domain types. Channel names depend on the language pref in MMKV. Each test therefore resets
 * it to en_us, and one test switches it to zh_tw to show that the next conversion picks the other
 * name.
 */
package com.obmemex.librarywidget.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.obmemex.common.model.domain.EPGProgramDetailResponse;
import com.obmemex.common.model.domain.EntitledChannelListResponse;
import com.obmemex.librarybase.database.MmkvManager;
import com.obmemex.librarywidget.model.Sample;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

/** The guide's channel and programme rules (EPGUtil): which channels it lists, terrestrial numbers, programme titles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EPGUtilTest {

    @Before
    public void english() {
        // MMKV has to be initialised before MmkvManager can write the language pref.
        MMKV.initialize(ApplicationProvider.getApplicationContext());
        MmkvManager.Companion.saveValueToPrefs("setting_key_local_language", "en_us");
    }

    /**
     * Passing null as mca leaves out serviceType entirely, dropping the address, the service name
     * and both the en and zh names.
     */
    private static String channel(String id, boolean app, boolean sub, String preview, String mca) {
        return "{\"id\":\"" + id + "\",\"isApp\":" + app + ",\"isSub\":" + sub + ",\"preview\":\"" + preview + "\""
                + (mca == null ? "" : ",\"serviceType\":{\"mca\":\"" + mca + "\",\"serviceName\":\"S" + id
                + "\",\"name\":[{\"language\":\"en\",\"name\":\"Ch " + id + "\"},{\"language\":\"zh\",\"name\":\"台 " + id + "\"}]}") + "}";
    }

    @Test
    public void theGuideListsTheAppsSubscribedPreviewableAndTerrestrialChannelsByNumber() {
        // Three channels qualify: 102 is subscribed, 105 is previewable and 031 has a dtmb
        // address. 103, 104 and 107 each fail one rule.
        List<EntitledChannelListResponse.ChannelItem> channels = JSON.parseArray("[" + String.join(",",
                channel("105", true, false, "yes", "239.1.1.105:5000"),
                channel("102", true, true, "no", "239.1.1.102:5000"),
                channel("103", true, false, "no", "239.1.1.103:5000"),   // neither paid nor previewable
                channel("104", false, true, "no", "239.1.1.104:5000"),   // not an app channel
                channel("107", true, true, "no", null),                  // no multicast address
                channel("031", true, false, "no", "dtmb://31")) + "]", EntitledChannelListResponse.ChannelItem.class);

        List<Sample> samples = EPGUtil.convertEpgChannelList(channels, "0");
        // Input order is 105, 102, 031, but the output runs 031, 102, 105.
        assertEquals(List.of("031", "102", "105"), samples.stream().map(s -> s.channelId).collect(Collectors.toList()));
        Sample.UriSample dtt = (Sample.UriSample) samples.get(0), paid = (Sample.UriSample) samples.get(1), preview = (Sample.UriSample) samples.get(2);
        // 031 comes out subscribed although its input isSub is false.
        assertTrue(dtt.isSub);
        assertEquals("dtmb://31", dtt.uri.toString());
        assertEquals("udp://239.1.1.102:5000", paid.uri.toString());
        // 105 is listed for its preview flag alone and stays unsubscribed.
        assertFalse(preview.isSub);
        assertEquals("Ch 102", paid.name);

        MmkvManager.Companion.saveValueToPrefs("setting_key_local_language", "zh_tw");
        // Index 1 is still 102, now named from its zh entry.
        assertEquals("台 102", EPGUtil.convertEpgChannelList(channels, "0").get(1).name);
    }

    @Test
    public void channelsBelow96AreTerrestrialAnd96And99Hybrid() {
        // 031 counts as terrestrial and 96 does not. 99 passes the terrestrial-or-hybrid check,
        // while 101 and the non-numeric abc fail both checks.
        assertTrue(EPGUtil.isDTTChannelsExceptForHybrid("031"));
        assertFalse(EPGUtil.isDTTChannelsExceptForHybrid("96"));
        assertTrue(EPGUtil.isDTTOrHybridChannel("99"));
        assertFalse(EPGUtil.isDTTOrHybridChannel("101"));
        assertFalse(EPGUtil.isDTTOrHybridChannel("abc"));
    }

    @Test
    public void aProgrammesTitleJoinsSponsorSeriesSeasonEpisodeNameAndTheLiveTag() {
        EPGProgramDetailResponse.EpgProgramDTO programme = JSON.parseObject("{\"engSponsorName\":\"Acme\",\"engSeriesName\":\"Harbour\","
                + "\"seasonNum\":\"2\",\"episodeNum\":5,\"seriesEpisodeEngName\":\"Pilot\",\"isLive\":\"Y\"}", EPGProgramDetailResponse.EpgProgramDTO.class);
        // Parts are joined as sponsor ": " series " S" season " E" episode " - " episode name. The
        // live tag follows with no space because isLive is Y.
        assertEquals("Acme: Harbour S2 E5 - Pilot[Live]", EPGUtil.getEPGProgramFullTitle(programme));
        assertEquals("Acme: Harbour", EPGUtil.getEPGProgramTitle(programme));
        // The subtitle puts " : " between the season-episode part and the episode name.
        assertEquals("S2 E5 : Pilot", EPGUtil.getEPGProgramSubTitle(programme));

        EPGProgramDetailResponse.EpgProgramDTO plain = JSON.parseObject("{\"engSeriesName\":\"News at Six\",\"episodeNum\":0}",
                EPGProgramDetailResponse.EpgProgramDTO.class);
        // With no sponsor, season or episode name and episodeNum 0, the full title is the series
        // name alone and the subtitle is empty.
        assertEquals("News at Six", EPGUtil.getEPGProgramFullTitle(plain));
        assertEquals("", EPGUtil.getEPGProgramSubTitle(plain));
    }
}
