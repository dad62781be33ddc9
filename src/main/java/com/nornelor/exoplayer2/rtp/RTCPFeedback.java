package com.nornelor.exoplayer2.rtp;

import com.nornelor.exoplayer2.rtsp.RTSPException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Builds an RTCP feedback packet from a list of RTCPFCI entries of the same packet type.
 */
public class RTCPFeedback {
  public static final int TYPE_GENERIC_NACK = 1;

  private long mSendSSRC;
  private long mRecvSSRC;
  private int mType;
  private int packet_type = 0;
  private ArrayList<RTCPFCI> mFCI = new ArrayList<RTCPFCI>();

  /**
   * Used to get ByteBuffer format of RTCPFeed back packets or used to fill the RTCPFeedback of
   * object of this class with 4 bytes long info and class object of RTCPFCI
   *
   * @param type FeedBack Type, ex: For Generic NACK type is 1
   * @param sendSSRC This is a SSRC sends the feedback.
   * @param recvSSRC This is a SSRC receives the feedback.
   */
  public RTCPFeedback(int type, long sendSSRC, long recvSSRC) {
    mSendSSRC = sendSSRC;
    mRecvSSRC = recvSSRC;
    mType = type;
  }

  /**
   * This adds RTCPFCI information
   *
   * @param fci entry whose packet type must match the previously added ones
   */
  public void addFCI(RTCPFCI fci) throws RTSPException {
    if (packet_type == 0) {
      packet_type = fci.packetType();
    }
    if (fci.packetType() != packet_type) {
      throw new RTSPException("Packet Type mismatch");
    }

    mFCI.add(fci);
  }

  /**
   * Returns the data bytes of this class
   */
  public ByteBuffer getBytes() {
    int words = 1 + 1;
    for (RTCPFCI fci : mFCI) {
      words += fci.nWords();
    }

    ByteBuffer packet = ByteBuffer.allocate((words + 1) * 4);
    packet.order(ByteOrder.BIG_ENDIAN);

    packet.put((byte) (1 << 7 | mType & 0x1f));
    packet.put((byte) (packet_type & 0xff));
    packet.putShort((short) (words & 0xffff));

    packet.putInt((int) (mSendSSRC));
    packet.putInt((int) (mRecvSSRC));

    for (RTCPFCI fci : mFCI) {
      packet.put(fci.getBytes());
    }

    ((Buffer) packet).rewind();
    return packet;
  }
}
