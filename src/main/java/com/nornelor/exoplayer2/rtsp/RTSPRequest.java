/*
 * Builds one RTSP request through chained setters, and toString turns it into the text the sender
 * thread writes.
 */
package com.nornelor.exoplayer2.rtsp;

import java.net.URI;
import java.util.ArrayList;

public class RTSPRequest {
    private String mMethod;
    private URI mURI;
    private int CSeq;
    private String mAcceptType = null;
    private String mSession = null;		// Once we have a session...
    private ArrayList<RTSPTransHdr> mTransportHeaders = new ArrayList<RTSPTransHdr>();
    private ArrayList<String> mExtraHeaders = new ArrayList<String>();

    public RTSPRequest() { }

    /**
     * DESCRIBE also sets Accept to application/sdp; a later setAcceptType overrides that.
     */
    public RTSPRequest setMethod(String method) {
        mMethod = method;
        if(method.equals("DESCRIBE")) mAcceptType = "application/sdp";
        return this;
    }

    public RTSPRequest setURI(URI uri) {
        mURI = uri;
        return this;
    }

    public RTSPRequest setCSeq(int cSeq) {
        CSeq = cSeq;
        return this;
    }

    public RTSPRequest setAcceptType(String acceptType) {
        mAcceptType = acceptType;
        return this;
    }

    public RTSPRequest setSession(String session) {
        mSession = session;
        return this;
    }

    public RTSPRequest addTransportHeader(RTSPTransHdr hdr) {
        mTransportHeaders.add(hdr);
        return this;
    }

    public RTSPRequest addMiscHeader(String key, String value) {
        // Each extra header is stored already formatted, with its CRLF.
        mExtraHeaders.add(String.format("%s: %s\r\n", key, value));
        return this;
    }

    public String toString( ) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%s %s RTSP/1.0\r\n", mMethod, mURI.toString()));
        sb.append(String.format("CSeq: %d\r\n", CSeq));
        sb.append("User-Agent: Streamer RTSP\r\n");
        if(mAcceptType != null) sb.append(String.format("Accept: %s\r\n", mAcceptType));
        if(mSession != null) sb.append(String.format("Session: %s\r\n", mSession));
        if(mTransportHeaders.size() > 0) {
            sb.append("Transport: ");
            sb.append(mTransportHeaders.get(0).toString());
            for(int i = 1; i < mTransportHeaders.size(); i++) {
                sb.append(",");
                sb.append(mTransportHeaders.get(i).toString());
            }
            sb.append("\r\n");
        }
        for(String hdr : mExtraHeaders) {
            sb.append(hdr);
        }
        sb.append("\r\n");
        return sb.toString();
    }
}
