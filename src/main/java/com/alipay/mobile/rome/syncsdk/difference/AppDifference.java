package com.alipay.mobile.rome.syncsdk.difference;

/** What differs between the host apps the sync SDK runs in: whether the app uses the enhanced tunnel. */
public interface AppDifference {
    boolean isEnhanceTunnel();
}
