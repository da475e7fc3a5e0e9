// Stand-in for a FusionRT real-time SDK bean (outside code, not served); public fields as callers use them.
package com.alipay.android.phone.fusionrt.bean;

public class UplinkAudioOptions {
    public ChannelType.Audio audioSource;
    public boolean needAudioCaptureCallback;
    public boolean needAudioVolumeCallback;
    public boolean disableRecordingOnStart;
    public boolean disableRecordingOnMute;
    public boolean enableFeedback;
}
