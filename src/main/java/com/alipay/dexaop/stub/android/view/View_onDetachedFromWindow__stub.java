package com.alipay.dexaop.stub.android.view;

/**
 * Woven {@code View.onDetachedFromWindow}: {@link #__onDetachedFromWindow_stub} holds the class's
 * own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface View_onDetachedFromWindow__stub {

    void __onDetachedFromWindow_stub();
}
