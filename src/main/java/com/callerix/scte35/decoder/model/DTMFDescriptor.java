/*
 * Mutable field holder for a DTMF descriptor; DTMFChar starts as an eight-byte array ready to be
 * filled.
 */
package com.callerix.scte35.decoder.model;

public class DTMFDescriptor {

    public int spliceDescriptorTag;
    public int descriptorLength;
    public int identifier;

    public int preroll;
    public int dtmfCount;
    public int reserved;
    public byte[] DTMFChar = new byte[8];

}
