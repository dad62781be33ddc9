package com.nornelor.exoplayer2.dvr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.nornelor.exoplayer2.StreamFactory;
import com.nornelor.exoplayer2.StreamObject;
import com.nornelor.exoplayer2.tuner.TunerObject;
import com.nornelor.exoplayer2.upstream.AminoDvrDataSource.AminoDvrDataSourceException;
import com.nornelor.exoplayer2.upstream.AminoDvrDataSourceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileNotFoundException;

/**
 * The box's recordings and tuner are read by its native libraries (AminoDvrReaderJni,
 * tunertvinput_jni_amino), which no host here has: these are the paths the player meets then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DvrSourceTest {

    @Test
    public void aRecordingTheReaderCannotOpenFailsEachOpen() throws Exception {
        // the factory hands every loader the same source; a retry must fail as the first open did
        DataSource source = new AminoDvrDataSourceFactory().createDataSource();
        DataSpec spec = new DataSpec(Uri.parse("pvr:///data/pvr/rec1"), 188, 188 * 10);
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                source.open(spec);
                fail("open " + attempt);
            } catch (AminoDvrDataSourceException expected) {
                assertTrue(expected.getCause() instanceof FileNotFoundException);
            }
            source.close();
        }
    }

    @Test
    public void aTunerStreamWithoutTheTunerHalNeitherOpensNorHandsAStream() {
        StreamObject dvbt = StreamFactory.getStreamObject(null, Uri.parse("dvbt://474000?modulation=5&bandwidth=8"), 0);
        assertTrue(dvbt instanceof TunerObject);
        assertTrue(dvbt.getStreamTiming().isLive());
        assertFalse(dvbt.open());
        assertNull(dvbt.getStream());
        assertTrue(dvbt.close());
        // QAM16 is a DVB-T modulation only: a DVB-C stream with it gets no tuner at all
        StreamObject dvbc = StreamFactory.getStreamObject(null, Uri.parse("dvbc://474000?modulation=5"), 0);
        assertFalse(dvbc.open());
        assertFalse(dvbc.close());
    }
}
