package com.alipay.xui.runtime.plugin;

/** Audio settings of a speech task (voice, format, playback behaviour). */
public class XUISpeechSubConfig {
    public int speakId;
    public int style;
    public int tone;
    public int speed;
    public int format;
    public int outSamplerate;
    public String languageId;
    public String voiceCode;
    public String options;
    public boolean isExclusive;
    public boolean enableBackgroundPlay;
    public boolean requestAudioFocus;
}
