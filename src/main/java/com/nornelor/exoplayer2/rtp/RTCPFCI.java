package com.nornelor.exoplayer2.rtp;

import java.nio.ByteBuffer;

/**
 * Feedback control information carried in an RTCP feedback packet.
 */
public interface RTCPFCI {
  /**
   * Return the packet type for FCI, For Generic NACK packet type is 205
   */
  public int packetType();

  /**
   * return the ByteBuffer of this class
   */
  public ByteBuffer getBytes();

  /**
   * Return the size of this class in 4 bytes long
   */
  public int nWords();
}
