package com.alipay.dexaop.stub.android.view;

/**
 * Woven {@code ViewTreeObserver.OnGlobalLayoutListener.onGlobalLayout}:
 * {@link #__onGlobalLayout_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {

    void __onGlobalLayout_stub();
}
