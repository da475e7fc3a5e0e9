package com.alipay.dexaop.stub.android.content;

import android.content.ComponentName;

/**
 * Woven {@code ServiceConnection.onServiceDisconnected}: {@link #__onServiceDisconnected_stub}
 * holds the class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface ServiceConnection_onServiceDisconnected_androidcontentComponentName_stub {

    void __onServiceDisconnected_stub(ComponentName name);
}
