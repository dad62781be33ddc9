/*
 * Declares a media transport for an RTSP session: checked and opened against a session SDP, builds
 * a per-media Transport header, is activated with a header, and exposes received data as a
 * FileInputStream.
 */
package com.nornelor.exoplayer2.rtsp;

import java.io.FileInputStream;

public interface RTSPTransport {

    public boolean SetTimeout(int milliseconds);

    public boolean OpenTransport(SDP sessionSDP);

    public void CloseTransport();

    public boolean TransportMatches(SDP sessionSDP);

    public String TransportName();

    public String TransportID();

    public FileInputStream getStream();

    public SDP.SDPMediaAnnounce[] extraMedia();

    public RTSPTransHdr TransportHeader(SDP.SDPMediaAnnounce sdpMedia);

    public boolean ActivateTransport(RTSPTransHdr transHeader);
}
