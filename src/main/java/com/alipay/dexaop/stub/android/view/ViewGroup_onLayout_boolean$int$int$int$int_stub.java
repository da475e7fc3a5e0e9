package com.alipay.dexaop.stub.android.view;

/**
 * Woven {@code ViewGroup.onLayout}: {@link #__onLayout_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface ViewGroup_onLayout_boolean$int$int$int$int_stub {

    void __onLayout_stub(boolean changed, int left, int top, int right, int bottom);
}
