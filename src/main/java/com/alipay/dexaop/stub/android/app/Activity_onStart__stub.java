package com.alipay.dexaop.stub.android.app;

/**
 * Woven {@code Activity.onStart}: {@link #__onStart_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Activity_onStart__stub {

    void __onStart_stub();
}
