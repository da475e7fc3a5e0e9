package com.alipay.dexaop.stub.android.app;

import android.content.Intent;

/**
 * Woven {@code Activity.onActivityResult}: {@link #__onActivityResult_stub} holds the class's own
 * body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Activity_onActivityResult_int$int$androidcontentIntent_stub {

    void __onActivityResult_stub(int requestCode, int resultCode, Intent data);
}
