package com.alipay.dexaop.stub.android.os;

import android.os.Message;

/**
 * Woven {@code Handler.handleMessage}: {@link #__handleMessage_stub} holds the class's own body,
 * which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Handler_handleMessage_androidosMessage_stub {

    void __handleMessage_stub(Message msg);
}
