/*
 * Mutable field holder for a descriptor's tag, length, identifier and provider avail ID, with no
 * behaviour of its own.
 */
package com.callerix.scte35.decoder.model;

public class AvailDescriptor {

    public int spliceDescriptorTag;
    public int descriptorLength;
    public int identifier;

    public int providerAvailID;

}
