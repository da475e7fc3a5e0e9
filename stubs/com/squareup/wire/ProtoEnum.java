/*
 * Stand-in for the protobuf runtime's enum contract (com.squareup.wire), in the builder-less form this program's
 * PB classes are written for: an enum field travels as its getValue().
 */
package com.squareup.wire;

public interface ProtoEnum {
    int getValue();
}
