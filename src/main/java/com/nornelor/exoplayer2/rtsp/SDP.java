/*
 * Parses an SDP session description, given as one string, into session-level fields and a list of
 * media sections. The constructor reads the text line by line and dispatches on the leading type
 * letter. a= and b= lines go to the most recent m= section, or to session level when there is
 * none. FID groups from "a=group" lines can then be resolved through each section's "mid"
 * attribute to find a set of media matching a type and transport.
 */
package com.nornelor.exoplayer2.rtsp;

import android.util.Log;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SDP {

    /**
     * Parts of the o= line, filled by parseOriginator; oVersion stays -1 when the line has fewer
     * than three fields.
     */
    private String oUsername = null;
    private String oID = null;
    private int oVersion = -1;
    private String oNetAddr = null;

    private String mSessionName = null;

    /**
     * Raw text after "c=", kept unparsed until ConnectionAddr is called.
     */
    private String mConnectionData = null;
    private int mVersion;

    /**
     * Both stay -1 until a t= line supplies them.
     */
    private int mStartTime = -1;
    private int mStopTime = -1;

    final static private String TAG = "SDP";


    /**
     * One m= section, together with the a= and b= lines that follow it until the next m= line.
     */
    public class SDPMediaAnnounce {
        public final String MediaType;
        public final int MediaPortBase;
        public final int MediaPortCount;
        public final String MediaTransport;
        private ArrayList<Integer> mMediaFormats = new ArrayList<>();
        // All of these are type:value pairs since the number of values
        // allows for something to appear more than once and these attributes
        // can be fairly loosely arranged throughout the SDP
        private HashMap<String, String>  mAttrs = new HashMap<>();
        private HashMap<String, Boolean> mProps = new HashMap<>();
        private HashMap<String, Integer> mBandwidth = new HashMap<>();
        private HashMap<Integer, String> mRtpMap = new HashMap<>();
        /**
         * Keyed by payload type; the inner map is used as a set of feedback tokens, with every
         * value true.
         */
        private HashMap<Integer, HashMap<String, Boolean>> mRtcpFb = new HashMap<>();

        public boolean isUnicast() {
            // Always reported as unicast
            return true;
        }

        protected void setBandwidth(String type, int bps) {
            mBandwidth.put(type, bps);
        }

        /**
         * For "video 5000/2 RTP/AVP 96 97" this gives type video, port base 5000, count 2,
         * transport RTP/AVP and formats [96, 97]. Missing type, port or transport fields throw
         * RTSPException.
         */
        protected SDPMediaAnnounce(String line) throws RTSPException {
            String[] args = line.split("\\s+");
            if (args.length <= 0)
                throw new RTSPException("Bad SDP MediaAnnounce: no media type");
            MediaType = args[0];
            if (args.length <= 1)
                throw new RTSPException("Bad SDP MediaAnnounce: no media port info");
            int td, cn;
            // Without a slash the count is -1, so "5000" alone gives base 5000 and count -1.
            if (args[1].contains("/")) {
                String[] p = args[1].split("/", 2);
                td = Integer.parseInt(p[0]);
                cn = Integer.parseInt(p[1]);
            } else {
                td = Integer.parseInt(args[1]);
                cn = -1;
            }
            MediaPortBase = td;
            MediaPortCount = cn;
            if (args.length <= 2)
                throw new RTSPException("Bad SDP MediaAnnounce: no media transport");
            MediaTransport = args[2];
            // A non-numeric format or port throws NumberFormatException rather than RTSPException;
            // parseMediaAnnounce does not catch it, so it passes out of the SDP constructor.
            if (args.length > 3) {
                for(int i = 3; i < args.length; ++i)
                    mMediaFormats.add(Integer.parseInt(args[i]));
            }
        }
        private void rtcp_fb_set(int payloadType, String message) {
            if (! mRtcpFb.containsKey(payloadType))
                mRtcpFb.put(payloadType, new HashMap<String, Boolean>());
            mRtcpFb.get(payloadType).put(message, true);
        }

        public boolean hasRTCPFbProperty(int payloadType, String property) {
            if (! mRtcpFb.containsKey(payloadType))
                return false;
            return mRtcpFb.get(payloadType).containsKey(property);
        }

        /**
         * rtcp-fb values only attach to payload types already listed on the m= line, so any a=
         * line that reaches here must follow its m= line.
         */
        protected void setAttr(String type, String val) {
            switch (type) {
                case "rtcp-fb": {
                    String [] args = val.split("\\s+");
                    for (int v : mMediaFormats) {
                        // "*" applies the feedback to every listed format. Each later token is
                        // stored on its own, so "96 nack pli" records both "nack" and "pli" for
                        // 96.
                        if (args[0].equals("*") || Integer.parseInt(args[0]) == v) {
                            for (int i = 1; i < args.length; i++) {
                                Log.d(TAG, String.format("RTCPFB: %d => %s", v, args[i]));
                                rtcp_fb_set(v, args[i]);
                            }
                        }
                    }
                    break;
                }
                case "rtpmap": {
                    // "96 H264/90000" maps 96 to "H264/90000"; any tokens after the second are
                    // ignored.
                    String[] args = val.split("\\s+");
                    int id = Integer.parseInt(args[0]);
                    mRtpMap.put(id, args[1]);
                    Log.d(TAG, String.format("RTPMAP: %d => %s", id, args[1]));
                    break;
                }
                default:
                    mAttrs.put(type, val);
                    break;
            }
        }
        public final List<Integer> mediaFormats() {
            return Collections.unmodifiableList(mMediaFormats);
        }

        public boolean hasAttr(String type) {
            return mAttrs.containsKey(type);
        }
        public String getAttr(String type) {
            if (!mAttrs.containsKey(type))
                return null;
            return mAttrs.get(type);
        }

        protected void setProperty(String prop) {
            mProps.put(prop, true);
        }

        public boolean hasProperty(String prop) {
            return mProps.containsKey(prop);
        }

        /**
         * A two-part transport gets the lower transport appended: "RAW/RAW" becomes "RAW/RAW/UDP"
         * when isUDP is true. A one-part value such as "udp" or a three-part one is returned
         * unchanged.
         */
        public String getMediaTransport(boolean isUDP) {
            String[] args = MediaTransport.split("/");
            if (args.length == 2) {
                String v = isUDP ? "%s/UDP" : "%s/TCP";
                return String.format(v, MediaTransport);
            } else {
                return MediaTransport;
            }
        }
    }

    private ArrayList<SDPMediaAnnounce> mMediaAnnounces = new ArrayList<>();
    /**
     * The section that a= and b= lines currently attach to. It is null before the first m= line
     * and after an m= line that fails to parse.
     */
    private SDPMediaAnnounce mCurrentMedia = null;

    // All of these are type:value pairs since the number of values
    // allows for something to appear more than once and these attributes
    // can be fairly loosely arranged throughout the SDP
    private HashMap<String, String>  mAttrs = new HashMap<>();
    private HashMap<String, Boolean> mProps = new HashMap<>();
    private HashMap<String, Integer> mBandwidth = new HashMap<>();

    // Flow IDs
    private ArrayList<String> mFIDs = new ArrayList<>();

    private void setAttr(String type, String val) {
        switch (type) {
            case "group": {
                // For "FID 1 2", a[0] is "FID" and a[1] is "1 2". Other group semantics are only
                // logged.
                String [] a = val.split("\\s+", 2);
                if (a[0].equals("FID")) {
                    Log.d(TAG, String.format("Adding FID group: %s", a[1]));
                    mFIDs.add(a[1]);
                } else Log.d(TAG, String.format("%s group semantics currently unsupported", a[0]));
                break;
            }
            default:
                mAttrs.put(type, val);
                break;
        }
    }
    public String getAttr(String type) {
        if (!mAttrs.containsKey(type))
            return null;
       return mAttrs.get(type);
    }
    /**
     * A media-level attribute takes precedence, and the session-level value is the fallback.
     */
    public String getAttr(SDPMediaAnnounce  m, String type) {
        if (m.hasAttr(type))
            return m.getAttr(type);
        if (!mAttrs.containsKey(type))
            return null;
        return mAttrs.get(type);
    }

    /**
     * Only "IN IP4" connection data gives an address; other network or address types, or fewer
     * than three fields, give null.
     */
    public InetAddress  ConnectionAddr() {
        if (mConnectionData == null)
            return null;
        String[] args = mConnectionData.split("\\s+");
        if (args.length < 3)
            return null;
        if (!args[0].equals("IN"))
            return null;
        switch(args[1]) {
            case "IP4":
                try {
                    String[] ip = args[2].split("/");
                    return InetAddress.getByName(ip[0]);
                } catch (Exception ex) {
                    Log.e(TAG, "Bad Connection Address", ex);
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * Lines must be CRLF-separated. Lines are handled in order, because a= and b= lines depend on
     * which m= line came last.
     */
    public SDP(String data) {
        for(String s : data.split("\r\n")) {
          Log.d(TAG, "LINE: " + s);
            // Skip non-terminated last line
            if (s.length() == 0)
                continue;
            // Every line is assumed to start with "x=", so substring(2) is the value after the
            // equals sign.
            switch(s.substring(0,1)) {
                case "v": // Protocol Version
                    mVersion = Integer.parseInt(s.substring(2));
                    break;
                case "o": // Originator and Session Identifier
                    parseOriginator(s.substring(2));
                    break;
                case "s": // Session Name
                    mSessionName = s.substring(2);
                    break;
                case "b":
                    parseBandwidth(s.substring(2));
                    break;
                case "t": // timing introduction
                    parseTime(s.substring(2));
                    break;
                case "c": // connection data
                    mConnectionData = s.substring(2);
                    break;
                case "a": // attribute instroduction
                    parseAttribute(s.substring(2));
                    break;
                case "m":
                    parseMediaAnnounce(s.substring(2));
                    break;
                default:
                    Log.d(TAG, "Unparsed SDP Line: " + s);
                    break;
            }
        }
    }

    private void parseOriginator(String str) {
        String[] args = str.split("\\s+", 4);
        if (args.length > 0)
            oUsername = args[0];
        if (args.length > 1)
            oID = args[1];
        if (args.length > 2)
            oVersion = Integer.parseInt(args[2]);
        if (args.length > 3)
            oNetAddr = args[3];
    }

    /**
     * Expects "type:value". The value is parsed as a double and truncated, so "AS:1.5" stores 1.
     */
    private void parseBandwidth(String str) {
        String[] args = str.split(":",2);
        Double d;
        if (mCurrentMedia != null) {
            mCurrentMedia.setBandwidth(args[0], new Double(args[1]).intValue());
        }else{
            d = new Double(args[1]);
            mBandwidth.put(args[0], d.intValue());
        }
    }

    private void parseTime(String str) {
        String[] args = str.split("\\s+", 2);
        if (args.length > 0)
            mStartTime = Integer.parseInt(args[0]);
        if (args.length > 1)
            mStopTime = Integer.parseInt(args[1]);
    }

    /**
     * Splitting at the first colon only keeps colons inside the value. "recvonly" becomes a
     * property and "mid:1" becomes an attribute.
     */
    private void parseAttribute(String str) {
        String[] args = str.split(":", 2);
        if (mCurrentMedia != null) {
            if (args.length < 2) {
                mCurrentMedia.setProperty(args[0]);
            } else {
                mCurrentMedia.setAttr(args[0], args[1]);
            }
        } else { // Session-level attributes
            if (args.length < 2) {
                mProps.put(args[0], true);
            } else {
                setAttr(args[0], args[1]);
            }
        }
    }

    /**
     * After a failed m= line, the a= and b= lines that follow go to the session-level maps,
     * because mCurrentMedia is null.
     */
    private void parseMediaAnnounce(String str) {
        try {
            mCurrentMedia = new SDPMediaAnnounce(str);
            mMediaAnnounces.add(mCurrentMedia);
        } catch (RTSPException ex) {
            Log.e(TAG, "Error parsing SDPMediaAnnounce", ex);
            mCurrentMedia = null;
        }
    }

    public final int flowIDCount() { return mFIDs.size(); }

    /**
     * Builds a fresh list each call, turning "1 2" into {"1", "2"}.
     */
    public final List<String[]> flowIDs() {
        List<String[]> ret = new ArrayList<>();
        for (String f : mFIDs)
            ret.add(f.split("\\s+"));
        return Collections.unmodifiableList(ret);
    }

    public final List<SDPMediaAnnounce> getMediaAnnounces() {
        return Collections.unmodifiableList(mMediaAnnounces);
    }

    /**
     * Returns the first section whose "mid" equals id, or null when none does.
     */
    public SDPMediaAnnounce getMediaAnnounceByID(String id) {
        for(SDPMediaAnnounce m : mMediaAnnounces)
            if (m.hasAttr("mid") && m.getAttr("mid").equals(id))
                return m;
        return null;
    }

    /**
     * Returns the first FID group whose every member resolves to a section of the given type with
     * the given UDP-form transport. It returns an empty array when no group qualifies.
     */
    public String[]   findMediaGroup(String type, String transport) {
        for(String[] g : flowIDs()) {
            boolean good = true;
            for(String id : g) {
                SDPMediaAnnounce a = getMediaAnnounceByID(id);
                if (a == null || !a.getMediaTransport(true).equals(transport) || !a.MediaType.equals(type)) {
                    good = false;
                    break;
                }
            }
            if (good)
                return g;
        }
        return new String[0];
    }
}
