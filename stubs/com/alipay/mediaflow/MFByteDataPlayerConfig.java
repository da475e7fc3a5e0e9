// Stand-in for the MediaFlow SDK (native media engine, not served): format of the bytes a MFByteDataPlayer plays.
package com.alipay.mediaflow;

public class MFByteDataPlayerConfig {
    /** 0 PCM, 1 compressed (mp3). */
    public int type;
    public int sampleRate;
    /** 0 compressed, 1 16-bit PCM. */
    public int sampleFmt;
    public int channels;
}
