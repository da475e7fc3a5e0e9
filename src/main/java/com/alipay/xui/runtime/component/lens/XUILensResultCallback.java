package com.alipay.xui.runtime.component.lens;

/** Result of one text or video query sent through the lens component. */
public interface XUILensResultCallback {
    void onResult(int resultCode, String resultMsg, String queryId);
}
