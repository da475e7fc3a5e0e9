// Stand-in for a FusionRT real-time SDK bean (outside code, not served); public fields as callers use them.
package com.alipay.android.phone.fusionrt.bean;

public class FusionRTInsertAudioParams {
    public long ssn;
    public byte[] buffer;
    public int length;
    public int sampleRate;
    public int channels;
    public int resolutionByte;
    public int audioEnd;
    public String jsonExtra;
    public int volume;
}
