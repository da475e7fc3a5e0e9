package com.alipay.dexaop.stub.android.app;

import android.content.Intent;

/**
 * Woven {@code IntentService.onHandleIntent}: {@link #__onHandleIntent_stub} holds the class's own
 * body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface IntentService_onHandleIntent_androidcontentIntent_stub {

    void __onHandleIntent_stub(Intent intent);
}
