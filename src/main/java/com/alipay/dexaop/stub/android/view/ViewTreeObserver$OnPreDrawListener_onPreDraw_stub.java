package com.alipay.dexaop.stub.android.view;

/**
 * Woven {@code ViewTreeObserver.OnPreDrawListener.onPreDraw}: {@link #__onPreDraw_stub} holds the
 * class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface ViewTreeObserver$OnPreDrawListener_onPreDraw_stub {

    boolean __onPreDraw_stub();
}
