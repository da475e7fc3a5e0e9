package com.alipay.dexaop.stub.android.app;

/**
 * Woven {@code Activity.onRestart}: {@link #__onRestart_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Activity_onRestart__stub {

    void __onRestart_stub();
}
