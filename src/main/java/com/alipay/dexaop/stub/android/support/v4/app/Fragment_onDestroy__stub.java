package com.alipay.dexaop.stub.android.support.v4.app;

/**
 * Woven {@code Fragment.onDestroy}: {@link #__onDestroy_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Fragment_onDestroy__stub {

    void __onDestroy_stub();
}
