/*
 * Serves data from a StreamRouter sink to the player in packets of up to 65535 bytes. When the
 * sink is streamable, each packet is read from its source stream; otherwise it comes from getData.
 * A leftover packet is drained across reads before the next one is fetched, and each fetch is
 * counted through bytesTransferred.
 */
package com.nornelor.exoplayer2.upstream;

import android.net.Uri;

import com.nornelor.exoplayer2.StreamRouter;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class AminoInputStreamDataSource extends BaseDataSource {
    private Uri uri;
    private boolean opened;
    private StreamRouter.Sink streamSink;

    private final int MAX_BUFFER_SIZE = 65535;
    private byte[] packetBuffer = new byte[MAX_BUFFER_SIZE];
    private int packetRemaining = 0;
    private int packetLength = 0;

    protected AminoInputStreamDataSource(StreamRouter.Sink streamSink) {
        super(false);
        this.streamSink = streamSink;
    }

    @Override
    public long open(DataSpec dataSpec) throws AminoInputStreamDataSourceException {
        uri = dataSpec.uri;
        transferInitializing(dataSpec);

        opened = true;
        transferStarted(dataSpec);

        return C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }

        if (packetRemaining == 0) {
            packetLength = readDataFromSource();
            // InputStream.read returns -1 at the end of the stream, which equals
            // C.RESULT_END_OF_INPUT. End of stream therefore passes straight to the caller, and
            // packetRemaining stays 0 so the next read tries another fetch.
            if (packetLength == C.RESULT_END_OF_INPUT) {
                return C.RESULT_END_OF_INPUT;
            }
            packetRemaining = packetLength;
            bytesTransferred(packetLength);
        }

        // Example: a 5000-byte packet read with readLength 4096 copies 4096 bytes. The next read
        // copies the remaining 904, starting at 5000 - 904 = 4096.
        int packetOffset = packetLength - packetRemaining;
        int bytesRead = Math.min(packetRemaining, readLength);
        System.arraycopy(packetBuffer, packetOffset, buffer, offset, bytesRead);
        packetRemaining -= bytesRead;
        return bytesRead;
    }

    private int readDataFromSource() throws IOException {
        // Checked on each fetch rather than once at open.
        if (streamSink.isStreamable()) {
            return streamSink.getSourceStream().read(packetBuffer);
        }
        return streamSink.getData(packetBuffer);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        // Closes the sink's pipe but keeps the sink, so a later open reads through it again.
        uri = null;
        streamSink.close();
        if (opened) {
            opened = false;
        }
    }

    public static class AminoInputStreamDataSourceException extends IOException {
        public AminoInputStreamDataSourceException(IOException e) {
            super(e);
        }
    }
}
