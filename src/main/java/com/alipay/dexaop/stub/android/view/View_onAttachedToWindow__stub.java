package com.alipay.dexaop.stub.android.view;

/**
 * Woven {@code View.onAttachedToWindow}: {@link #__onAttachedToWindow_stub} holds the class's own
 * body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface View_onAttachedToWindow__stub {

    void __onAttachedToWindow_stub();
}
