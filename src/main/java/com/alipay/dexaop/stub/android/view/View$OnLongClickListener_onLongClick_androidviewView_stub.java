package com.alipay.dexaop.stub.android.view;

import android.view.View;

/**
 * Woven {@code View.OnLongClickListener.onLongClick}: {@link #__onLongClick_stub} holds the
 * class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface View$OnLongClickListener_onLongClick_androidviewView_stub {

    boolean __onLongClick_stub(View view);
}
