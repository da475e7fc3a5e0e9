package com.alipay.android.phone.home.leftDrawer;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class id {
        public static final int home_main_view_pager = 0x33060121;
    }
    public static final class layout {
        public static final int home_container_left_drawer_layout = 0x3307003a;
        public static final int home_main_view_pager_content = 0x3307003d;
    }
}
