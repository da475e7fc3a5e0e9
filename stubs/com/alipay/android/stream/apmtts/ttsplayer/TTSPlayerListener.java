// Stand-in for the streaming TTS SDK (android-stream-apmtts, not served): player events.
package com.alipay.android.stream.apmtts.ttsplayer;

public interface TTSPlayerListener {
    enum StateChangeReason { DEFAULT, CALL_PLAY, CALL_PAUSE, CALL_RESUME, CALL_STOP, PLAY_COMPLETE, INTERRUPT, ERROR }

    void onError(int errCode, String errMsg);

    void onProcess(long duration);

    void onStateChanged(StateEnum state, String segmentId, StateChangeReason stateChangeReason);

    /** A queued sentence of the segment starts to sound. */
    default void onSentenceStart(String segmentId, String sentenceId) {
    }
}
