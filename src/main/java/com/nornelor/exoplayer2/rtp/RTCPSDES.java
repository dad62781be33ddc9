/*
 * Builds an RTCP SDES packet of type 202. Chunks come from createChunk and must then be passed to
 * addChunk to be included. Each chunk serializes its SSRC followed by type, length and value items
 * and zero padding. getBytes joins the chunks behind a header word that holds the chunk count and
 * the length in 32-bit words.
 */
package com.nornelor.exoplayer2.rtp;

import com.nornelor.exoplayer2.rtsp.RTSPException;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class RTCPSDES {
  public static final int TYPE = 202;

  private ArrayList<RTCPSDESChunk> mChunks = new ArrayList<RTCPSDESChunk>();

  public RTCPSDES() throws RTSPException {

  }


  public RTCPSDES addChunk(RTCPSDESChunk chunk) {
    mChunks.add(chunk);
    return this;
  }

  /**
   * The chunk is not added here, so the caller must pass it to addChunk.
   */
  public RTCPSDESChunk createChunk(long ssrc) {
    return new RTCPSDESChunk(ssrc);
  }

  public class RTCPSDESChunk {
    private static final String TAG = "RTCPSDESChunk";
    public static final byte CNAME = 0x01;
    public static final byte NAME = 0x02;
    public static final byte EMAIL = 0x03;
    public static final byte PHONE = 0x04;
    public static final byte LOC = 0x05;
    public static final byte TOOL = 0x06;
    public static final byte NOTE = 0x07;
    public static final byte PRIV = 0x08;

    private ArrayList<RTCPSDESItem> mItems = new ArrayList<RTCPSDESItem>();
    private long mSSRC;

    public RTCPSDESChunk(long ssrc) {
      mSSRC = ssrc;
    }

    public RTCPSDESChunk addItem(byte type, String value)
        throws RTSPException, UnsupportedEncodingException {
      // The item length is stored in a single byte in getData, so values longer than 255 UTF-8
      // bytes are rejected.
      if (value.getBytes("UTF8").length > 255) {
        throw new RTSPException("RTCPSDES value too long");
      }
      mItems.add(new RTCPSDESItem(type, value));
      return this;
    }

    public ByteBuffer getData() {
      // This starts at 4 for the SSRC word.
      int length = 4;
      for (RTCPSDESItem item : mItems) {
        try {
          // Each item takes 2 bytes for type and length, plus its UTF-8 bytes.
          length += 2 + item.value.getBytes("UTF8").length;
        } catch (Exception e) {
          // Don't worry it won't happen
        }

      }
      // This always adds 1 to 4 zero bytes, so at least one zero follows the items and ends the
      // list. For example, SSRC plus CNAME "abc" gives a length of 4+2+3=9, so pad is 3 and the
      // chunk is 12 bytes. A length of 8 gets pad 4, which also gives 12 bytes.
      int pad = 4 - (length % 4);
      ByteBuffer data = ByteBuffer.allocate(length + pad);
      data.order(ByteOrder.BIG_ENDIAN);
      data.putInt((int) mSSRC);
      for (RTCPSDESItem item : mItems) {
        try {
          byte[] val = item.value.getBytes("UTF8");
          data.put((byte) (item.type & 0xff));
          data.put((byte) (val.length & 0xff));
          data.put(val);
        } catch (Exception e) {
          // Don't worry it won't happen
        }
      }
      for (int i = 0; i < pad; ++i) {
        data.put((byte) 0);
      }
      ((Buffer) data).rewind();
      return data;
    }

    public class RTCPSDESItem {
      public byte type;
      public String value;

      public RTCPSDESItem(byte type, String value) {
        this.type = type;
        this.value = value;
      }
    }
  }

  public ByteBuffer getBytes() {
    ArrayList<ByteBuffer> list = new ArrayList<ByteBuffer>();
    int length = 0;
    for (RTCPSDESChunk chunk : mChunks) {
      ByteBuffer data = chunk.getData();
      list.add(data);
      // The backing array length equals the padded chunk size, because getData allocates exactly
      // length+pad.
      length += data.array().length;
    }
    // The extra 4 bytes hold the header word.
    ByteBuffer packet = ByteBuffer.allocate(length + 4);
    packet.order(ByteOrder.BIG_ENDIAN);
    // Report count
    packet.put((byte) (1 << 7 | (mChunks.size() & 0x1f)));
    // Packet type
    packet.put((byte) TYPE);
    // Length
    packet.putShort((short) ((length / 4) & 0xffff));

    for (ByteBuffer data : list) {

      ((Buffer) data).rewind();
      packet.put(data);
    }
    ((Buffer) packet).rewind();
    return packet;
  }
}
