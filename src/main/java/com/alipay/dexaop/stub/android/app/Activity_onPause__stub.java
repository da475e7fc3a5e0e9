package com.alipay.dexaop.stub.android.app;

/**
 * Woven {@code Activity.onPause}: {@link #__onPause_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Activity_onPause__stub {

    void __onPause_stub();
}
