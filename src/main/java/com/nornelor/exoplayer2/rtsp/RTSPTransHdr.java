/*
 * Holds the fields of an RTSP Transport header, either parsed from a received
 * "profile/lower;key=value;..." string or built with chained setters, and writes them back out
 * with toString. Unset integer fields are -1 and unset strings are null, and toString leaves out
 * any such field. A port or channel range is stored as a minimum and a maximum, with -1 as the
 * maximum when only one value is present. The constructor parses only some keys: mode, ttl, layers
 * and append are set through setters and never read from a header.
 */
package com.nornelor.exoplayer2.rtsp;

import android.util.Log;

public class RTSPTransHdr {

    private static final String TAG = "RTSPTransHdr";

    private String mTransProfile = null;
    private String mLowerTransport = null;
    private String mDestination = null;
    private String mSSRC = null;
    private String mMode = null;
    private String mSource = null;
    private boolean mUnicast = false;
    private boolean mAppend = false;

    /**
     * Range pairs hold a minimum and a maximum; -1 means absent, and toString prints a maximum
     * only when the minimum is also present.
     */
    private int mRTPChannel = -1;
    private int mRTCPChannel = -1;
    private int mTTL = -1;
    private int mLayers = -1;

    private int mMinPort = -1;
    private int mMaxPort = -1;
    private int mMinClientPort = -1;
    private int mMaxClientPort = -1;
    private int mMinServerPort = -1;
    private int mMaxServerPort = -1;

    public RTSPTransHdr() {}

    public RTSPTransHdr(String header) {

        String[] fields = header.split(";");

        // UDP is the default when the spec has only two parts. For example, "RTP/AVP" gives
        // profile RTP/AVP over UDP, while "RTP/AVP/TCP" gives TCP.
        mLowerTransport = "UDP";
        String[] transport = fields[0].split("/");
        if (transport.length > 2) {
            mLowerTransport = transport[2];
        }
        // A spec with fewer than two '/'-separated parts throws ArrayIndexOutOfBoundsException
        // here.
        mTransProfile = String.format("%s/%s", transport[0], transport[1]);

        for (int i = 1; i < fields.length; ++i) {

            // Flag fields such as "unicast" have no '=', so a[0] is the whole field. Keyed fields
            // need a value in a[1].
            String[] a = fields[i].split("=");

            switch (a[0]) {
                case "ssrc":
                {
                    mSSRC = a[1];
                }
                break;

                case "destination":
                {
                    mDestination = a[1];
                }
                break;

                case "source":
                {
                    mSource = a[1];
                }
                break;

                case "port":
                {
                    // "port=5000-5001" gives a minimum of 5000 and a maximum of 5001. A single
                    // value leaves the maximum at -1. Non-numeric text throws
                    // NumberFormatException out of the constructor.
                    String[] port = a[1].split("-");
                    mMinPort = Integer.parseInt(port[0]);
                    if (port.length>1) {
                        mMaxPort = Integer.parseInt(port[1]);
                    }
                }
                break;

                case "server_port":
                {
                    String[] port = a[1].split("-");
                    mMinServerPort = Integer.parseInt(port[0]);
                    if (port.length>1) {
                        mMaxServerPort = Integer.parseInt(port[1]);
                    }
                }
                break;

                case "client_port":
                {
                    String[] port = a[1].split("-");
                    mMinClientPort = Integer.parseInt(port[0]);
                    if (port.length>1) {
                        mMaxClientPort = Integer.parseInt(port[1]);
                    }
                }
                break;

                case "interleaved":
                {
                    String[] channels = a[1].split("-");
                    // Only a two-channel pair such as "interleaved=0-1" is kept; "interleaved=0"
                    // leaves both channels at -1.
                    if (channels.length==2) {
                        mRTPChannel = Integer.parseInt(channels[0]);
                        mRTCPChannel = Integer.parseInt(channels[1]);
                    }
                }
                break;

                case "unicast":
                {
                    mUnicast = true;
                }
                break;

                case "multicast":
                {
                    mUnicast = false;
                }
                break;

                default:
                {
                    // Unrecognised keys, including mode and ttl, are logged and not stored.
                    Log.d(TAG, String.format("Unparsed header field '%s'", fields[i]));
                }
                break;
            }
        }
    }

    public String getTransProfile() {
        return mTransProfile;
    }

    public String getLowerTransport() {
        return mLowerTransport;
    }

    public boolean isUnicast() {
        return mUnicast;
    }

    public RTSPTransHdr setTransProfile(String mTransProfile) {
        this.mTransProfile = mTransProfile;
        // Choosing "RTP/AVP" resets the lower transport to UDP, so setLowerTransport must be
        // called after this for a TCP header.
        if (mTransProfile.equals("RTP/AVP")) {
            mLowerTransport = "UDP";
        }
        return this;
    }

    public RTSPTransHdr setLowerTransport(String mLowerTransport) {
        this.mLowerTransport = mLowerTransport;
        return this;
    }

    public RTSPTransHdr setUnicast() {
        mUnicast = true;
        return this;
    }

    public RTSPTransHdr setMulticast() {
        mUnicast = false;
        return this;
    }

