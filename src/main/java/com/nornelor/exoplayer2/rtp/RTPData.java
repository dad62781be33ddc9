package com.nornelor.exoplayer2.rtp;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A parsed RTP packet.
 */
public class RTPData implements Comparable<RTPData> {
  public final int version;
  public final boolean haspadding;
  public final boolean hasextension;
  public final int CSRCcount;
  public final boolean hasmarker;
  public final int payload_type;

  // It is set by user after constructing an object.
  public long queue_stamp = 0;

  /* RTP packets in the order of receiving may not be in the order of sending. So, you have to sort them by the use of sequence number.
     sequence number is increased by 1 for the next packet.*/
  public final int sequence_number;

  public final long timestamp;

  /* synchronization source
     It identifies the source of the stream of RTP packets, causing a receiver to group packets by a particular source for proper playback. */
  public final long SSRC;
  public final long[] CSRC;
  private int extension_profile = 0;
  private int extension_length = 0;
  private byte[] extension_data;
  public final byte[] data;


  /**
   * Parses the RTP header of the given packet; the payload, without padding, is copied into
   * data.
   */
  public RTPData(ByteBuffer packet) {
    int packet_len = packet.limit();

    packet.order(ByteOrder.BIG_ENDIAN);
    ((Buffer) packet).rewind();

    byte b;
    b = packet.get();
    version = (b >> 6) & 0x03;
    haspadding = ((b >> 5) & 0x01) != 0;
    hasextension = ((b >> 4) & 0x01) != 0;
    CSRCcount = b & 0x0f;

    b = packet.get();
    hasmarker = ((b >> 7) & 0x01) != 0;
    payload_type = b & 0x7f;

    sequence_number = packet.getShort() & 0xffff;
    timestamp = packet.getInt() & 0xffffffffL;

    SSRC = packet.getInt() & 0xffffffffL;

    CSRC = new long[CSRCcount];
    for (int i = 0; i < CSRCcount; ++i) {
      CSRC[i] = packet.getInt() & 0xffffffffL;
    }
    if (hasextension) {
      extension_profile = packet.getShort() & 0xffff;
      extension_length = packet.getShort() & 0xffff;
      extension_data = new byte[extension_length * 4];
      packet.get(extension_data);
    }

    int pos = packet.position();
    int pad = 0;
    if (haspadding) {
      pad = packet.get(packet_len - 1) & 0xff;
      if (pad > packet_len - pos) {
        pad = packet_len - pos;
      }
    }
    ((Buffer) packet).position(pos);
    data = new byte[packet_len - pos - pad];
    packet.get(data);
  }

  /**
   * Orders packets by sequence number, allowing for 16-bit wraparound.
   */
  @Override
  public int compareTo(RTPData o) {
    return (short) (sequence_number - o.sequence_number);
  }


  /**
   * To get payload position from RTP
   * @param b byte array of RTP
   * */
  public static int getPayLoadPositionFromRTP(byte[] b) {
    boolean hasextension;

    /* skip varification on length extension */
    if (b.length <= 0) return -1;

    byte firstByte = b[0];
    hasextension = ((firstByte >> 4) & 0x01) != 0;
    int CSRCcount = firstByte & 0x0f;

    if (!hasextension) {
      return 12 + (CSRCcount * 4);
    }
    if (12 + (CSRCcount * 4) < b.length) {
      int extension_profile, extension_data_length;
      extension_profile = b[14 + (CSRCcount * 4)];
      extension_data_length = b[15 + (CSRCcount * 4)];

    } else {
      return -1;
    }
    return -1;
  }
}
