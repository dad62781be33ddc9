/*
 * Checked exception that carries only a message string.
 */
package com.nornelor.exoplayer2.rtsp;

public class RTSPException extends Exception {
    public RTSPException(String s) {
        super(s);
    }
}
