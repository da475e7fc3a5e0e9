package com.alipay.android.phone.home.addtohome;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int home_grid_divide_line_width_half = 0x33040106;
        public static final int home_item_icon_full = 0x33040107;
        public static final int home_item_icon_width = 0x33040108;
        public static final int home_more_item_height = 0x33040109;
    }
    public static final class drawable {
        public static final int round_bg = 0x330500c2;
        public static final int selected_icon_bg = 0x330500c3;
    }
    public static final class id {
        public static final int bottom_layout = 0x330600fe;
        public static final int checkbox = 0x33060102;
        public static final int icon = 0x33060126;
        public static final int name = 0x33060143;
        public static final int space_tip = 0x3306015d;
    }
    public static final class string {
        public static final int space_tip = 0x330800ec;
    }
}
