package com.nornelor.exoplayer2;

/**
 * AminoPlayer options
 */
public class AminoPlayerOptions {
    // Add options to put below
    public static final int PLAYER_OPTION_RTSP_OVER_TCP = 0x01;
}
