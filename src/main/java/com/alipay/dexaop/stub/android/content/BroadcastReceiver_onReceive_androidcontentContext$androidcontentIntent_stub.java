package com.alipay.dexaop.stub.android.content;

import android.content.Context;
import android.content.Intent;

/**
 * Woven {@code BroadcastReceiver.onReceive}: {@link #__onReceive_stub} holds the class's own body,
 * which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface BroadcastReceiver_onReceive_androidcontentContext$androidcontentIntent_stub {

    void __onReceive_stub(Context context, Intent intent);
}
