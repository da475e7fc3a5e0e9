package com.alipay.mobile.performance.sensitive;

/** Performance-sensitive scenes. */
public enum SceneType {
    ALISEARCH
}
