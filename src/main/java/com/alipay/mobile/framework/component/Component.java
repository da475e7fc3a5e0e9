package com.alipay.mobile.framework.component;

/** Marks an interface that ComponentService hands out; the interface names its class in @Impl. */
public interface Component {
}
