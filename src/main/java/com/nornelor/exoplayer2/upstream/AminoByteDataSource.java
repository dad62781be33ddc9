/*
 * Serves a byte stream pulled from a StreamRouter sink to the player, one packet at a time. Each
 * read either copies from the packet still held in packetBuffer or, once that packet is used up,
 * fetches the next one with getData and reports its size through bytesTransferred. Open and close
 * only set the URI and the opened flag. The sink comes from the constructor and is neither opened
 * nor closed here.
 */
package com.nornelor.exoplayer2.upstream;

import android.net.Uri;

import com.nornelor.exoplayer2.StreamRouter;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class AminoByteDataSource extends BaseDataSource {
    private Uri uri;
    private boolean opened;
    private StreamRouter.Sink streamSink;

    /**
     * Capacity of packetBuffer, the buffer handed to getData for each new packet.
     */
    private final int MAX_BUFFER_SIZE = 0x800;
    private byte[] packetBuffer = new byte[MAX_BUFFER_SIZE];
    private int packetRemaining = 0;
    private int packetLength = 0;

    protected AminoByteDataSource(StreamRouter.Sink streamSink) {
        super(false);
        this.streamSink = streamSink;
    }

    @Override
    public long open(DataSpec dataSpec) throws AminoByteDataSourceException {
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

        // packetLength and packetRemaining persist across reads, and also across close, so one
        // packet can be drained over several calls.
        if (packetRemaining == 0) {
            packetLength = streamSink.getData(packetBuffer);
            packetRemaining = packetLength;
            bytesTransferred(packetLength);
        }

        // Example: a 1000-byte packet read with readLength 600 copies bytes 0 to 599 and leaves
        // 400. The next read starts at 1000 - 400 = 600 and copies the last 400.
        int packetOffset = packetLength - packetRemaining;
        int bytesRead = Math.min(packetRemaining, readLength);
        System.arraycopy(packetBuffer, packetOffset, buffer, offset, bytesRead);
        packetRemaining -= bytesRead;
        return bytesRead;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws AminoByteDataSourceException {
        uri = null;

        if (opened) {
            opened = false;
        }
    }

    public static class AminoByteDataSourceException extends IOException {
        public AminoByteDataSourceException(IOException e) {
            super(e);
        }
    }
}
