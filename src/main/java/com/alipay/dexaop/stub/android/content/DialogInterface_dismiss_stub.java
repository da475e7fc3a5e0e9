package com.alipay.dexaop.stub.android.content;

/**
 * Woven {@code DialogInterface.dismiss}: {@link #__dismiss_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface DialogInterface_dismiss_stub {

    void __dismiss_stub();
}
