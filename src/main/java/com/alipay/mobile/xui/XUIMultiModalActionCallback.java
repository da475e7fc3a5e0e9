package com.alipay.mobile.xui;

/** Receives the multimodal (audio, image) answers of a query. */
public interface XUIMultiModalActionCallback {
    void output(XUIMultiModalResponseInfo responseInfo);
}
