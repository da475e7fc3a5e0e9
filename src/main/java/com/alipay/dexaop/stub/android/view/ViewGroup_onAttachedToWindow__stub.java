package com.alipay.dexaop.stub.android.view;

/**
 * Woven {@code ViewGroup.onAttachedToWindow}: {@link #__onAttachedToWindow_stub} holds the class's
 * own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface ViewGroup_onAttachedToWindow__stub {

    void __onAttachedToWindow_stub();
}
