package com.alipay.dexaop.stub.android.support.v4.app;

/**
 * Woven {@code Fragment.onResume}: {@link #__onResume_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Fragment_onResume__stub {

    void __onResume_stub();
}
