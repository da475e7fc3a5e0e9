package com.alipay.dexaop.stub.android.app;

import android.content.Intent;

/**
 * Woven {@code Service.onUnbind}: {@link #__onUnbind_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Service_onUnbind_androidcontentIntent_stub {

    boolean __onUnbind_stub(Intent intent);
}
