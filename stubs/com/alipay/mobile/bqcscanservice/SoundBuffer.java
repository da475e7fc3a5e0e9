// Stand-in for the camera scan engine SDK (bqcscanservice): no camera engine here (see README.stubs.md).
package com.alipay.mobile.bqcscanservice;

/** A block of audio the scan service plays or records. */
public class SoundBuffer {
    public byte[] data;
    public int sampleRate;
}
