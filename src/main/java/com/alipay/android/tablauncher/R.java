package com.alipay.android.tablauncher;

/**
 * Resource ids of bundle android-phone-businesscommon-tablauncher (package id 0x45), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int home_king_kong_height = 0x45090034;
    }
    public static final class id {
        public static final int launcher_container = 0x450a0027;
    }
    public static final class string {
        public static final int deleteApp_toast_top_remove = 0x450c001c;
    }
}
