package com.alipay.android.phone.home.widget.indicator;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class id {
        public static final int content_container = 0x33060108;
        public static final int guide_title_left_ll = 0x33060115;
        public static final int home_navigator_indicator_container = 0x33060122;
    }
    public static final class layout {
        public static final int widget_home_navigator = 0x3307004d;
    }
}
