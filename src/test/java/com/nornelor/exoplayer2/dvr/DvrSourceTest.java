package com.nornelor.exoplayer2.dvr;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.nornelor.exoplayer2.upstream.AminoDvrDataSource.AminoDvrDataSourceException;
import com.nornelor.exoplayer2.upstream.AminoDvrDataSourceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileNotFoundException;

/**
 * The box's recordings are read by its native library (AminoDvrReaderJni), which no host here
 * has: this is the path the player meets then.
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
}
