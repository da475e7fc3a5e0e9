package com.alipay.dexaop.stub.android.support.v4.app;

/**
 * Woven {@code Fragment.onStop}: {@link #__onStop_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Fragment_onStop__stub {

    void __onStop_stub();
}
