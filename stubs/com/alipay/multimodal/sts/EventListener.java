package com.alipay.multimodal.sts;

import com.alibaba.fastjson.JSONObject;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
public interface EventListener {
    void onEvent(EventOutput eventOutput, JSONObject params);
}
