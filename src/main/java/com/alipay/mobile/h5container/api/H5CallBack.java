package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/** The page's answer to an event sent to it with H5BridgeContext.sendToWeb. */
public interface H5CallBack {
    void onCallBack(JSONObject result);
}
