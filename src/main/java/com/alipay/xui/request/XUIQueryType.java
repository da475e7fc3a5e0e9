package com.alipay.xui.request;

/** Kind of query a session runs: typed text or recorded audio. */
public enum XUIQueryType {
    XUIQueryTypeText, XUIQueryTypeAudio
}