    public RTSPTransHdr setDestination(String mDestination) {
        this.mDestination = mDestination;
        return this;
    }

    public RTSPTransHdr setInterleave(int rtpChannel, int rtcpChannel) {
        this.mRTPChannel = rtpChannel;
        this.mRTCPChannel = rtcpChannel;
        return this;
    }

    /**
     * The single-argument overloads clear the upper bound to -1, so toString writes only the one
     * value.
     */
    public RTSPTransHdr setInterleave(int rtpChannel) {
        this.mRTPChannel = rtpChannel;
        this.mRTCPChannel = -1;
        return this;
    }

    public RTSPTransHdr setAppend() {
        this.mAppend = true;
        return this;
    }

    public RTSPTransHdr setTTL(int ttl) {
        this.mTTL = ttl;
        return this;
    }

    public RTSPTransHdr setLayers(int layers) {
        this.mLayers = layers;
        return this;
    }

    public RTSPTransHdr setPort(int minPort, int maxPort) {
        this.mMinPort = minPort;
        this.mMaxPort = maxPort;
        return this;
    }

    public RTSPTransHdr setPort(int minPort) {
        this.mMinPort = minPort;
        this.mMaxPort = -1;
        return this;
    }

    public RTSPTransHdr setClientPort(int minClientPort, int maxClientPort) {
        this.mMinClientPort = minClientPort;
        this.mMaxClientPort = maxClientPort;
        return this;
    }

    public RTSPTransHdr setClientPort(int minClientPort) {
        this.mMinClientPort = minClientPort;
        this.mMaxClientPort = -1;
        return this;
    }

    public RTSPTransHdr setServerPort(int minServerPort, int maxServerPort) {
        this.mMinServerPort = minServerPort;
        this.mMaxServerPort = maxServerPort;
        return this;
    }

    public RTSPTransHdr setServerPort(int minServerPort) {
        this.mMinServerPort = minServerPort;
        this.mMaxServerPort = -1;
        return this;
    }

    /**
     * Lists every port from the minimum up to the maximum inclusive, with the maximum capped at
     * 0xFFFF. The list is empty when the minimum is unset or outside 0..0xFFFF. For example,
     * 6970-6971 gives 1 + (6971 - 6970) = 2 ports, [6970, 6971], and a maximum of -1 gives just
     * [6970]. A minimum of 65530 with a maximum of 70000 gives 1 + 65535 - 65530 = 6 ports.
     */
    public int[] getServerPorts() {
        int arySize = (mMinServerPort >= 0 && mMinServerPort <= 0xFFFF) ? 1 : 0;
        if (arySize > 0 && mMaxServerPort > mMinServerPort) {
            arySize += Math.min(mMaxServerPort, 0xFFFF) - mMinServerPort;
        }

        int[] ports = new int[arySize];
        for (int i=0; i<arySize; ++i) {
            ports[i] = mMinServerPort + i;
        }
        return ports;
    }

    public String getSource() {
        return mSource;
    }

    public RTSPTransHdr setSSRC(String ssrc) {
        this.mSSRC = ssrc;
        return this;
    }

    public String getSSRC() {
        return mSSRC;
    }

    public RTSPTransHdr setMode(String mode) {
        this.mMode = mode;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Fields are written in a fixed order. For example, profile "RTP/AVP", lower "TCP",
        // setUnicast and setInterleave(0, 1) produce "RTP/AVP/TCP;unicast;interleaved=0-1".
        sb.append(String.format("%s/%s", mTransProfile, mLowerTransport));
        // One of the two words is always written, and "multicast" is the default because mUnicast
        // starts false.
        sb.append(String.format(";%s", mUnicast ? "unicast":"multicast"));
        if (mDestination != null) {
            sb.append(String.format(";destination=%s", mDestination));
        }
        if (mRTPChannel > -1) {
            sb.append(String.format(";interleaved=%d", mRTPChannel));
            if (mRTCPChannel > -1) {
                sb.append(String.format("-%d", mRTCPChannel));
            }
        }
        if (mAppend) {
            sb.append(";append");
        }
        if (mTTL > -1) {
            sb.append(String.format(";ttl=%d", mTTL));
        }
        if (mLayers > -1) {
            sb.append(String.format(";layers=%d", mLayers));
        }
        if (mMinPort > -1) {
            sb.append(String.format(";port=%d", mMinPort));
            if (mMaxPort > -1) {
                sb.append(String.format("-%d", mMaxPort));
            }
        }
        if (mMinClientPort > -1) {
            sb.append(String.format(";client_port=%d", mMinClientPort));
            if (mMaxClientPort > -1) {
                sb.append(String.format("-%d", mMaxClientPort));
            }
        }
        if (mMinServerPort > -1) {
            sb.append(String.format(";server_port=%d", mMinServerPort));
            if (mMaxServerPort > -1) {
                sb.append(String.format("-%d", mMaxServerPort));
            }
        }
        if (mSSRC != null) {
            sb.append(String.format(";ssrc=%s", mSSRC));
        }
        if (mMode != null) {
            // Only mode is written in double quotes.
            sb.append(String.format(";mode=\"%s\"", mMode));
        }

        return sb.toString();
    }
}
