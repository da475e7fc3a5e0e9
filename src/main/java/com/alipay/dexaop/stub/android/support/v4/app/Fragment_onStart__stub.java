package com.alipay.dexaop.stub.android.support.v4.app;

/**
 * Woven {@code Fragment.onStart}: {@link #__onStart_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Fragment_onStart__stub {

    void __onStart_stub();
}
