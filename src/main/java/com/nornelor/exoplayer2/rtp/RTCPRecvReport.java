package com.nornelor.exoplayer2.rtp;

import com.nornelor.exoplayer2.rtsp.RTSPException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds an RTCP receiver report packet.
 */
public class RTCPRecvReport {
  public static final int TYPE = 201;

  private ByteBuffer mPacket = null;
  int rbMax = 0;
  int rbCount = 0;


   /**
   * To use addReport(RTCPReportBlock), first you should know how much the server needs and set the
   * value to rbMax
   *
   * @desc rbMax must fit in 5 bits.
   */
  public RTCPRecvReport(long senderSSRC, int rbMax) throws RTSPException {
    if ((rbMax & 0x1f) != rbMax) {
      throw new RTSPException("Too many Report Blocks");
    }
    int words = rbMax * 6 + 1;
    mPacket = ByteBuffer.allocate((words + 1) * 4);
    mPacket.order(ByteOrder.BIG_ENDIAN);
    this.rbMax = rbMax;

    // Packet is filled with the header and sender SSRC words. The report blocks will be filled by
    // mPacket.put in addReport(RTCPReportBlock)
    mPacket.put((byte) (1 << 7 | rbMax & 0x1f));
    mPacket.put((byte) (TYPE & 0xff));

    mPacket.putShort((short) (words & 0xffff));
    mPacket.putInt((int) (senderSSRC));
  }

  /**
   * Appends a report block. If rbMax blocks were already added, it throws Exception
   *
   * @desc Use RTCPReportBlock class to get fetch report details
   * @throws RTSPException
   */
  public void addReport(RTCPReportBlock report) throws RTSPException {
    if (rbCount >= rbMax) {
      throw new RTSPException("Too many Report Blocks");
    }
    mPacket.put(report.getBytes());
    rbCount += 1;
  }

  /**
   * getBytes returns the bytes which is needed for RTCP packet to send to Server. If rbCount(which
   * is the number of ReportBlocks) is not equal to rbMax(which is the given number of ReportBlock
   * for this class), it throws Exception.
   *
   * @throws RTSPException
   */
  public ByteBuffer getBytes() throws RTSPException {
    if (rbCount != rbMax) {
      throw new RTSPException("Not enough Report Blocks");
    }
    ((Buffer) mPacket).rewind();
    return mPacket;
  }

  /* The class RTCPReportBlock is an auxiliary class of RTCPRecvReport class. It is created
     through an RTCPRecvReport instance */
  public class RTCPReportBlock {
    /*  It is the fraction of RTP data packets from source SSRC lost since the previous SR or RR packet was sent */
    public float fraction_lost = 0;

    /*  The total number of RTP data packets from source SSRC that have been lost since the beginning of reception */
    public int packets_lost = 0;

    public long highest_seq_received = 0;

    public long interarrival_jitter = -1;
    public long lsr = -1;
    public long dlsr = -1;

    private long mSSRC;


    /* You set SSRC when you construct this class. */
    public RTCPReportBlock(long SSRC) {
      mSSRC = SSRC;
    }

    /**
     * Used to get ByteBuffer which is needed in RTCPRecvReport to getBytes
     */
    public ByteBuffer getBytes() {
      ByteBuffer packet = ByteBuffer.allocate(24);
      packet.order(ByteOrder.BIG_ENDIAN);
      packet.putInt((int) mSSRC);
      packet.put((byte) (fraction_lost * 256));
      packet.put((byte) ((packets_lost >> 16) & 0xff));
      packet.putShort((short) (packets_lost & 0xffff));
      packet.putInt((int) (highest_seq_received));
      packet.putInt((int) (interarrival_jitter));
      packet.putInt((int) (lsr));
      packet.putInt((int) (dlsr));
      ((Buffer) packet).rewind();
      return packet;
    }
  }
}
