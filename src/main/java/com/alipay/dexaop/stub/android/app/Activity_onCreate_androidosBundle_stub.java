package com.alipay.dexaop.stub.android.app;

import android.os.Bundle;

/**
 * Woven {@code Activity.onCreate}: {@link #__onCreate_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Activity_onCreate_androidosBundle_stub {

    void __onCreate_stub(Bundle savedInstanceState);
}
