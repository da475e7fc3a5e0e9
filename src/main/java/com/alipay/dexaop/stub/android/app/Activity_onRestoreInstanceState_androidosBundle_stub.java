package com.alipay.dexaop.stub.android.app;

import android.os.Bundle;

/**
 * Woven {@code Activity.onRestoreInstanceState}: {@link #__onRestoreInstanceState_stub} holds the
 * class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Activity_onRestoreInstanceState_androidosBundle_stub {

    void __onRestoreInstanceState_stub(Bundle savedInstanceState);
}
