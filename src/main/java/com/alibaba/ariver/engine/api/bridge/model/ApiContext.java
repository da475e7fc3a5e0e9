package com.alibaba.ariver.engine.api.bridge.model;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;

/** Where a JS API call comes from: its app, business type, activity, and a channel for events back. */
public interface ApiContext {
    String getAppId();

    String getBizType();

    Activity getActivity();

    Context getAppContext();

    void sendEvent(String event, JSONObject data, BridgeCallback callback);
}
