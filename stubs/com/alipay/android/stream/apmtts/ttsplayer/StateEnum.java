// Stand-in for the streaming TTS SDK (android-stream-apmtts, not served): player states.
package com.alipay.android.stream.apmtts.ttsplayer;

public enum StateEnum {
    IDLE, PLAYING, PAUSED
}
