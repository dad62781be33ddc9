/*
 * Reads a recorded stream through an AminoDvrReader and also serves as the player's SeekMap for
 * it. The reader is created on the first open and kept across close, so the duration and seek
 * queries keep answering from it; before any successful open they return 0. Each open may seek the
 * reader to the requested byte position, and the first read after it writes the two PSI tables
 * ahead of the stream data. Seek points map a time in microseconds to a byte position by asking
 * the reader in milliseconds.
 */
package com.nornelor.exoplayer2.upstream;

import android.net.Uri;
import android.util.Log;

import com.nornelor.exoplayer2.dvr.AminoDvrReader;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.FileNotFoundException;
import java.io.IOException;

public class AminoDvrDataSource implements DataSource, SeekMap {
    private Uri uri;
    private AminoDvrReader file = null;
    private boolean opened = false;

    private final TransferListener listener;
    private static final String TAG = "AminoDvrDataSource";

    public AminoDvrDataSource(TransferListener listener) {
        this.listener = listener;
    }

    public AminoDvrDataSource() {
        this(null);
    }

    /**
     * Listeners added here are ignored; only the one passed to the constructor is notified.
     */
    @Override
    public void addTransferListener(TransferListener transferListener) {
    }

    @Override
    public long open(DataSpec dataSpec) throws AminoDvrDataSourceException {
        try {
            this.uri = dataSpec.uri;
            // The reader is created and opened only on the first open. Later opens reuse it and
            // only seek. A failed open surfaces as AminoDvrDataSourceException wrapping
            // FileNotFoundException and drops the reader, so the next open tries again.
            if (this.file == null) {
                this.file = new AminoDvrReader(dataSpec.uri);
                if (!this.file.open()) {
                    this.file = null;
                    throw new FileNotFoundException();
                }
            }

            // A position of 0 issues no seek, which leaves a reused reader where it is.
            if (dataSpec.position != 0) {
                this.file.seek(dataSpec.position, 0);
            }
        } catch (IOException e) {
            throw new AminoDvrDataSourceException(e);
        }

        this.opened = true;

        if (this.listener != null) {
            // Reported as a non-network transfer.
            this.listener.onTransferStart(this, dataSpec, false);
        }

        return C.LENGTH_UNSET;
    }

    /**
     * Set by the first read after open and cleared by close, so each open gets the PSI prefix
     * once.
     */
    private boolean insertedPSI = false;
    @Override
    public int read(byte[] buffer, int offset, int readLength) throws AminoDvrDataSourceException {
        if (readLength == 0) {
            return 0;
        }

        int bytesRead = 0;
        try {
            // The first read after opening is prefixed with both PSI tables.
            if (!insertedPSI) {
                // Each PSI table takes room from the caller's buffer: offset moves forward and
                // readLength shrinks by the bytes written, so the stream data fills only what is
                // left. Example: readLength 4096 with tables of 100 and 200 bytes leaves 3796 for
                // data.
                int psiRead = file.readPsi(buffer, offset, readLength, 0);
                Log.d(TAG, "read: PSI=" + psiRead);
                offset += psiRead;
                bytesRead += psiRead;
                readLength -= psiRead;
                psiRead = file.readPsi(buffer, offset, readLength, 1);
                offset += psiRead;
                bytesRead += psiRead;
                readLength -= psiRead;

                insertedPSI = true;
            }

            bytesRead += file.read(buffer, offset, readLength);
        } catch (IOException e) {
            throw new AminoDvrDataSourceException(e);
        }

        // The count includes the PSI bytes; a total of zero or less is reported as end of input.
        return (bytesRead > 0) ? bytesRead : C.RESULT_END_OF_INPUT;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public void close() throws AminoDvrDataSourceException {
        this.uri = null;

        if (this.opened) {
            this.opened = false;
        }

        // The reader is not released here, so the next open reuses it and the SeekMap methods
        // still answer.
        insertedPSI = false;
    }

    public long getDuration() {
        if (this.file != null) {
            return this.file.getDuration();
        }
        return 0;
    }

    public long getPositionByTime(long timeMs) {
        if (this.file != null) {
            return this.file.getPosition(timeMs);
        }
        return 0;
    }

    @Override
    public long getDurationUs() {
        if (this.file != null) {
            // Reader durations are in milliseconds; for example, 90000 ms becomes 90000000 us.
            long durationUs = this.file.getDuration() * 1000L;
            Log.d(TAG, "getDurationUs: " + durationUs);
            return durationUs;
        }
        return 0;
    }

    private long getPosition(long timeUs) {
        if (this.file != null) {
            // Integer division truncates: 2500700 us asks the reader for 2500 ms.
            long position = this.file.getPosition(timeUs / 1000L);
            Log.d(TAG, "getPosition: timeUs=" + timeUs + ", position=" + position);
            return position;
        }
        return 0;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        long position = getPosition(timeUs);
        // A single seek point pairing the requested time with the reader's byte position, rather
        // than two points that bracket it.
        return new SeekPoints(new SeekPoint(timeUs, position));
    }

    public static class AminoDvrDataSourceException extends IOException {
        public AminoDvrDataSourceException(IOException e) {
            super(e);
        }
    }
}
