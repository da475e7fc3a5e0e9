/*
 * Defines the callbacks a lens component delivers to its host: recognized text, engine events
 * named by XUIEventOutput with a JSON parameter object, capture and playback volume levels, and
 * errors as a code plus message. None of the five methods has a default, so every listener
 * implements each one.
 */
package com.alipay.xui.runtime.component.lens;

import com.alibaba.fastjson.JSONObject;
import com.alipay.xui.model.XUITextInfo;

/** Listener of the lens component: recognized text, engine events, volumes and errors. */
public interface XUILensListener {
    enum XUIEventOutput {
        InitCompleted, PlayStart, PlayEnd, PlayProgress, RecordStart, RecordEnd, NoSpeech, SpeechBegin, SpeechEnd, UnsafeMsg,
        TTSPrepared, ThinkStart, ThinkStop, ListenStart, ListenStop, Disconnect, DebugInfo, EVENT_RTC
    }

    void onData(XUITextInfo textInfo);

    void onEvent(XUIEventOutput event, JSONObject params);

    void onAudioVolumeChanged(int volume);

    void onPlaybackVolumeChanged(int volume);

    void onError(int code, String message);
}
