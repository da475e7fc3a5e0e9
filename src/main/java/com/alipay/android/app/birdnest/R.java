package com.alipay.android.app.birdnest;

/**
 * Resource ids of bundle android-phone-wallet-templatemanager (package id 0x2e), the ones this package uses.
 */
public final class R {
    public static final class id {
        public static final int bn_tpl_title_bar = 0x2e060000;
    }
}
