package com.nornelor.exoplayer2.rtsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.nornelor.exoplayer2.StreamFactory;
import com.nornelor.exoplayer2.StreamObject;
import com.nornelor.exoplayer2.srt.SrtObject;
import com.nornelor.mediaplayer.PlayerConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StreamSourcesTest {

    @Before
    public void loadPlayerConfiguration() {
        // as the player does before opening streams; no device service answers on this host
        PlayerConfiguration.loadEngageConfig(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void rangeFormsAndFaults() throws IOException {
        assertEquals(3_600_000L, RTSPSessionTiming.parseTiming("npt=00:00:00-1:00:00").getDurationMs());
        assertEquals(90_000L, RTSPSessionTiming.parseTiming("clock=20240101T000000Z-20240101T000130Z").getDurationMs());
        assertTrue(RTSPSessionTiming.parseTiming(null).isLive());
        for (String bad : new String[] {"npt=abc-", "smpte=0:10:00-", "npt"}) {
            try {
                RTSPSessionTiming.parseTiming(bad);
                fail(bad);
            } catch (IOException expected) {
                // RTSPObject logs it and reports no timing
            }
        }
    }

    @Test
    public void schemesPickTheirDataSource() {
        StreamObject srt = StreamFactory.getStreamObject(null, Uri.parse("srt://127.0.0.1:9000?streamid=a"), 0);
        assertTrue(srt instanceof SrtObject);
        srt.close();
        assertTrue(StreamFactory.getStreamObject(null, Uri.parse("rtsp://127.0.0.1:1/ch1"), 0) instanceof RTSPObject);
        assertEquals(null, StreamFactory.getStreamObject(null, Uri.parse("dvbc://474000?modulation=13"), 0));
    }
}
