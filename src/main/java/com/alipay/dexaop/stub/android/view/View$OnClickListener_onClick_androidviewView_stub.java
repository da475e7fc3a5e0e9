package com.alipay.dexaop.stub.android.view;

import android.view.View;

/**
 * Woven {@code View.OnClickListener.onClick}: {@link #__onClick_stub} holds the class's own body,
 * which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface View$OnClickListener_onClick_androidviewView_stub {

    void __onClick_stub(View view);
}
