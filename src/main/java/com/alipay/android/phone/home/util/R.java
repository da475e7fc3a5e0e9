package com.alipay.android.phone.home.util;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int home_app_icon_width = 0x33040100;
    }
    public static final class drawable {
        public static final int default_grid_item_icon = 0x330500b3;
    }
}
