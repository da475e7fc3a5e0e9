package com.alipay.mobile.mascanengine;

import android.graphics.Rect;

/**
 * Stand-in for the code-scan engine's result model (the engine SDK is not available): one decoded
 * code, its text and where it lies in the frame.
 */
public class MaScanResult {
    public String text;
    public Rect rect;
}
