package com.alipay.dexaop.stub.android.os;

import android.os.Message;

/**
 * Woven {@code Handler.Callback.handleMessage}: {@link #__handleMessage_stub} holds the class's
 * own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Handler$Callback_handleMessage_androidosMessage_stub {

    boolean __handleMessage_stub(Message msg);
}
