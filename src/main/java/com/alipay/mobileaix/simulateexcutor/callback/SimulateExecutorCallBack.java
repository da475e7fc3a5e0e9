package com.alipay.mobileaix.simulateexcutor.callback;

import com.alibaba.fastjson.JSONObject;

/** The outcome of one simulated UI action: success, or an error code and message; data on success. */
public interface SimulateExecutorCallBack {
    void result(boolean success, int errCode, String errMsg, JSONObject data);
}
