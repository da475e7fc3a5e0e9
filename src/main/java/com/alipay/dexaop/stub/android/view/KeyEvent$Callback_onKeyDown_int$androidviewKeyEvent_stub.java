package com.alipay.dexaop.stub.android.view;

import android.view.KeyEvent;

/**
 * Woven {@code KeyEvent.Callback.onKeyDown}: {@link #__onKeyDown_stub} holds the class's own body,
 * which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface KeyEvent$Callback_onKeyDown_int$androidviewKeyEvent_stub {

    boolean __onKeyDown_stub(int keyCode, KeyEvent event);
}
