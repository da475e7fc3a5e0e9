package com.alipay.mobile.h5container.api;

/** A JS-bridge plug-in: it names its actions in onPrepare and answers them in interceptEvent/handleEvent. */
public interface H5Plugin {
    void onPrepare(H5EventFilter filter);

    void onInitialize(H5CoreNode node);

    boolean interceptEvent(H5Event event, H5BridgeContext context);

    boolean handleEvent(H5Event event, H5BridgeContext context);

    void onRelease();
}
