package com.alipay.dexaop.stub.android.app;

/**
 * Woven {@code Activity.onRequestPermissionsResult}: {@link #__onRequestPermissionsResult_stub}
 * holds the class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Activity_onRequestPermissionsResult_int$ArjavalangString$Arint_stub {

    void __onRequestPermissionsResult_stub(int requestCode, String[] permissions, int[] grantResults);
}
