package com.alipay.dexaop.stub.android.app;

/**
 * Woven {@code Service.onDestroy}: {@link #__onDestroy_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Service_onDestroy__stub {

    void __onDestroy_stub();
}
