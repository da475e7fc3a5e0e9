package com.alipay.dexaop.stub.android.support.v4.app;

import android.content.Intent;

/**
 * Woven {@code Fragment.onActivityResult}: {@link #__onActivityResult_stub} holds the class's own
 * body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Fragment_onActivityResult_int$int$androidcontentIntent_stub {

    void __onActivityResult_stub(int requestCode, int resultCode, Intent data);
}
