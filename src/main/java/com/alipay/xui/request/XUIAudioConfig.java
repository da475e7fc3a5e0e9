/*
 * Holds the settings for one audio session as public fields that callers write directly. The
 * constructor sets defaults, so an untouched instance already has recording and speech recognition
 * on, speech output off, volume at 100 and audio focus requested. No field is checked, so any
 * value a caller sets is passed on as given.
 */
package com.alipay.xui.request;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 音频配置
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIAudioConfig {
    public String bizCode;
    public String subBizCode;
    public boolean mute;
    public boolean autoTTs;
    public boolean autoRecord;
    public boolean autoASR;
    public int speakId;
    public int style;
    public int outSamplerate;
    public String languageId;
    public int format;
    public String voiceCode;
    public int volume;
    public long noSpeechCycleTime;
    public long noSpeechTimeoutLimit;
    public JSONObject ext;
    public int bitrate;
    public int tone;
    public int speed;
    public String charset;
    public boolean isExclusive;
    public boolean enableBackgroundPlay;
    public boolean requestAudioFocus;

    /**
     * 一些扩展字段
     */
    public String options;

    /**
     * Fields not set here keep Java defaults: speakId and style are 0, and bizCode, subBizCode,
     * languageId, voiceCode, ext and options are null. noSpeechTimeoutLimit gets the int 3 widened
     * to the long 3L.
     */
    public XUIAudioConfig() {
        this.mute = false;
        this.autoTTs = false;
        this.autoRecord = true;
        this.autoASR = true;
        this.outSamplerate = 24000;
        this.volume = 100;
        this.noSpeechCycleTime = 2000L;
        this.noSpeechTimeoutLimit = 3;
        this.charset = "utf-8";
        this.bitrate = 40;
        this.tone = 0;
        this.speed = 0;
        this.format = 1;
        this.isExclusive = false;
        this.enableBackgroundPlay = false;
        this.requestAudioFocus = true;
    }

    /**
     * Only twelve fields are printed, so subBizCode, languageId, format, ext, bitrate, tone,
     * speed, charset, isExclusive, enableBackgroundPlay, requestAudioFocus and options never show
     * in this text.
     */
    @Override
    public String toString() {
        return "XUIAudioConfig{" +
                "bizCode='" + bizCode + '\'' +
                ", mute=" + mute +
                ", autoTTs=" + autoTTs +
                ", autoRecord=" + autoRecord +
                ", autoASR=" + autoASR +
                ", speakId=" + speakId +
                ", style=" + style +
                ", outSamplerate=" + outSamplerate +
                ", voiceCode='" + voiceCode + '\'' +
                ", volume=" + volume +
                ", noSpeechCycleTime=" + noSpeechCycleTime +
                ", noSpeechTimeoutLimit=" + noSpeechTimeoutLimit +
                '}';
    }
}
