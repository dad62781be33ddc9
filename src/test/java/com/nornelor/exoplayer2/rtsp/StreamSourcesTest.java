/*
 * Checks the RTSP and SRT stream plumbing under Robolectric. RTSPSessionTiming must turn range
 * headers into durations or reject them, and StreamFactory must return the StreamObject type that
 * matches each URI scheme. RTSPResponse must consume only its own bytes from a shared connection.
 * AminoInputStreamDataSource must report end of input once its sink's stream is exhausted,
 * including after a second open. Each test runs after the @Before method has loaded the player
 * configuration.
 */
package com.nornelor.exoplayer2.rtsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.nornelor.exoplayer2.StreamFactory;
import com.nornelor.exoplayer2.StreamObject;
import com.nornelor.exoplayer2.StreamRouter;
import com.nornelor.exoplayer2.srt.SrtObject;
import com.nornelor.exoplayer2.upstream.AminoInputStreamDataSource;
import com.nornelor.mediaplayer.PlayerConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;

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
        // An npt range from zero to one hour gives 3,600,000 ms; the clock form below spans 90
        // seconds between its two UTC times, so 90,000 ms.
        assertEquals(3_600_000L, RTSPSessionTiming.parseTiming("npt=00:00:00-1:00:00").getDurationMs());
        assertEquals(90_000L, RTSPSessionTiming.parseTiming("clock=20240101T000000Z-20240101T000130Z").getDurationMs());
        // A null range header is read as a live session, not as an error.
        assertTrue(RTSPSessionTiming.parseTiming(null).isLive());
        // Each malformed header must throw IOException: a non-numeric npt start, an smpte range
        // and a bare unit with no value; reaching fail means the parser accepted it.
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
        // Passing null as the first argument is accepted for each scheme tried here.
        StreamObject srt = StreamFactory.getStreamObject(null, Uri.parse("srt://127.0.0.1:9000?streamid=a"), 0);
        assertTrue(srt instanceof SrtObject);
        srt.close();
        assertTrue(StreamFactory.getStreamObject(null, Uri.parse("rtsp://127.0.0.1:1/ch1"), 0) instanceof RTSPObject);
        // A scheme the factory does not handle, here dvbc, yields null instead of an object.
        assertEquals(null, StreamFactory.getStreamObject(null, Uri.parse("dvbc://474000?modulation=13"), 0));
    }

    @Test
    public void aResponseLeavesTheFrameAfterItOnTheConnection() throws Exception {
        // the handler has taken the leading "RTSP"; an interleaved video frame follows the PLAY response
        DataInputStream connection = new DataInputStream(new ByteArrayInputStream(
                "/1.0 200 OK\r\nCSeq: 4\r\n\r\n$\0\0\1x".getBytes("US-ASCII")));
        // Parsing must stop at the blank line that ends the headers; the next read then sees the
        // '$' that opens the interleaved frame, so no bytes past the response were buffered away.
        assertEquals(4, new RTSPResponse(connection, true).getCSeq());
        assertEquals('$', connection.read());
    }

    @Test
    public void inputStreamSourceEndsWhereItsStreamEnds() throws Exception {
        // An empty temporary file gives a stream already at its end, so the very first read
        // returns end of input.
        File empty = File.createTempFile("stream", ".ts");
        empty.deleteOnExit();
        FileInputStream in = new FileInputStream(empty);
        StreamRouter.Sink sink = new StreamRouter.Sink() {
            @Override
            public FileInputStream getSourceStream() {
                return in;
            }
        };
        // the factory builds its own sink, fed by a router; this one reads a finished stream
        Constructor<AminoInputStreamDataSource> constructor =
                AminoInputStreamDataSource.class.getDeclaredConstructor(StreamRouter.Sink.class);
        // Reflection with setAccessible reaches the Sink constructor directly, without the factory
        // and its router.
        constructor.setAccessible(true);
        AminoInputStreamDataSource source = constructor.newInstance(sink);
        source.open(new DataSpec(Uri.parse("rtsp://127.0.0.1:1/ch1")));
        assertEquals(C.RESULT_END_OF_INPUT, source.read(new byte[188], 0, 188));
        source.close();
        // the player opens the same source again for its next load, as after a seek
        source.open(new DataSpec(Uri.parse("rtsp://127.0.0.1:1/ch1")));
        // The second open and read must again give end of input, so close followed by open is a
        // valid sequence on one source instance.
        assertEquals(C.RESULT_END_OF_INPUT, source.read(new byte[188], 0, 188));
        source.close();
        // The file stream is closed by the test, after the source, since the Sink only hands it
        // out.
        in.close();
    }
}
