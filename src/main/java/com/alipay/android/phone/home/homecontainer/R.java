package com.alipay.android.phone.home.homecontainer;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class id {
        public static final int float_view_id = 0x33060112;
    }
}
