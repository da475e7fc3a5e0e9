package com.alipay.dexaop.stub.android.app;

/**
 * Woven {@code Service.onCreate}: {@link #__onCreate_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Service_onCreate__stub {

    void __onCreate_stub();
}
