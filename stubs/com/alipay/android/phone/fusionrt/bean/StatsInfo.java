// Stand-in for the FusionRT RTC SDK's network statistics bean (outside code, not served):
// the SDK fills it in its onStatsUpdate callback; callers read these public fields only.
package com.alipay.android.phone.fusionrt.bean;

public class StatsInfo {
    public double rtt;
    public double lostrate;
    public double availableBandwidth;
    public double audioSendKbps;
    public double videoSendFps;
    public double audioSendTotalEnergy;
}
