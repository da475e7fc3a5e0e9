package com.alipay.mobileaix.control.degradation;

/** Answer of the task-grade controller for the AI scenes: run normally, or forbidden (degraded). */
public enum DegradationStatus {
    NORMAL,
    FORBID
}
