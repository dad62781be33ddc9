// Stand-in for the set-top-box player extension's ParsableBitArray: reads big-endian bit fields
// from a byte array.
package com.nornelor.mediaplayer.extension.util;

/**
 * Reads bits most significant first at a bit cursor; reading past the array throws.
 */
public final class ParsableBitArray {
  private final byte[] data;
  private int bitPosition;

  public ParsableBitArray(byte[] data) {
    this.data = data;
  }

  public void setPosition(int position) {
    bitPosition = position;
  }

  public void skipBits(int numBits) {
    bitPosition += numBits;
  }

  public boolean readBit() {
    return readBits(1) == 1;
  }

  public int readBits(int numBits) {
    int value = 0;
    for (int i = 0; i < numBits; i++, bitPosition++) {
      if ((bitPosition >> 3) >= data.length) {
        throw new IllegalStateException("read past end: " + bitPosition);
      }
      int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
      value = (value << 1) | bit;
    }
    return value;
  }
}
