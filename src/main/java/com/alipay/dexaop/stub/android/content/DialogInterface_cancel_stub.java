package com.alipay.dexaop.stub.android.content;

/**
 * Woven {@code DialogInterface.cancel}: {@link #__cancel_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface DialogInterface_cancel_stub {

    void __cancel_stub();
}
