/*
 * Collects lost RTP sequence numbers as Generic NACK entries. Each entry is one 32-bit word: the
 * upper 16 bits hold a base sequence number and the lower 16 bits are a bitmask of lost packets
 * that follow it. getBytes writes one word per entry, and nWords reports the same count.
 */
package com.nornelor.exoplayer2.rtp;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.ListIterator;

public class RTCPGenericNACK implements RTCPFCI {

  private static final String TAG = RTCPGenericNACK.class.getSimpleName();

  private ArrayList<Long> mReports = new ArrayList<Long>();

  /** Add a report block */
  public RTCPGenericNACK reportMissing(int seqNum) {
    ListIterator<Long> li = mReports.listIterator();
    while (li.hasNext()) {
      Long b = li.next();
      int pid = (int) ((b >>> 16) & 0xffff);
      // A sequence number from pid+1 to pid+16 sets bit (seqNum - pid - 1). For example, with pid
      // 100 and seqNum 103, the code sets bit 2, which is 0x0004.
      if ((seqNum > pid) && (seqNum <= pid + 16)) {
        b |= 1 << (seqNum - pid - 1);
        li.set(b);
        return this;
      }
    }
    // if reach here, then create a new entry
    long newb = (seqNum & 0xffff) << 16;
    // The new entry uses seqNum as its base and starts with an empty bitmask.
    mReports.add(newb);
    return this;
  }

  @Override
  public ByteBuffer getBytes() {
    ByteBuffer packet = ByteBuffer.allocate(mReports.size() * 4);
    packet.order(ByteOrder.BIG_ENDIAN);
    for (Long report : mReports) {
      packet.putInt((int) ((long) report));
    }
    ((Buffer) packet).rewind();
    return packet;
  }

  @Override
  public int nWords() {
    return mReports.size();
  }
  // PT = 205
  @Override
  public int packetType() {
    return 205;
  }
}
