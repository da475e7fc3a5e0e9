package com.alipay.dexaop.stub.android.support.v4.app;

/**
 * Woven {@code Fragment.onRequestPermissionsResult}: {@link #__onRequestPermissionsResult_stub}
 * holds the class's own body, which {@link com.alipay.dexaop.DexAOPEntry} calls.
 */
public interface Fragment_onRequestPermissionsResult_int$ArjavalangString$Arint_stub {

    void __onRequestPermissionsResult_stub(int requestCode, String[] permissions, int[] grantResults);
}
