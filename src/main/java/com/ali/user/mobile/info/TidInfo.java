package com.ali.user.mobile.info;

/** The payment terminal id (msp tid) of this device, when the wallet has issued one. */
public class TidInfo {
    private final String mspTid;

    public TidInfo(String mspTid) {
        this.mspTid = mspTid;
    }

    public String getMspTid() {
        return mspTid;
    }
}
