package com.alipay.dexaop.stub.android.content;

import android.content.DialogInterface;

/**
 * Woven {@code DialogInterface.OnCancelListener.onCancel}: {@link #__onCancel_stub} holds the
 * class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface DialogInterface$OnCancelListener_onCancel_androidcontentDialogInterface_stub {

    void __onCancel_stub(DialogInterface dialog);
}
