package com.alipay.multimodal.asr;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the ASR SDK (speech recognition engine, not in this build; no recognizer runs on this machine). */
/* Every request answers through the caller's listener that recognition is not available (code -1, no result). */
public class ASRService {
    public static final int ERROR_NOT_AVAILABLE = -1;
    private final Map<String, String> trace = new HashMap<>();
    private ASRConnectListener connectListener;

    public void setConnectListener(ASRConnectListener listener) {
        this.connectListener = listener;
    }

    public void isAvailable(String bizName, String subBiz, String uid, ASRListener listener) {
        if (listener != null) {
            listener.onInitResult(ERROR_NOT_AVAILABLE);
        }
    }

    public void start(ASRParams params, ASRListener listener) {
        trace.put("lastError", "asr engine not available");
        if (listener != null) {
            listener.onStartResult(ERROR_NOT_AVAILABLE, "asr engine not available");
        }
    }

    public void stop() {
    }

    public void cancel(String speechId) {
    }

    public Map<String, String> getTrace() {
        return new HashMap<>(trace);
    }
}
