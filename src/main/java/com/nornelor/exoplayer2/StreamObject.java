package com.nornelor.exoplayer2;

import java.io.FileInputStream;

/**
 * Stream abstract object interface
 */

public interface StreamObject {

    /**
     * Contract for every stream source; StreamRouter opens it once and feeds its getStream() to
     * the IO loop.
     */
    public boolean open();
    public boolean canPause();
    public boolean pause();
    public boolean canPlay();
    public boolean play();
    public boolean close();

    public FileInputStream getStream();

    // Reads data directly into the given buffer; returns 0 by default.
    public default int getData(byte[] bytes) {
        return 0;
    };

    StreamTiming getStreamTiming();
}
