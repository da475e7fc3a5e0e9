package com.alipay.dexaop.stub.android.app;

/**
 * Woven {@code Activity.onStop}: {@link #__onStop_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Activity_onStop__stub {

    void __onStop_stub();
}
