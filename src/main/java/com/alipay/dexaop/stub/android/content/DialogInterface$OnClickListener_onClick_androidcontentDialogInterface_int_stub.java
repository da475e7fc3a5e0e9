package com.alipay.dexaop.stub.android.content;

import android.content.DialogInterface;

/**
 * Woven {@code DialogInterface.OnClickListener.onClick}: {@link #__onClick_stub} holds the class's
 * own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub {

    void __onClick_stub(DialogInterface dialog, int which);
}
