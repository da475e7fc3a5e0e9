// Stand-in for a FusionRT real-time SDK bean (outside code, not served); public fields as callers use them.
package com.alipay.android.phone.fusionrt.bean;

public class FusionRTDumpConfig {
    public int cacheDumpAudioCount;
    public int dumpType;
    public String dumpFilePath;
}
