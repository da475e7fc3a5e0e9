package com.alipay.mobile.mascanengine;

/** Stand-in for the code-scan engine's per-frame result (the engine SDK is not available): the codes found in it. */
public class MultiMaScanResult {
    public MaScanResult[] maScanResults;
}
