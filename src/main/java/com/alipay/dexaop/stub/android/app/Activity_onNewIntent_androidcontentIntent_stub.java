package com.alipay.dexaop.stub.android.app;

import android.content.Intent;

/**
 * Woven {@code Activity.onNewIntent}: {@link #__onNewIntent_stub} holds the class's own body,
 * which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Activity_onNewIntent_androidcontentIntent_stub {

    void __onNewIntent_stub(Intent intent);
}
