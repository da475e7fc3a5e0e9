package com.alipay.mobile.aspect;

import android.util.Pair;

/**
 * Code run around a framework point cut (a method named by its signature string). An "around"
 * result whose first value is true replaces the call and its second value is the call's result.
 */
public interface Advice {
    void onCallBefore(String pointCutIdentify, Object joinPoint, Object[] args);

    Pair<Boolean, Object> onCallAround(String pointCutIdentify, Object joinPoint, Object[] args);

    void onCallAfter(String pointCutIdentify, Object joinPoint, Object[] args);

    void onExecutionBefore(String pointCutIdentify, Object joinPoint, Object[] args);

    Pair<Boolean, Object> onExecutionAround(String pointCutIdentify, Object joinPoint, Object[] args);

    void onExecutionAfter(String pointCutIdentify, Object joinPoint, Object[] args);
}
