package com.alipay.dexaop.stub.android.content;

import android.content.DialogInterface;

/**
 * Woven {@code DialogInterface.OnDismissListener.onDismiss}: {@link #__onDismiss_stub} holds the
 * class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {

    void __onDismiss_stub(DialogInterface dialog);
}
