/*
 * Parses an RTSP response, from a stream or from a string, into a status code, the first word of
 * the status text, headers keyed in lower case and an optional SDP body. The receiver matches
 * replies to requests by the CSeq header through getCSeq.
 */
package com.nornelor.exoplayer2.rtsp;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RTSPResponse
{
    private final static String TAG = "RTSPResponse";
    private int mStatus = 0;
    private String mStatusString;
    private HashMap<String, String> mHeaders = new HashMap<String, String>();
    private SDP mSDP = null;
    /**
     * The status text group takes only the first word, so "RTSP/1.0 404 Not Found" gives 404 and
     * "Not".
     */
    private static final Pattern rStatus = Pattern.compile("RTSP/\\d.\\d (\\d+) (\\w+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern rHeader = Pattern.compile("(\\S+):\\s*(.+)", Pattern.CASE_INSENSITIVE );

    /**
     * Reads header lines up to a blank line or the end of the stream, with injectFirst adding
     * "RTSP" before the first line; a Content-Length body is then read into the SDP, and a stream
     * that gave no lines throws.
     */
    public RTSPResponse(DataInputStream reader, boolean injectFirst) throws RTSPException {
        String line;
        int numReadLines = 0;
        try {
            while((line = reader.readLine()) != null && line.length() >= 1 ) {
                // Restore the "RTSP" prefix on the first line when requested
                if (injectFirst && numReadLines == 0) {
                    line = "RTSP" + line;
                }
                ++numReadLines;
                this.parseLine(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RTSPException("Broken RTSPResponse");
        }

        String sdpContentLength = this.getHeader("Content-Length");
        if (sdpContentLength != null) {
            int contentLength = Integer.parseInt(sdpContentLength);
            if (contentLength > 0) {
                Log.d(TAG, "Getting content, length=" + contentLength);
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                // Reads in chunks of at most 4096 bytes: a length of 5000 is read as 4096 and then
                // up to 904, stopping early at the end of the stream.
                byte[] buffer = new byte[Math.min(contentLength, 4096)];
                try {
                    int remaining = contentLength;
                    int n;
                    while (remaining > 0
                            && (n = reader.read(buffer, 0, Math.min(remaining, buffer.length))) != -1) {
                        content.write(buffer, 0, n);
                        remaining -= n;
                    }
                } catch (IOException e) {
                    throw new RTSPException("Broken RTSPResponse");
                }
                // ByteArrayOutputStream.toString decodes the body with the platform default
                // charset.
                mSDP = new SDP(content.toString());
            }
        }

        if (numReadLines < 1) {
            // No data include in the stream
            throw new RTSPException("NULL RTSPResponse");
        }
    }

    /**
     * When Content-Length is positive, the whole packed string, headers included, is handed to
     * SDP.
     */
    public RTSPResponse(String packed) throws RTSPException {
        if(packed.length() < 1) throw new RTSPException("NULL RTSPResponse");
        for(String line : packed.split("\\r?\\n")) { 	// Split into lines check for \r\n or \n
            this.parseLine(line);
        }
        if(this.getHeader("Content-Length") != null) { 
            int contentLength = Integer.parseInt(this.getHeader("Content-Length"));
            if(contentLength > 0)      { mSDP = new SDP(packed); }
        }
    }

    /**
     * The status is parsed only until it is found; every line is also tried as a header, and a
     * repeated header keeps its last value.
     */
    private void parseLine(String line) {
        if(mStatus == 0) {
            Matcher m = rStatus.matcher(line);
            if(m.find()) {
                Log.d(TAG, "STATUS: "+line);
                mStatus = Integer.parseInt(m.group(1));
                mStatusString = m.group(2);
            }
        }
        Matcher m = rHeader.matcher(line);
        if(m.find()) {
            Log.d(TAG, "HEADER: " + line);
            mHeaders.put(m.group(1).toLowerCase(Locale.ROOT), m.group(2));
        }
    }

    public int statusCode() { return mStatus; }
    public String statusString() { return mStatusString; }
    public Boolean hasHeader(String key) { return mHeaders.containsKey(key.toLowerCase(Locale.ROOT)); }
    public String getHeader(String key) { return mHeaders.get(key.toLowerCase(Locale.ROOT)); }
    public String getServer() { return this.getHeader("Server"); }
    /**
     * Returns -1 when the response has no CSeq header.
     */
    public int getCSeq() { 
        if(!hasHeader("CSeq")) { return -1; } 
        else                   { return Integer.parseInt(this.getHeader("CSeq")); }
    }
    public SDP getSDP() { return mSDP; }

}
