package com.alibaba.ariver.kernel.api.singlePage;

import android.view.View;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSONObject;

/** A single mini-app page rendered in a view that a native screen hosts (events and messages to and from the page). */
public interface SingleViewContainer {
    View getView();

    void setBackgroundColor(int color);

    void sendPauseEventToToWeb(JSONObject param);

    void sendResumeEventToToWeb(JSONObject param);

    void postMessageToEmbedWebview(JSONObject message, ValueCallback<String> callback);

    void addOnEmbedWebviewPostMessage(OnEmbedWebviewPostMessage listener);

    void setPageExitHandle(PageExitHandler handler);

    void exitWebviewContainer();

    /** Messages the page posts to its host. */
    interface OnEmbedWebviewPostMessage {
        void onMessage(JSONObject message);
    }

    /** Asked when the page wants to close; true lets it close. */
    interface PageExitHandler {
        boolean shouldExit();
    }
}
