package com.alipay.android.phone.home.homeTopFour;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int home_topfour_badge_top = 0x3304010a;
        public static final int top_four_icon = 0x33040121;
    }
    public static final class drawable {
        public static final int home_default = 0x330500ba;
    }
    public static final class id {
        public static final int home_four_icon = 0x3306011b;
        public static final int home_four_title = 0x3306011c;
    }
    public static final class layout {
        public static final int top_four_item = 0x33070047;
    }
}
