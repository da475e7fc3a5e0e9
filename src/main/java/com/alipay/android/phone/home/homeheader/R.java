package com.alipay.android.phone.home.homeheader;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class dimen {
        public static final int grid_min_height_max = 0x330400fb;
        public static final int grid_min_height_new = 0x330400fc;
        public static final int grid_min_height_old = 0x330400fd;
        public static final int grid_min_height_old_v2 = 0x330400fe;
        public static final int home_ui_tabbar_17sp_textsize = 0x3304010b;
        public static final int home_ui_weather_textsize = 0x3304010c;
    }
    public static final class drawable {
        public static final int grid_corner_glass = 0x330500b6;
        public static final int grid_corner_glass_int = 0x330500b7;
        public static final int home_arrow_right_white = 0x330500b9;
    }
    public static final class string {
        public static final int home_default_city = 0x330800d9;
    }
}
