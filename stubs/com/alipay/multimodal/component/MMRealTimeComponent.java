package com.alipay.multimodal.component;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.multimodal.sts.DataListener;
import com.alipay.multimodal.sts.ErrorListener;
import com.alipay.multimodal.sts.EventListener;
import com.alipay.multimodal.sts.MultiModalConfig;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
/* Real-time (full duplex) component: keeps its listeners and config; starting it answers false (no engine). */
public class MMRealTimeComponent {
    public enum Type { AUDIO, VIDEO }

    public enum ComponentViewType { PREVIEW, AVATAR }

    /** Text of the running conversation (query = user, resp = agent). */
    public interface ChatTextListener {
        void onStreamQueryText(String sessionId, String sceneCode, String text, boolean isFinal);

        void onCompleteQueryText(String sessionId, String sceneCode, String text);

        void onStreamRespText(String sessionId, String sceneCode, String text, boolean isFinal);

        void onCompleteRespText(String sessionId, String sceneCode, String text);
    }

    protected final Type type;
    protected final Context context;
    private MultiModalConfig config;
    private DataListener dataListener;
    private ErrorListener errorListener;
    private EventListener eventListener;
    private ChatTextListener chatTextListener;

    public MMRealTimeComponent(Type type, Context context) {
        this.type = type;
        this.context = context;
    }

    public boolean setConfig(MultiModalConfig config) {
        this.config = config;
        return true;
    }

    public void setDataListener(DataListener listener) {
        this.dataListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setEventListener(EventListener listener) {
        this.eventListener = listener;
    }

    public void setChatTextListener(ChatTextListener listener) {
        this.chatTextListener = listener;
    }

    public boolean setView(ComponentViewType type, View view, String label) {
        return false;
    }

    /** No engine: reports it through the error listener and answers false. */
    public boolean start(JSONObject params) {
        if (errorListener != null) {
            errorListener.onError(-1, "multimodal engine not available");
        }
        return false;
    }

    public boolean playAudio(JSONObject params) {
        return false;
    }

    public boolean muteMic(boolean mute) {
        return false;
    }

    public boolean interrupt() {
        return false;
    }

    public boolean pause() {
        return false;
    }

    public boolean resume() {
        return false;
    }

    public void sendBizExtData(String data) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean stop() {
        return true;
    }

    public boolean release() {
        dataListener = null;
        errorListener = null;
        eventListener = null;
        chatTextListener = null;
        return true;
    }
}
