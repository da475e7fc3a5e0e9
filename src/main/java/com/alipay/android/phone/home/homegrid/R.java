package com.alipay.android.phone.home.homegrid;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class string {
        public static final int home_popup_delete = 0x330800db;
        public static final int home_popup_resort = 0x330800dc;
        public static final int home_shortcut_edit = 0x330800dd;
    }
}
