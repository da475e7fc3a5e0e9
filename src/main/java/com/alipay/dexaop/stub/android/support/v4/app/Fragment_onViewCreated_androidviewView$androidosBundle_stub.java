package com.alipay.dexaop.stub.android.support.v4.app;

import android.os.Bundle;
import android.view.View;

/**
 * Woven {@code Fragment.onViewCreated}: {@link #__onViewCreated_stub} holds the class's own body,
 * which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Fragment_onViewCreated_androidviewView$androidosBundle_stub {

    void __onViewCreated_stub(View view, Bundle savedInstanceState);
}
