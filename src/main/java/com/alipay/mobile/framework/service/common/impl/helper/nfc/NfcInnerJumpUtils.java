package com.alipay.mobile.framework.service.common.impl.helper.nfc;

/** The jump url an NFC launch hands on inside the app (cleared when a new launch starts). */
public class NfcInnerJumpUtils {
    private static final NfcInnerJumpUtils INSTANCE = new NfcInnerJumpUtils();
    private volatile String mJumpUrl;

    public static NfcInnerJumpUtils getInstance() {
        return INSTANCE;
    }

    public void setJumpUrl(String url) {
        mJumpUrl = url;
    }

    public String getJumpUrl() {
        return mJumpUrl;
    }
}
