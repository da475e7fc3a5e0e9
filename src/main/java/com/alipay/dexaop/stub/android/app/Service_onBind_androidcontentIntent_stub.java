package com.alipay.dexaop.stub.android.app;

import android.content.Intent;
import android.os.IBinder;

/**
 * Woven {@code Service.onBind}: {@link #__onBind_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Service_onBind_androidcontentIntent_stub {

    IBinder __onBind_stub(Intent intent);
}
