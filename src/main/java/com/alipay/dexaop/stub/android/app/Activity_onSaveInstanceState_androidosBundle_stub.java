package com.alipay.dexaop.stub.android.app;

import android.os.Bundle;

/**
 * Woven {@code Activity.onSaveInstanceState}: {@link #__onSaveInstanceState_stub} holds the
 * class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Activity_onSaveInstanceState_androidosBundle_stub {

    void __onSaveInstanceState_stub(Bundle outState);
}
