package com.alipay.mobile.skincenter.basic;

/** Receives the skin style of a token. */
public interface SkinStyleCallback {
    void onCompletion(AntSkinStyle style);
}
