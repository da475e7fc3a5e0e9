package com.alipay.dexaop.stub.android.support.v4.app;

import android.os.Bundle;

/**
 * Woven {@code Fragment.onCreate}: {@link #__onCreate_stub} holds the class's own body, which
 * {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Fragment_onCreate_androidosBundle_stub {

    void __onCreate_stub(Bundle savedInstanceState);
}
