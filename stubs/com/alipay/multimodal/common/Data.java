package com.alipay.multimodal.common;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
public class Data {
    private final Object originData;

    public Data(Object originData) {
        this.originData = originData;
    }

    public Object getOriginData() {
        return originData;
    }
}
