package com.alipay.dexaop.stub.android.app;

import android.content.Intent;

/**
 * Woven {@code Service.onStartCommand}: {@link #__onStartCommand_stub} holds the class's own body,
 * which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Service_onStartCommand_androidcontentIntent$int$int_stub {

    int __onStartCommand_stub(Intent intent, int flags, int startId);
}
