package com.alipay.dexaop.stub.android.support.v4.app;

/**
 * Woven {@code Fragment.onDestroyView}: {@link #__onDestroyView_stub} holds the class's own body,
 * which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Fragment_onDestroyView__stub {

    void __onDestroyView_stub();
}
