package com.alipay.dexaop.stub.android.app;

/**
 * Woven {@code Activity.onResume}: {@link #__onResume_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Activity_onResume__stub {

    void __onResume_stub();
}
