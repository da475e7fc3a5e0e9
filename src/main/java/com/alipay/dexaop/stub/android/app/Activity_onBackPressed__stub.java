package com.alipay.dexaop.stub.android.app;

/**
 * Woven {@code Activity.onBackPressed}: {@link #__onBackPressed_stub} holds the class's own body,
 * which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Activity_onBackPressed__stub {

    void __onBackPressed_stub();
}
