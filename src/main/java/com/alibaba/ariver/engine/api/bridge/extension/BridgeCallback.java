package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

/** Hands the result of a JS API call back to the page that made it. */
public interface BridgeCallback {
    void sendJSONResponse(JSONObject data);

    void sendBridgeResponse(BridgeResponse response);
}
