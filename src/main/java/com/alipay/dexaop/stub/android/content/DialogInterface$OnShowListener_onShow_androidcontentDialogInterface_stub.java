package com.alipay.dexaop.stub.android.content;

import android.content.DialogInterface;

/**
 * Woven {@code DialogInterface.OnShowListener.onShow}: {@link #__onShow_stub} holds the class's
 * own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface DialogInterface$OnShowListener_onShow_androidcontentDialogInterface_stub {

    void __onShow_stub(DialogInterface dialog);
}
