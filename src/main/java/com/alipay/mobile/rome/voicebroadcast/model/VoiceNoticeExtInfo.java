package com.alipay.mobile.rome.voicebroadcast.model;

/**
 * Sound settings of a voice notice: flag, value and type of the sound, server time, shop user id and business sound.
 */
public class VoiceNoticeExtInfo {
    public int soundFlag;
    public String soundValue;
    public long svrTime;
    public String koubeiUserId;
    public String soundType;
    public VoiceBizSoundInfo bizSoundInfo;

    public static VoiceNoticeExtInfo from(int soundFlag, String soundValue, long svrTime, String koubeiUserId,
            String soundType, VoiceBizSoundInfo bizSoundInfo) {
        VoiceNoticeExtInfo info = new VoiceNoticeExtInfo();
        info.soundFlag = soundFlag;
        info.soundValue = soundValue;
        info.svrTime = svrTime;
        info.koubeiUserId = koubeiUserId;
        info.soundType = soundType;
        info.bizSoundInfo = bizSoundInfo;
        return info;
    }
}
