package com.alipay.dexaop.stub.android.support.v4.app;

/**
 * Woven {@code Fragment.onPause}: {@link #__onPause_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Fragment_onPause__stub {

    void __onPause_stub();
}
