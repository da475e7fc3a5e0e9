package com.alipay.multimodal.asr;

import com.alibaba.fastjson.JSONObject;

/* Stand-in for the ASR SDK (speech recognition engine, not served): the request's parameters. */
public class ASRParams {
    private String bizName;
    private String subBiz;
    private String uid;
    private int bizType;
    private int audioFormat;
    private JSONObject options;

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public void setSubBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setOptions(JSONObject options) {
        this.options = options;
    }

    public String getBizName() {
        return bizName;
    }

    public String getSubBiz() {
        return subBiz;
    }

    public String getUid() {
        return uid;
    }

    public int getBizType() {
        return bizType;
    }

    public JSONObject getOptions() {
        return options;
    }
}
