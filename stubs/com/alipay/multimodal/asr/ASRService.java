package com.alipay.multimodal.asr;

import com.alipay.multimedia.ismis.ISMISManager;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the ASR SDK (cloud speech recognition engine, not served): recognition runs through the ISMIS
 * stand-in, i.e. the device's SpeechRecognizer, and its events reach the caller's listener on the main thread.
 * The trace holds the session id and, in ms (0 until reached), when recording started, when audio first reached
 * the recognizer (its first sound level) and when the first text came back. */
public class ASRService {
    private final Map<String, String> trace = new HashMap<>();
    private ASRConnectListener connectListener;

    public ASRService() {
        resetTrace();
    }

    public void setConnectListener(ASRConnectListener listener) {
        this.connectListener = listener;
    }

    public void isAvailable(String bizName, String subBiz, String uid, ASRListener listener) {
        if (listener != null) {
            ISMISManager.getInstance().isAvailable(bizName, subBiz, uid, relay(listener));
        }
    }

    public void start(ASRParams params, ASRListener listener) {
        if (listener == null) {
            return;
        }
        resetTrace();
        ISMISManager.ISMISParams ismis = new ISMISManager.ISMISParams();
        ismis.bizName = params.getBizName();
        ismis.subBiz = params.getSubBiz();
        ismis.uid = params.getUid();
        ismis.bizType = params.getBizType();
        ismis.options = params.getOptions();
        ISMISManager.getInstance().start(ismis, relay(listener));
    }

    public void stop() {
        ISMISManager.getInstance().stop();
    }

    public void cancel(String speechId) {
        ISMISManager.getInstance().cancel(speechId);
    }

    public Map<String, String> getTrace() {
        return new HashMap<>(trace);
    }

    private ISMISManager.ISMISListener relay(final ASRListener listener) {
        return new ISMISManager.ISMISListener() {
            @Override public void onInitResult(int errorCode) { listener.onInitResult(errorCode); }
            @Override
            public void onStartResult(int errorCode, String speechId) {
                trace.put("sessionId", speechId);
                listener.onStartResult(errorCode, speechId);
            }
            @Override
            public void onRecordingStart() {
                trace.put("recordStartTime", String.valueOf(System.currentTimeMillis()));
                listener.onRecordingStart();
            }
            @Override public void onRecordingStop() { listener.onRecordingStop(); }
            @Override
            public void onIntensityOfSound(int db) {
                mark("firstSendAudioTime");
                listener.onIntensityOfSound(db);
            }
            @Override public void onSpectrumData(float[] data) { listener.onSpectrumData(data); }
            @Override
            public void onASRResult(String speechId, String result, int errorCode, int isFinalResult) {
                if (errorCode != 0) {
                    trace.put("lastError", String.valueOf(errorCode));
                } else if (result != null && !result.isEmpty()) {
                    mark("firstReceiveTextTime");
                }
                listener.onASRResult(speechId, result, errorCode, isFinalResult);
            }
        };
    }

    private void resetTrace() {
        trace.clear();
        for (String key : new String[]{"recordStartTime", "firstSendAudioTime", "firstReceiveTextTime"}) {
            trace.put(key, "0");
        }
    }

    private void mark(String key) {
        if ("0".equals(trace.get(key))) {
            trace.put(key, String.valueOf(System.currentTimeMillis()));
        }
    }
}
