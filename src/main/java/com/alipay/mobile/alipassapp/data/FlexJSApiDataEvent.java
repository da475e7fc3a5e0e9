package com.alipay.mobile.alipassapp.data;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.antcardsdk.api.CSJSCallback;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;

/** A JS API call from a card: its parameters, the card that made it and the callback to answer it. */
public class FlexJSApiDataEvent {
    public JSONObject jsonObject;
    public CSCardInstance csCardInstance;
    public CSJSCallback jsCallback;

    public FlexJSApiDataEvent(JSONObject jsonObject, CSCardInstance csCardInstance, CSJSCallback jsCallback) {
        this.jsonObject = jsonObject;
        this.csCardInstance = csCardInstance;
        this.jsCallback = jsCallback;
    }
}
