package com.alipay.dexaop.stub.android.content;

/**
 * Woven {@code ComponentCallbacks.onLowMemory}: {@link #__onLowMemory_stub} holds the class's own
 * body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface ComponentCallbacks_onLowMemory__stub {

    void __onLowMemory_stub();
}
