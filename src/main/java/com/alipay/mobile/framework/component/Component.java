package com.alipay.mobile.framework.component;

/** Marks an interface that ComponentService hands out; the interface names its class in @Impl. */
public interface Component {
    /** Called by ComponentService once on each object it creates, before handing it out. */
    default void onCreate() {
    }

    default void onDestroy() {
    }
}
