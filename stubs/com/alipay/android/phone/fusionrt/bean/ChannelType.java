// Stand-in for FusionRT real-time SDK constants (outside code, not served): the values callers name.
package com.alipay.android.phone.fusionrt.bean;

public final class ChannelType {
    public enum Video { Custom }

    public enum Audio { RTC_MIC }
}
