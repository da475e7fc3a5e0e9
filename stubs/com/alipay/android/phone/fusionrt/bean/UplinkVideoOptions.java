// Stand-in for a FusionRT real-time SDK bean (outside code, not served); public fields as callers use them.
package com.alipay.android.phone.fusionrt.bean;

public class UplinkVideoOptions {
    public ChannelType.Video videoSource;
    public VideoProfileType videoProfileType;
}
