package com.alipay.android.phone.home.setting;

/**
 * Resource ids of bundle android-phone-wallet-openplatformhome (package id 0x33), the ones this package uses.
 */
public final class R {
    public static final class drawable {
        public static final int loading_bg_gray_gradual = 0x330500bf;
    }
    public static final class id {
        public static final int list_view = 0x3306013f;
        public static final int title_bar = 0x33060169;
        public static final int title_bar_spacer = 0x3306016a;
    }
    public static final class layout {
        public static final int setting_main = 0x33070046;
    }
    public static final class string {
        public static final int cts_about_version = 0x330800d7;
        public static final int logout_button = 0x330800e2;
        public static final int my_settings_help_guid = 0x330800e5;
        public static final int not_bound = 0x330800e6;
        public static final int parent_mode_off = 0x330800e8;
        public static final int parent_mode_on = 0x330800e9;
        public static final int title_my_settings = 0x330800ed;
    }
}
