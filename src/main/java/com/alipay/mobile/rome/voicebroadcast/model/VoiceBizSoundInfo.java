package com.alipay.mobile.rome.voicebroadcast.model;

/**
 * The business sound a voice notice asks for, as the push message carries it.
 */
public class VoiceBizSoundInfo {
    public String bizSound;

    public static VoiceBizSoundInfo from(String bizSound) {
        VoiceBizSoundInfo info = new VoiceBizSoundInfo();
        info.bizSound = bizSound;
        return info;
    }
}
