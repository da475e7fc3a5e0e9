package com.alipay.multimodal.container;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
/* Real-time call container (agent UI + engine): keeps its listeners; start/restart answer false (no engine). */
public class MMRealTimeContainer {
    public enum Type { AUDIO, VIDEO }

    public interface ChatTextListener {
        void onStreamQueryText(String sessionId, String sceneCode, String text, boolean isFinal);

        void onCompleteQueryText(String sessionId, String sceneCode, String text);

        void onStreamRespText(String sessionId, String sceneCode, String text, boolean isFinal);

        void onCompleteRespText(String sessionId, String sceneCode, String text);
    }

    public interface ContainerListener {
        void onExit();

        void onRestart();
    }

    protected final Type type;
    protected final Context context;
    private ChatTextListener chatTextListener;
    private ContainerListener containerListener;

    public MMRealTimeContainer(Type type, Context context) {
        this.type = type;
        this.context = context;
    }

    public void setChatTextListener(ChatTextListener listener) {
        this.chatTextListener = listener;
    }

    public void setContainerListener(ContainerListener listener) {
        this.containerListener = listener;
    }

    public boolean setAgentInfo(Context context, ViewGroup parent, String agentId, JSONObject params) {
        return false;
    }

    public boolean start() {
        return false;
    }

    public boolean restart(JSONObject params) {
        return false;
    }

    public boolean stop() {
        return true;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
