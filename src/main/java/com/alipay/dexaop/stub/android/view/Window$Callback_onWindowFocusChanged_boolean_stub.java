package com.alipay.dexaop.stub.android.view;

/**
 * Woven {@code Window.Callback.onWindowFocusChanged}: {@link #__onWindowFocusChanged_stub} holds
 * the class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Window$Callback_onWindowFocusChanged_boolean_stub {

    void __onWindowFocusChanged_stub(boolean hasFocus);
}
