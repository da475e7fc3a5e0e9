package com.alipay.mobile.framework.component;

/** Whether ComponentService hands out one shared object of a component or a new one per call. */
public enum InstanceType {
    SINGLE_INSTANCE,
    MULTI_INSTANCE
}
