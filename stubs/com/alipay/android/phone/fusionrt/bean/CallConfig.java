// Stand-in for a FusionRT real-time SDK bean (outside code, not served); public fields as callers use them.
package com.alipay.android.phone.fusionrt.bean;

public class CallConfig {
    public String tid;
    public boolean turnOffScreenOnProximity;
    public boolean needStatsInfo;
    public FusionRTDumpConfig dumpConfig;
    public UplinkOptions uplinkOptions;
    public DownlinkOptions downlinkOptions;
    public String flowSchemeId;
    public String defaultConnectRole;
    public int defaultConnectRoleTidIndex;
}
