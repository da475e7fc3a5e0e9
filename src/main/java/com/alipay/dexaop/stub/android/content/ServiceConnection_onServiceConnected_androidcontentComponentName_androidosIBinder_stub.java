package com.alipay.dexaop.stub.android.content;

import android.content.ComponentName;
import android.os.IBinder;

/**
 * Woven {@code ServiceConnection.onServiceConnected}: {@link #__onServiceConnected_stub} holds the
 * class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface ServiceConnection_onServiceConnected_androidcontentComponentName_androidosIBinder_stub {

    void __onServiceConnected_stub(ComponentName name, IBinder service);
}
