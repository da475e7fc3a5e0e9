package com.alipay.android.phone.openplatform.appcenter.home;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int composite_icon_view_margin_top = 0x330400dd;
        public static final int composite_icon_view_size = 0x330400de;
        public static final int grid_icon_margin_top = 0x330400f0;
        public static final int grid_logo_lottie_margin = 0x330400f8;
        public static final int grid_logo_lottie_view_height = 0x330400f9;
        public static final int grid_logo_lottie_view_width = 0x330400fa;
        public static final int recommend_text_size = 0x3304011c;
        public static final int v20_grid_logo_lottie_margin = 0x33040125;
        public static final int v20_grid_logo_lottie_view_height = 0x33040126;
        public static final int v20_grid_logo_lottie_view_width = 0x33040127;
        public static final int v20_icon_margin_top = 0x33040128;
        public static final int y12 = 0x3304012b;
    }
    public static final class id {
        public static final int item_bomb = 0x3306012d;
        public static final int item_container = 0x3306012e;
        public static final int item_icon = 0x3306012f;
        public static final int item_info = 0x33060130;
        public static final int item_recommend = 0x33060131;
        public static final int item_title = 0x33060132;
    }
    public static final class layout {
        public static final int home_grid_text = 0x3307003c;
    }
    public static final class string {
        public static final int loading = 0x330800e1;
    }
}
